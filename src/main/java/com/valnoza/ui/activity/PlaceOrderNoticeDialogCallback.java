package com.valnoza.ui.activity;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

class PlaceOrderNoticeDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

        final PlaceOrderSubscriber subscriber;

        PlaceOrderNoticeDialogCallback(PlaceOrderSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            dialog.dismiss();
            // With no order id the screen closes. Otherwise payment continues with the payType
            // read when the button is tapped.
            if (TextUtils.isEmpty(subscriber.activity.orderId)) {
                subscriber.activity.finish();
            } else {
                subscriber.activity.requestPayment(subscriber.activity.orderId, subscriber.activity.payType);
            }
        }


    }
