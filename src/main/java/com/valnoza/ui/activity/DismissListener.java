/*
 * Dialog dismiss listener for CiZuOderDetailActivity whose onDismiss is empty, so closing the
 * dialog triggers no further action.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
         final CiZuOderDetailActivity activity;

         DismissListener(CiZuOderDetailActivity activity) {
            this.activity = activity;
         }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }
