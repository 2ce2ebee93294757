package com.valnoza.ui.main.me.coupon.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    public int coupon_id;
    public String coupon_title; //优惠券的标题
    public String exp_date; //有效期
    public double value; //优惠券的面值
    public int status; //使用状态 0:已经使用 1:已经过期 2:未使用 3:用户手动添加
    public int valid;
    public int add_num; //用者拥有此优惠券的数量
    public String desc; //优惠券的描述
    public String add_time;
    public String modify_admin_id;
    public String start_date;
    public int user_type; //优惠券的使用人群 1:全部人群 2:嘉仪用户
    public int type; //优惠券的类型 1:普通优惠券 2:特殊优惠券

    /**
     * Values of the type field.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_JIAYI = 2;

    /**
     * Values of the status field, matching its comment: 0 used, 1 expired, 2 unused, 3 added by
     * the user.
     */
    public static final int STATUS_USED = 0;
    public static final int STATUS_EXPIREd = 1;
    public static final int STATUS_NO = 2;
    public static final int STATUS_USER = 3;
}
