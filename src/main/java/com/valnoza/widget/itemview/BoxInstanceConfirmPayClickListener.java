/*
 * Shows a confirm dialog with a title, a cancel label and a confirm-pay label, and hands the
 * user's answer to a CouponActionListener built around this listener.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.R;
import com.valnoza.utils.DialogUtils;
import com.valnoza.utils.ResourceUtils;

class BoxInstanceConfirmPayClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    BoxInstanceConfirmPayClickListener(BoxInstanceView view1) {
        view = view1;
    }

    @Override
    public void onClick(View view1) {
        // All three texts are looked up from string resources on each click rather than held in
        // fields.
        DialogUtils.showConfirmDialog(view.getContext(), ResourceUtils.getString(R.string.yies_instance_confirm_title), ResourceUtils.getString(R.string.cancel),
                ResourceUtils.getString(R.string.yies_instance_confirm_pay), new CouponActionListener(this));
    }
}
