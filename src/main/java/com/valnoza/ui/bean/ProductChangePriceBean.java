/*
 * Carries an item's pricing data: the strategy text and link, current and original sale prices and
 * expected income as Strings, a price change log, discount price options, and price detail rows.
 * Each list's element type is a nested class.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ProductChangePriceBean implements Serializable {

    public String pricingStrategy;
    public String strategyTitle;
    public String salePrice;
    public String originalSalePrice;
    public String strategyUrl;
    public String expectIncome;
    public List<ConsignmentPriceLogListBean> consignmentPriceLogList;
    public List<ConsignDiscountPriceInfoDetailListBean> consignDiscountPriceInfoDetailList;
    public List<ConsignPriceInfoDetailListBean> consignPriceInfoDetailList;

    /**
     * The nested classes are static, so each can be created and serialized without an enclosing
     * ProductChangePriceBean.
     */
    public static class ConsignmentPriceLogListBean implements Serializable {
        public String text;
        public String time;
    }

    public static class ConsignDiscountPriceInfoDetailListBean implements Serializable {
        public String text;
        public String price;
        public boolean isSelect;
    }

    public static class ConsignPriceInfoDetailListBean implements Serializable {
        public String priceInfoDetailTitle;
        public String priceInfoDetail;
        public String priceInfoDetailUrl;
        public int style;
    }
}
