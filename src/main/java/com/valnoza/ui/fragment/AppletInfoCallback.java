/*
 * Receives the applet share data for NewInviteFriendFragment and stores it in the fragment's
 * shareAppletData field, where AppletShareFunc2 later reads the image, message, path and web URL;
 * a failed request leaves the field unchanged.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ShareAppletBean;

class AppletInfoCallback extends ResultSubscriber<ShareAppletBean> {

    final NewInviteFriendFragment fragment;

    AppletInfoCallback(NewInviteFriendFragment $owner) {
        super();
        this.fragment = $owner;
    }

    @Override
    public void onNext(ShareAppletBean shareAppletBean) {
        fragment.shareAppletData = shareAppletBean;
    }

    @Override
    protected void onError(ResultException e) {

    }
}
