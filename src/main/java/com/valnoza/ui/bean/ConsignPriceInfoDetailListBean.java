package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 回收真情回收
 */
public class ConsignPriceInfoDetailListBean implements Serializable{
    public String priceInfoDetail;
    public String priceInfoDetailTitle;
    public String priceInfoDetailUrl;
    public String priceInfoHint;
    public String priceInfoDetailNumUrl;// link opened from the detail text of an action row
    /**
     * Every field is display data. style is the only one that is not a string.
     */
    public int style;
}
