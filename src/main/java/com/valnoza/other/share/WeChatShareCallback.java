/*
 * Reports a successful WeChat share to ApiRequest when points are to be added and no hint was
 * requested; the timeline flag picks the Moments or chat event name. Failure, cancel and denial do
 * nothing.
 */
package com.valnoza.other.share;

import com.valnoza.network.api.ApiRequest;

/**
 * 微信分享回调
 */
public class WeChatShareCallback implements WeChatShare.ResultListener {

    private boolean timeline;
    private boolean addPoint;
    private boolean hint;

    public WeChatShareCallback(boolean timeline, boolean addPoint) {
        this.timeline = timeline;
        this.addPoint = addPoint;
    }
    public WeChatShareCallback(boolean timeline, boolean addPoint, boolean hint) {
        this.timeline = timeline;
        this.addPoint = addPoint;
        this.hint = hint;
    }
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String openId) {
        // hint stays false with the two-argument constructor, so for example (true, true) reports
        // "shareToWechatTimeLine".
        if (addPoint && !hint) {
            ApiRequest.getInstance().showToastMessage(timeline ? "shareToWechatTimeLine" : "shareToWechatSession");
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDenied() {

    }
}
