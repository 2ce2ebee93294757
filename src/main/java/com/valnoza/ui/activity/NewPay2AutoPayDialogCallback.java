/*
 * Button callback for a MaterialDialog about one card's auto-pay. The positive button clears that
 * card's selectAbleAutoPay and has NewPayActivity2 reload the card; the negative button only
 * closes the dialog.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.bean.CardDetailBean;

class NewPay2AutoPayDialogCallback extends MaterialDialog.ButtonCallback {

    final NewPayActivity2 activity;
    final CardDetailBean cardDetail;

    NewPay2AutoPayDialogCallback(NewPayActivity2 activity, CardDetailBean cardDetail) {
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
        // Set before reloadCard so the reload sees the cleared value.
        cardDetail.selectAbleAutoPay = 0;
        activity.reloadCard(cardDetail);
        dialog.dismiss();
    }
}
