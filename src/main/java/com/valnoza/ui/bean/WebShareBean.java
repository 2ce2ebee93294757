/*
 * Describes one share action: the text, link and image to share, the channel to use, and how image
 * data is passed (fileType together with bmpAry). Three static factories build it from a live,
 * dress or product source bean. Each copies a title, link, description and image into title, url,
 * message and image. No inputs are checked, so a null argument to any factory throws
 * NullPointerException on the first field access.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 分享 bean
 */
public class WebShareBean implements Serializable {

    public static final String SHARE_SINA = "shareToSina";
    public static final String SHARE_WECHAT_TIMELINE = "shareToWechatTimeLine";
    public static final String SHARE_WECHAT_SESSION = "shareToWechatSession";

    public static final int TYPE_NET = 0;//以网络形式传递
    public static final int TYPE_STORGE = 1;//以文件形式传递
    public static final int TYPE_BYTE = 2;//以byte形式传递
    public static final int TYPE_LAUNCH = 3;//跳转


    public String shareType;//分享类型 1：新浪微博 2：微信会话（好友）； 3：微信朋友圈
    public String shareExtraType;//1：微博账号 2：微信好友 3：微信朋友圈 4：短信
    public String title;//分享标题
    public String message;//分享消息
    public String pageUrl;//分享页网页地址
    public String imgUr;//图片url
    public String image;//分享本地图片地址
    public String imgUrl;//分享图片地址
    public String extraStr;//微信分享时，点击分享页面后“任意字段”
    // 其中src字段中取值请传以下：
    // share_wxsession ：表示微信好友；
    // share_wxtimeline：表示微信朋友圈
    public String appplatformType;//相当于shareType（分享给朋友）
    public boolean hint; //页面分享后是否弹出积分

    public String desc;//第二个名字=message
    public String url;//跳转地址
    public String appletPath;//小程序跳转地址
    public String miniAppPath;//小程序跳转路径
    public boolean isAddPoint = false;//点击分享是否可以默认获取积分


    public int fileType = TYPE_NET;//默认为网络形式
    public byte[] bmpAry;//分享截图string

    /**
     * Fills only title and url; every other field keeps its default, so shareType is null and
     * fileType is TYPE_NET.
     */
    public WebShareBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public WebShareBean() {
    }

    /**
     * Maps a live share entry, with desc going to message and bgImg to image. Its shareType is
     * inverted into this bean's codes: "0" becomes "1", and any other value, including null,
     * becomes "0".
     */
    public static WebShareBean getLiveShareBean(final LiveIndexBean.ShareInfoBean shareInfoBean) {
        WebShareBean bean = new WebShareBean();
        bean.shareType = "0".equals(shareInfoBean.shareType) ? "1" : "0";
        bean.url = shareInfoBean.url;
        bean.title = shareInfoBean.title;
        bean.message = shareInfoBean.desc;
        bean.image = shareInfoBean.bgImg;
        return bean;
    }

    /**
     * Takes shareType and url from the share bean, but title, message and image from the dress
     * detail (product name, brand name and thumbnail).
     */
    public static WebShareBean getDressShareBean(final ShareBean shareBean, DressDetailBean dressDetailBean) {
        WebShareBean bean = new WebShareBean();
        bean.shareType = shareBean.shareType;
        bean.url = shareBean.url;
        bean.title = dressDetailBean.productName;
        bean.message = dressDetailBean.brandName;
        bean.image = dressDetailBean.thumbPic;
        return bean;
    }

    public static WebShareBean getProductShareBean(final ShareBean shareBean, ProductInfoBean productInfoBean) {
        WebShareBean bean = new WebShareBean();
        bean.shareType = shareBean.shareType;
        bean.url = shareBean.url;
        // Brand name is directly followed by product name with no separator, e.g. brand "A" and
        // product "Dress" give "ADress"; string concatenation writes a null part as the text null.
        bean.title = productInfoBean.brand_name + productInfoBean.product_name;
        bean.message = productInfoBean.brand_name;
        bean.image = productInfoBean.thumb_pic;
        // The product id is appended as the id query parameter as is, without any encoding.
        bean.appletPath = "/page/component/pages/product/product?id=" + productInfoBean.product_id;
        // Overwrites the shareType copied from shareBean, so product shares always carry "2"
        // whatever the input held.
        bean.shareType = "2";
        return bean;
    }
}
