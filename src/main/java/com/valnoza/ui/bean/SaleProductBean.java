/*
 * Groups what a product purchase page shows: points, coupons, the clothing info, payment methods,
 * contract and policy links, and purchase and size notices.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SaleProductBean implements Serializable{
    public PointInfoBean pointInfo;
    public List<CouponBean> couponInfo;
    public ClothesInfoBean showInfo;
    public List<PayWayBean> payWay;
    public String contract;
    public String policyUrl;

    /**
     * 购买须知
     */
    public String purchaseNotice;
    /**
     * 指定尺码说明
     */
    public String specifiedStock;

}
