/*
 * Serializable holder for one product line in an order record, mostly string flags whose meanings
 * the field comments give. RecordDetailBean extends it and copies it when building list rows.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class RecordDetailBaseBean implements Serializable{

    public String detailId;
    public String orderId;
    public String isPay;//是否支付过尾款：1支付；-1未支付
    public String thumbPic;//缩略图
    public String brandName;//品牌名称
    public String brandId;
    public String productId;
    public String size;
    public String productName;
    public String isCanBuy;//是否能够购买：1不能；-1能
    public String hasComment;//是否可以评论：1可以；-1不能
    public String boxStatus;//物流状态 -1未发送 0未归还 1已归还
    public String promotionTag;//折扣率
    public String path;//跳转路径

    public String orderPrice;
    public long orderAddTime;

    public int showRefundBtn;
    public int showDetailBtn;
    public String partnerDeliveryText;

}
