package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.NoUnderlineClickableSpan;

/**
 * Span that dials the given number with a tel: prefix.
 */
final class PhoneDialClickListener extends NoUnderlineClickableSpan {
    PhoneDialClickListener(Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phone = phoneNumber;
    }

    @Override
    public void onClick(final View widget) {
        // Any exception from starting the call is dropped with no feedback.
        try {
            CommonUtils.callPhone(activity, "tel:" + phone);
        } catch (Exception e) {

        }
    }


    final Activity activity;
    final String phone;


}
