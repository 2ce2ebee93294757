/*
 * Logs a tracking event for the delivery closet click, then asks the fragment to order the box.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;

class SubmitClickListener implements View.OnClickListener {

    final NewBoxFragment fragment;

    SubmitClickListener(NewBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AdhocTracker.track("DeliveryCloset_Click", 1);
        fragment.orderBox();
    }
}
