/*
 * Serializable live-room data: image and coupon strings, ints for followed, duration and
 * hasCoupon, and nested VIP link and share blocks.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class LiveIndexBean implements Serializable {
    public String roomFloatImage;
    public VipLinkBean vipLink;
    public ShareInfoBean shareInfo;
    public String shareLiveCouponTemplateId;
    public String watchLiveCouponTemplateId;
    public int followed;
    public int duration;
    public String userHeadImage;
    public String nickname;
    public int hasCoupon;
    public String getLookDurationCouponUrl;


    /**
     * Two strings, an image URL and a jump URL, grouped under vipLink.
     */
    public static class VipLinkBean implements Serializable {
        public String vipImgUrl;
        public String vipJumpUrl;
    }

    /**
     * Share data as five strings, including the share type and a background image.
     */
    public static class ShareInfoBean implements Serializable {

        public String shareType;
        public String title;
        public String desc;
        public String url;
        public String bgImg;
    }


}
