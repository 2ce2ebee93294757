/*
 * Serializable record of one redeemed coupon code. It holds the code, user, order, coupon and
 * event ids, dates, value and value type, status, title and creator, all kept as strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ExchangeCouponCodeBean implements Serializable {

    public String couponCodeId;
    public String uid;
    public String orderInfoId;
    public String couponId;
    public String remark;
    public String useType;
    public String expDate;
    public String type;
    public String startDate;
    public String desc;
    public String addTime;
    public String value;
    public String valueType;
    public String deviceType;
    public String couponType;
    public String eventId;
    public String pidListId;
    public String status;
    public String couponTitle;
    public String valid;
    public String createUser;
}
