/*
 * Button handler for a dialog tied to one card. The negative button only closes the dialog; the
 * positive one sets the card's selectAbleAutoPay to 0, passes the card to refreshCards, then
 * closes the dialog.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.bean.CardDetailBean;

class AutoPayDialogCallback extends MaterialDialog.ButtonCallback {
    final NewPayActivity activity;
    final CardDetailBean cardDetail;

    AutoPayDialogCallback(NewPayActivity activity, CardDetailBean cardDetail) {
        this.activity = activity;
        this.cardDetail = cardDetail;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The change is made on the passed object before refreshCards receives it.
        cardDetail.selectAbleAutoPay = 0;
        activity.refreshCards(cardDetail);
        dialog.dismiss();
    }
}
