/*
 * Subscriber for the invitation code binding of NewPayActivity. On success it closes inviteDialog,
 * stores the code given at construction on the current card and refreshes the cards. On error it
 * keeps the dialog open, puts the error message in its title and recolours its content text.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CardDetailBean;

class NewPayInvitationCodeCallback extends ResultSubscriber {

    final NewPayActivity activity;
    final String invitationCode;

    NewPayInvitationCodeCallback(NewPayActivity activity, String invitationCode) {
        this.activity = activity;
        this.invitationCode = invitationCode;
    }

    public void onInvitationCodeLoaded(String result) {
        if (activity.inviteDialog != null) {
            activity.inviteDialog.dismiss();
        }
        // Null when no card is current; the code is then not stored and refreshCards is not
        // called.
        CardDetailBean selectedCard = activity.getCurrentCard();
        if (null != selectedCard) {
            // The code stored is the one captured at construction; the response string passed in
            // is not used for it.
            selectedCard.invitationCode = invitationCode;
            activity.refreshCards(selectedCard);
        }
    }

    @Override
    protected void onError(ResultException ex) {
        if (activity.inviteDialog != null) {
            activity.inviteDialog.setTitle(ex.getMsg());
            // The title gets the message, but the fixed colour #ff544b is applied to the content
            // view.
            activity.inviteDialog.getContentView().setTextColor(Color.parseColor("#ff544b"));
        }
    }

    @Override
    public void onNext(Object o) {
        onInvitationCodeLoaded((String) o);
    }
}
