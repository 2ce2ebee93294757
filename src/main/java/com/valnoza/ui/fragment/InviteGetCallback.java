/*
 * Stores the fetched invite info on the fragment, binds it to the views, and then ends the loading
 * state. A failed fetch calls refreshData instead.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.InviteGetBean;

class InviteGetCallback extends ResultSubscriber {

    final InviteFriendFragment fragment;

    InviteGetCallback(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    public void handleInviteData(InviteGetBean bean) {
        // MomentShareFunc also reads inviteInfo for the poster and its text.
        fragment.inviteInfo = bean;
        fragment.bindInviteData();
        fragment.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        fragment.refreshData();
    }

    @Override
    public void onNext(Object obj) {
        handleInviteData((InviteGetBean) obj);
    }
}
