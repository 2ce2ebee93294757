/*
 * Serializable holder for an order summary: level, fee, button and progress text as strings, plus
 * a list of InHandShowInfoBean items and a list of DiscountBean entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class InHandOrderListBean implements Serializable {

    public String purchaseNotice;
    public String userLevel;
    public String levelName;
    public String totalFee;
    public String retrenchFee;
    public String payBtnText;
    public String lastProgress;
    public List<InHandShowInfoBean> showInfo;
    public List<DiscountBean> discount;

    /**
     * Pairs a boolean key with a string value, so key is a flag and not a lookup name.
     */
    public static class DiscountBean implements Serializable{
        public boolean key;
        public String value;
    }
}
