/*
 * Handles a click on the box fragment's coupon area by either opening coupon selection for a
 * result or asking the host activity to show its exchange dialog.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.ui.activity.SelectCouponActivity;
import com.valnoza.ui.activity.SuitcaseActivity;

class CouponClickListener implements View.OnClickListener {

    final NewBoxFragment fragment;

    CouponClickListener(NewBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until the box data and its metadata have loaded.
        if (fragment.boxAllInfo != null && fragment.boxAllInfo.boxMeta != null) {
            // A null or empty button URL leads to coupon selection; any other value shows the
            // exchange dialog, which requires the host activity to be a SuitcaseActivity.
            if (TextUtils.isEmpty(fragment.boxAllInfo.boxMeta.boxButtonUrl)) {
                Intent intent = new Intent(fragment.mActivity, SelectCouponActivity.class);
                intent.putExtra("paytype", 100);
                // The chosen coupon comes back to the fragment under request code 103.
                fragment.startActivityForResult(intent, 103);
            } else {
                ((SuitcaseActivity) fragment.mActivity).showExchangeDialog();
            }
        }
    }
}
