/*
 * Holds the result of placing an order: a zero-payment flag, an id, and an optional notice.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartPlaceOrder implements Serializable{

    /**
     * 零元支付
     */
    public boolean zeroPay;
    public String oid;

    public PlaceOrderNoticeBean placeOrderNotice;

    public static class PlaceOrderNoticeBean implements Serializable {

        public String noticeType;
        public String noticeTitle;
        public String noticeText;
        public List<LockFailstockBean> lockFailstock;

        /**
         * Each entry pairs one failure title with the list of stock names it applies to.
         */
        public static class LockFailstockBean implements Serializable {
            public String failTitle;
            public List<String> stockName;
        }
    }

}
