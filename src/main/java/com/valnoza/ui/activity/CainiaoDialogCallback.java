/*
 * Handles the buttons of a dialog in CainiaoActivity: the negative button runs the default
 * handling and then finishes the activity, while the positive button does only the default
 * handling and leaves the activity open.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class CainiaoDialogCallback extends MaterialDialog.ButtonCallback {
        final CainiaoActivity activity;

        CainiaoDialogCallback(CainiaoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNegative(MaterialDialog dialog) {
            super.onNegative(dialog);
            activity.finish();
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
        }
    }
