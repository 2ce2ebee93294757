/*
 * Handles Weibo share results: on success it reports "shareToSina" to ApiRequest when created with
 * shouldReport true and reported is false; cancel and failure are ignored.
 */
package com.valnoza.other.share;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.valnoza.network.api.ApiRequest;

/**
 * 微博分享回调
 */
public class WeiboShareCallback implements WbShareCallback {

    private boolean shouldReport;
    private boolean reported;

    public WeiboShareCallback(boolean shouldReport) {
        this.shouldReport = shouldReport;
    }

    @Override
    public void onWbShareSuccess() {
        if (shouldReport && !reported) {
            ApiRequest.getInstance().showToastMessage("shareToSina");
        }
    }

    @Override
    public void onWbShareCancel() {
    }

    @Override
    public void onWbShareFail() {
    }
}
