/*
 * Subscriber for the invitation code submission of NewPayActivity2. On success it closes the
 * activity's dialog, stores the code given at construction on the current card and reloads that
 * card. On error it leaves the dialog open and shows the error message as its title.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CardDetailBean;

class NewPay2InvitationCodeCallback extends ResultSubscriber {

    final NewPayActivity2 activity;
    final String invitationCode;

    NewPay2InvitationCodeCallback(NewPayActivity2 activity, String invitationCode) {
        this.activity = activity;
        this.invitationCode = invitationCode;
    }

    public void onInvitationCodeLoaded(String result) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        // Null when no card is current; the code is then not stored and nothing is reloaded.
        CardDetailBean selectedCard = activity.getCurrentCard();
        if (null != selectedCard) {
            // The code stored is the one captured at construction; the response string passed in
            // is not used for it.
            selectedCard.invitationCode = invitationCode;
            activity.reloadCard(selectedCard);
        }
    }

    @Override
    protected void onError(ResultException ex) {
        if (activity.dialog != null) {
            activity.dialog.setTitle(ex.getMsg());
            // Only the title text is recoloured, using the fixed colour #ff544b.
            activity.dialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
        }
    }

    @Override
    public void onNext(Object o) {
        onInvitationCodeLoaded((String) o);
    }
}
