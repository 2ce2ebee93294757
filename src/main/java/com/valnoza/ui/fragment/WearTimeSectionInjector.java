/*
 * Binds a time-section header row by writing the section's time into tv_section_time. onInject
 * casts each item to RecordDetailBean.TimeSection, so this injector must be registered only for
 * that type.
 */
package com.valnoza.ui.fragment;

import com.valnoza.R;
import com.valnoza.ui.bean.RecordDetailBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class WearTimeSectionInjector implements SlimInjector {
    final ClothesChangeRecordWearFragment wearFragment;

    WearTimeSectionInjector(ClothesChangeRecordWearFragment wearFragment) {
        this.wearFragment = wearFragment;
    }

    public void bind(RecordDetailBean.TimeSection data, IViewInjector injector) {
        injector.text(R.id.tv_section_time, data.time);
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        bind((RecordDetailBean.TimeSection) data, injector);
    }
}
