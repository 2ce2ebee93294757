/*
 * Binds one on-shelf info row of a SlimAdapter list in ConsignDetailActivity, filling the title
 * and detail TextViews from the item.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.ui.bean.ConsignOrderDetailResultBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class ConsignOnShelfInfoAdapterInjector implements SlimInjector {
    final ConsignDetailActivity activity;

    ConsignOnShelfInfoAdapterInjector(ConsignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        // Every item routed here must be a ConsignOnShelfInfoDetailListBean; any other type fails
        // the cast.
        bindOnShelfInfo((ConsignOrderDetailResultBean.ConsignOnShelfInfoDetailListBean) data, injector);
    }

    public void bindOnShelfInfo(ConsignOrderDetailResultBean.ConsignOnShelfInfoDetailListBean data, IViewInjector injector) {
        injector.text(R.id.shelf_title_tv, data.onShelfInfoDetailTitle);
        injector.text(R.id.shelf_detail_tv, data.onShelfInfoDetail);
    }
}
