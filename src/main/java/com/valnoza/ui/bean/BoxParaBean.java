/*
 * Holds box settings as serializable data: service dialog text, on/off switches stored as ints,
 * banner links and images, shipping-delay hints, and a nested delay popup.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class BoxParaBean implements Serializable{

    public String boxButtonUrl;// 开通服务弹框文案超链接
    public String boxButtonText;// 开通服务弹框文案按钮文字
    public String cartSize;// 购物车解锁码的码数
    public int wiz;// 先穿后购开关(0:关闭;1:开启)
    public int boxDelay;// 盒子发货时延
    public String promoBannerUrl;// 活动BANNER链接
    public String promoBannerImg;// 活动BANNER图片
    public String guidBannerUrl;// 引导SUB界面，点击交纳礼券，跳转充值中心，插入BANNER
    public String guidBannerImg;// 补充BANNER图片
    public int extraField;// 发货时延提示开关(0：关闭，1：开启)
    public String extraFieldIcon;//发货时延icon
    public String extraFieldText;//发货时延提示文案
    public String estimatedShippingDate;//商品发货时间(1/0:默认,)
    public String estimatedShippingDateDesc;//商品发货时间文案
    public String delayDescUrl;//商品发货时间文案跳转（相对地址）
    public DelayPopup delayPopup;//延迟发货提示信息
    public int boxNum;//补衣顺延个数
    public String addClothesCouponValue;//补入成功红包奖励金额

    /**
     * Non-static inner class holding the delay popup's title and content text.
     */
    public class DelayPopup implements Serializable{
        public String title;
        public String content;
    }
}
