/*
 * Result of placing an order: the user id and a nested result with total fee, notices, contract,
 * saved amount, a list of labelled text rows and the items to show. Two constants name the coupon
 * and sale order types.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class GenerateMultiOrderResultBean implements Serializable {

    public static final String COUPON_ORDER_TYPE = "COUPON_ORDER";
    public static final String SALE_TYPE = "SALE";


    public int uid;
    public GenerateOrderResult generateOrderResult;

    public static class GenerateOrderResult implements Serializable {

        public String totalFee;
        public String purchaseNotice;
        public String contract;
        public String promotionSuccessTag;
        public String retrenchFee;
        /**
         * Each row pairs a name with a value, for example 运费 and 含运费, and highlight marks the rows
         * that are to stand out.
         */
        public List<TextListBean> textList;
        public List<InHandShowInfoBean> showInfo;
    }

    public static class TextListBean implements Serializable {
        /**
         * name : 运费
         * value : 含运费
         */

        public String name;
        public String value;
        public boolean highlight;
    }

}
