/*
 * Button callback for a MaterialDialog whose positive button only dismisses the dialog; the other
 * buttons keep the base class behaviour.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback extends MaterialDialog.ButtonCallback {

        final ShoppingCarOrderActivity activity;

        DismissDialogCallback(ShoppingCarOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            dialog.dismiss();
        }


    }
