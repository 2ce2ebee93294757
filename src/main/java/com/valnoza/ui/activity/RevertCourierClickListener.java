/*
 * Handles taps in the revert screen's courier list so that the tapped courier becomes the selected
 * one.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.RevertDoneBean;
import com.valnoza.ui.bean.RevertDoneBean.RevertCouriersBean;

class RevertCourierClickListener implements AdapterClickListener {
    final RevertActivity activity;

    RevertCourierClickListener(final RevertActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClickFromAdapter(View view, int position) {
        RevertCouriersBean courierBean = activity.couriers.get(position);//点击的服务项目
        // Tapping a courier that is already selected does nothing.
        if(!courierBean.isSelected){//非已选择的状态
            // Runs on the whole list before the tapped courier is marked. After that, the courier
            // is stored as selectedCourier, the reserve section is updated and the list is
            // redrawn.
            RevertDoneBean.revertRevertCouriers(activity.couriers);
            courierBean.isSelected = true;
            activity.selectedCourier = courierBean;
            activity.updateReserveSection();
            activity.courierAdapter.notifyDataSetChanged();
            //刷新界面
        }
    }
}
