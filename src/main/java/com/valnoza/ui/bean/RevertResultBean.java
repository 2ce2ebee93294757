/*
 * Carries the outcome of a return booking, mostly as string flags the screen compares against,
 * with an optional banner in the nested BannerBean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class RevertResultBean implements Serializable {
    public String isFeedback;//0-不展示反馈入口 1-展示反馈入口
    public String orderMade;//'订单是否定制'
    public BannerBean banner;//广告
    public String boxCodeValid;//0 不需要验证码
    public String boxCodeValidTime;
    public String boxCode;
    public String boxCodeContent;
    public String courierType;//0-默认 1-丰巢 2-屯屯柜 10-蕉绿
    public String appointStatus;//'1预约成功 ；预约失败为空
    public String reverseCourierHint;    //'邮寄到旗舰店提示
    /**
     * 蕉绿预约
     */
    public String caiNiaoAppointmentUrl;

    /**
     * Image and link for the banner field.
     */
    public class BannerBean implements Serializable {
        public String image;
        public String url;
    }

}
