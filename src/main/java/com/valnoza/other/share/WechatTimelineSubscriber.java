/*
 * Receives a built WeChat message request from a result stream and sends it to the WeChat timeline
 * through the share manager. The attached listener is flagged as timeline and carries the bean's
 * add-point flag.
 */
package com.valnoza.other.share;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WebShareBean;

class WechatTimelineSubscriber extends ResultSubscriber {
    final ShareHelper helper;
    final WechatShareManager manager;
    final WebShareBean shareBean;

    WechatTimelineSubscriber(ShareHelper shareHelper, WechatShareManager wechatShareManager,
                             WebShareBean shareBean) {
        helper = shareHelper;
        manager = wechatShareManager;
        this.shareBean = shareBean;
    }

    @Override
    public void onNext(Object object) {
        // The emitted object must be a SendMessageToWX.Req, or the cast throws.
        sendToWechatTimeline((SendMessageToWX.Req) object);
    }

    @Override
    protected void onError(ResultException e) {

    }

    public void sendToWechatTimeline(SendMessageToWX.Req req) {
        manager.sendRequest(new WechatShareListener(true, shareBean.isAddPoint), req);
    }
}
