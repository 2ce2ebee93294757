/*
 * One rented item row: order, product and brand data, start and finish as text, price fields,
 * courier flags and courier details, and a button status.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class GownListBean implements Serializable {

    /** 物流费用信息 */
    public String partnerDeliveryText;
    /** 取消发货还穿 */
    public String gownPriceInfo;
    public String statusDesc;
    public double deposit;
    public String mailNo;
    public String orderNo;
    public long orderInfoId;
    public String thumbPic;
    public String productName;
    public int productId;
    public String start;
    public String finish;
    public String salePrice;
    public String size;
    public String brandName;
    public int brandId;
    /** 需要判断收否允许发货还穿 */
    public int startCourier;
    /** 已经发货还穿 */
    public int finishCourier;
    public long addTime;
    /**
     * Money amounts here are doubles, while salePrice is kept as text.
     */
    public double depositPrice;// 押金
    public double rentPrice;// 租金
    public ExpressInfoBean courierInfo; //发货信息
    public int btnStatus;//按钮状态 0无按钮  1：申请维修

}
