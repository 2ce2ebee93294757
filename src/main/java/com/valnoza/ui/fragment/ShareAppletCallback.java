/*
 * Stores the applet share info on the invite fragment and shows its QR code. A failed request is
 * ignored, which leaves any earlier appletInfo in place.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ShareAppletBean;

class ShareAppletCallback extends ResultSubscriber {

    final InviteFriendFragment fragment;

    ShareAppletCallback(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    public void handleAppletData(ShareAppletBean bean) {
        // AppletShareFunc reads appletInfo. Until this arrives, that share returns null.
        fragment.appletInfo = bean;
        fragment.showAppletQrCode();
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Object obj) {
        handleAppletData((ShareAppletBean) obj);
    }
}
