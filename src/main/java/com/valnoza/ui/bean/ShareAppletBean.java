/*
 * Holds data for sharing an applet card: QR code image and text, several links, the uploaded image
 * address, a nickname and a message.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ShareAppletBean implements Serializable {
    public String appletQrCode;
    public InviteGetBean.InvitationHighLightTextBean appletQrCodeText;
    public String appletQrCodeUrl;

    /**
     * 上传后的图片的地址
     */
    public String appletImage;

    public String appletQrCodeUrlCopy;
    public String appletQrCodeCopy;
    public String userNickname;
    public String appletWebUrl;
    public String appletMessage;
}
