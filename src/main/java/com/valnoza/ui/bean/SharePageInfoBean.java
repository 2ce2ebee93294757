/*
 * Holds a user's name and avatar for a share page, plus applet QR code, title and links, with
 * texts typed as PlaceOrderInfoBean.ShareMessageBean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class SharePageInfoBean implements Serializable {
    public String userHeadImage;
    public String userNickname;

    public PlaceOrderInfoBean.ShareMessageBean topText;
    public String appletQrCode;
    public PlaceOrderInfoBean.ShareMessageBean appletQrCodeText;
    public String appletTitle;
    public String appletWebUrl;
    public String appletQrCodeUrl;
}
