/*
 * Clickable text span that, when tapped, opens PayCardAgreementActivity from NewPayActivity with
 * key_pay_action false and waits for a result under request code 256.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class NewPayAgreementSpan extends ClickableSpan {

    final NewPayActivity activity;

    NewPayAgreementSpan(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity.mActivity, PayCardAgreementActivity.class);
        intent.putExtra("key_pay_action", false);
        activity.startActivityForResult(intent, 256);
    }
}
