package com.valnoza.ui.activity;

import android.graphics.Color;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CardDetailBean;

/**
 * Result of submitting an invitation code. Success closes the dialog and stores the code on the
 * selected card.
 */
class NewPayInvitationCodeCallback extends ResultSubscriber {

    final NewPayActivity activity;
    final String invitationCode;

    NewPayInvitationCodeCallback(NewPayActivity activity, String invitationCode) {
        this.activity = activity;
        this.invitationCode = invitationCode;
    }

    public void onInvitationCodeLoaded(String result) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        CardDetailBean selectedCard = activity.getSelectedCard();
        // With no selected card the code is dropped and nothing is refreshed.
        if (null != selectedCard) {
            selectedCard.invitationCode = invitationCode;
            activity.refreshCardDetail(selectedCard);
        }
    }

    @Override
    protected void onError(ResultException ex) {
        // On failure the dialog stays open and shows the server message as its title, recoloured.
        if (activity.dialog != null) {
            activity.dialog.setTitle(ex.getMsg());
            activity.dialog.getContentView().setTextColor(Color.parseColor("#ff544b"));
        }
    }

    @Override
    public void onNext(Object o) {
        onInvitationCodeLoaded((String) o);
    }
}
