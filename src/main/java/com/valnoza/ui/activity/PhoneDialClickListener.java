/*
 * Clickable text span that starts a phone call to the held number when tapped, and shows a short
 * toast if that fails.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.NoUnderlineClickableSpan;

final class PhoneDialClickListener extends NoUnderlineClickableSpan {
    PhoneDialClickListener(Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phone = phoneNumber;
    }

    @Override
    public void onClick(final View widget) {
        // If starting the call fails, the user is told with a short message.
        try {
            // The number is prefixed with "tel:" to form the URI that CommonUtils.callPhone
            // receives.
            CommonUtils.callPhone(activity, "tel:" + phone);
        } catch (Exception e) {
            ToastUtils.showSlotToastWithContext(activity, "无法拨打电话");
        }
    }


    final Activity activity;
    final String phone;


}
