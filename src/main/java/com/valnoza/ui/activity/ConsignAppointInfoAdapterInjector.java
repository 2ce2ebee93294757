/*
 * Binds one appointment-info row of a SlimAdapter list in ConsignDetailActivity, writing the
 * item's title and detail text into the row's two TextViews.
 */
package com.valnoza.ui.activity;

import com.valnoza.R;
import com.valnoza.ui.bean.ConsignOrderDetailResultBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class ConsignAppointInfoAdapterInjector implements SlimInjector {
    final ConsignDetailActivity activity;

    ConsignAppointInfoAdapterInjector(ConsignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        // The adapter must route only AppointInfoDetailListBean items here; any other type throws
        // ClassCastException.
        bindAppointInfo((ConsignOrderDetailResultBean.AppointInfoDetailListBean) data, injector);
    }

    public void bindAppointInfo(ConsignOrderDetailResultBean.AppointInfoDetailListBean data, IViewInjector injector) {
        injector.text(R.id.appoint_title_tv, data.appointInfoDetailTitle);
        injector.text(R.id.appoint_desc_tv, data.appointInfoDetail);
    }
}
