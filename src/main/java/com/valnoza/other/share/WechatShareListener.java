/*
 * Callback for one WeChat share that acts only on success: when points are to be added and
 * reporting is not suppressed, it reports a share event named for the timeline or the chat.
 */
package com.valnoza.other.share;

import com.valnoza.network.api.ProductApi;

/**
 * <p/>
 * 微信分享回调
 */
public class WechatShareListener implements WechatShareCallback {

    private boolean isTimeline;
    private boolean addPoint;
    private boolean hintEnabled;

    /**
     * @param isTimeline 是否为同步到朋友圈
     * @param addPoint   分享完成后是否需增加积分
     */
    public WechatShareListener(boolean isTimeline, boolean addPoint) {
        this.isTimeline = isTimeline;
        this.addPoint = addPoint;
    }

    /**
     * @param isTimeline  是否为同步到朋友圈
     * @param addPoint    分享完成后是否需增加积分
     * @param hintEnabled 为true时分享成功后不上报
     */
    public WechatShareListener(boolean isTimeline, boolean addPoint, boolean hintEnabled) {
        this.isTimeline = isTimeline;
        this.addPoint = addPoint;
        this.hintEnabled = hintEnabled;
    }

    /**
     * 分享成功
     *
     * @param extras 其它
     */
    @Override
    public void onSuccess(String extras) {
        // For example, addPoint true, hintEnabled false and isTimeline true reports
        // shareToWechatTimeLine.
        if (addPoint && !hintEnabled) {
            ProductApi.getInstance().reportShareEvent(isTimeline ? "shareToWechatTimeLine"
                    : "shareToWechatSession");
        }
    }

    /**
     * 分享取消
     */
    @Override
    public void onCancel() {
    }

    /**
     * 分享失败
     */
    @Override
    public void onError() {
    }

    /**
     * 分享被拒
     */
    @Override
    public void onDenied() {
    }

}
