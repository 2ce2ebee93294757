/*
 * Holds the sale view of one suit: its details in SuitProductInfoBean, a list of index/name/value
 * sale rows, a howToGet text and the coupons that apply.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SuitProductSaleInfoBean implements Serializable {

    public SuitProductInfoBean suitProductInfo;
    public List<SaleInfoBean> saleInfo;
    public String howToGet;
    public List<CouponBean> couponList;
    public class SaleInfoBean implements Serializable{

        public String index;
        public String name;
        public String value;
    }

    /**
     * Mirrors SuitProductListBean.SuitProductList, except that suitPrice and virtualPid are ints
     * here rather than strings.
     */
    public class SuitProductInfoBean implements Serializable {

        public String suitName;
        public String thumbPic;
        public int suitPrice;
        public String marketPrice;
        public String salePrice;
        public String originalPrice;
        public String priceType;
        public int virtualPid;

        public List<SuitProductBean> suitProduct;


    }
}
