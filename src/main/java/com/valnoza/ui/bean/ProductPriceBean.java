/*
 * Serializable holder for the consignment pricing shown for a product: titles, a strategy text and
 * link, expected income, and a price floor, interval and ceiling, all kept as strings, plus a list
 * of detail entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ProductPriceBean implements Serializable{

    public String consignPriceInfoTitle;
    public String strategyTitle;

    public String pricingStrategy;
    public String strategyUrl;
    public String expectIncome;
    public String consignProductPriceFloor;
    public String consignProductPriceInterval;
    public String consignProductPriceCeil;
    public List<ConsignPriceInfoDetailListBean> consignPriceInfoDetailList;

}
