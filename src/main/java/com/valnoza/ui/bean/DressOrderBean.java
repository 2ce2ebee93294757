/*
 * Serializable order summary for one product. It carries the prices, deposit, rental start and
 * finish, size, return times, contract flag and URL, stock and sku ids, brand, coupons and the
 * success URL. Apart from the lists, every field is kept as a string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DressOrderBean implements Serializable {

    public String productName;
    public String productId;
    public String originalPrice;//原价
    public String reduce; //满减
    public String reduceType; //1满减 2多件优惠
    public String marketPrice;
    public String salePrice;
    public String rentPrice;//租价
    public String deposit;//押金
    public String thumbPic;//缩略图
    public String start;
    public String finish;
    public String size;
    public List<String> backTime;
    public String partnerDeliveryText;
    public String contract;//判断合约 0 不签 1 签
    public String webContractUrl;//合同url
    public String stockId;// 库存id

    public String brandName;
    public String skuId;

    public String isMultiReduce;
    public List<CouponBean> couponInfo;
    public String paySuccessUrl;
}
