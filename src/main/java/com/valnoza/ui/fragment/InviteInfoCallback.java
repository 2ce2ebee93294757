package com.valnoza.ui.fragment;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NewInviteGetBean;

class InviteInfoCallback extends ResultSubscriber<NewInviteGetBean> {

    final NewInviteFriendFragment fragment;

    InviteInfoCallback(NewInviteFriendFragment $owner, Context context) {
        super(context);
        this.fragment = $owner;
    }

    @Override
    public void onNext(NewInviteGetBean newInviteGetBean) {
        fragment.inviteData = newInviteGetBean;
        // While needRefresh is set, inviteData is still stored, but the invite view and content
        // state are left as they are.
        if (!fragment.needRefresh) {
            fragment.bindInviteData();
            fragment.endNetAssessData();
        }
    }

    @Override
    protected void onError(ResultException e) {
        fragment.refreshData();
    }
}
