/*
 * Opens the image viewer on the bound order's qcPicture when the view is clicked, using the
 * activity held by the binder.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.ui.bean.DepositOrderBean;
import com.valnoza.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

class CompensatePayQcPictureClickListener implements View.OnClickListener {

    final OrderItemBinder binder;

    final DepositOrderBean bean;

    CompensatePayQcPictureClickListener(OrderItemBinder binder, DepositOrderBean bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The viewer takes a list, so the one picture goes in a one-element list; ArrayList also
        // accepts a null qcPicture as an entry.
        List<String> picSample = new ArrayList<>();
        picSample.add(bean.qcPicture);
        NavigationUtils.openImageView(binder.activity.mActivity, picSample);
    }
}
