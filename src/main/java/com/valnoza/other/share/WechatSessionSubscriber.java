/*
 * Receives a built WeChat message request from a result stream and sends it to a WeChat chat
 * through the share manager. The attached listener is flagged as non-timeline and carries the
 * bean's add-point flag.
 */
package com.valnoza.other.share;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WebShareBean;

class WechatSessionSubscriber extends ResultSubscriber {
    final ShareHelper helper;
    final WechatShareManager manager;
    final WebShareBean shareBean;

    WechatSessionSubscriber(ShareHelper shareHelper, WechatShareManager wechatShareManager,
                            WebShareBean shareBean) {
        helper = shareHelper;
        manager = wechatShareManager;
        this.shareBean = shareBean;
    }

    @Override
    public void onNext(Object object) {
        sendToWechatSession((SendMessageToWX.Req) object);
    }

    /**
     * A stream error sends nothing and triggers no share callback.
     */
    @Override
    protected void onError(ResultException e) {

    }

    public void sendToWechatSession(SendMessageToWX.Req req) {
        manager.sendRequest(new WechatShareListener(false, shareBean.isAddPoint), req);
    }
}
