/*
 * Receives a built Weibo multi-message from a result stream and hands it to the Weibo share
 * handler; a stream error shares nothing.
 */
package com.valnoza.other.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class WeiboShareSubscriber extends ResultSubscriber {
    final ShareHelper helper;
    final WbShareHandler handler;

    WeiboShareSubscriber(ShareHelper shareHelper, WbShareHandler wbshareHandler) {
        helper = shareHelper;
        handler = wbshareHandler;
    }

    @Override
    public void onNext(Object object) {
        // The emitted object must be a WeiboMultiMessage, or the cast throws.
        shareWeibo((WeiboMultiMessage) object);
    }
    @Override
    protected void onError(ResultException e) {

    }

    public void shareWeibo(WeiboMultiMessage weiboMultiMessage) {
        handler.shareMessage(weiboMultiMessage, false);
    }
}
