/*
 * Handles the buttons of the BuyClothesActivity popup: the positive button opens
 * clothesInfo.popupBtnUrl through NoticeHelper and then dismisses, while the negative button only
 * dismisses.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.NoticeHelper;

class PopupLinkCallback extends MaterialDialog.ButtonCallback {
        final BuyClothesActivity activity;

        PopupLinkCallback(BuyClothesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNegative(MaterialDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            // The URL is read when the button is pressed, so it reflects whatever clothesInfo was
            // loaded last.
            NoticeHelper.openUrl(activity.mActivity, activity.clothesInfo.popupBtnUrl);
            dialog.dismiss();
        }
    }
