/*
 * Wraps a list of CiZu orders and provides static helpers keyed on the order status string. They
 * are a lookup from status name to a "0" or "1" code, a countdown check over the products of all
 * orders, and one equality test per known status. The map is built once when the class loads and
 * is read only by getOrderStatus. The status tests call equals on the constant, so a null status
 * returns false instead of throwing.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CiZuOrderDetailListBean implements Serializable {

    public List<OrderDetailListBean> orderDetailList;

    /**
     * Twelve status names map to "0" or "1". ORDER_NOT_PAID, ORDER_OVERDUE,
     * ORDER_OVERDUE_RETURNING and ORDER_ABNORMAL give "0" and the rest give "1". The anonymous
     * HashMap subclass fills itself in its instance initializer.
     */
    private static HashMap<String, String> stringStringHashMap = new HashMap<String, String>() {

        {
            put("ORDER_NOT_PAID", "0");
            put("ORDER_CONFIRMED", "1");
            put("ORDER_SHIP", "1");
            put("ORDER_DELIVERED", "1");
            put("ORDER_WAITING_FOR_RETURN", "1");
            put("ORDER_RETURNING", "1");
            put("ORDER_OVERDUE", "0");
            put("ORDER_OVERDUE_RETURNING", "0");
            put("ORDER_ABNORMAL", "0");
            put("ORDER_QC", "1");
            put("ORDER_FULFILLMENT", "1");
            put("ORDER_CANCEL", "1");
        }
    };

    /**
     * 返回订单状态对应的值，未知状态返回空字符串
     */
    public static String getOrderStatus(String status) {
        // Scans the entries one by one and compares each key with equals, so a null status matches
        // nothing and falls through to the empty string. Example: ORDER_OVERDUE gives "0" and
        // ORDER_QC gives "1".
        for (Map.Entry<String, String> stringStringEntry : stringStringHashMap.entrySet()) {
            if (stringStringEntry.getKey().equals(status)) {
                return stringStringEntry.getValue();
            }
        }
        return "";
    }

    /**
     * 验证是不是起租中在进行倒计时活动
     */
    public static boolean isCountDown(List<OrderDetailListBean> singleRentOrderProductList) {
        // Returns true at the first product, across all orders, whose promotionBubbleInfo has a
        // leftSeconds string that NumberUtils.parseLong turns into a value above zero. Orders with
        // empty product lists, products with no bubble info and null leftSeconds are passed over,
        // and a parsed value of 0 does not count.
        if (CommonUtils.isNotEmpty(singleRentOrderProductList)) {
            for (OrderDetailListBean orderBean : singleRentOrderProductList) {
                if (CommonUtils.isNotEmpty(orderBean.singleRentProductDetailList)) {
                    for (SingleRentProductDetailListBean detailListBean : orderBean.singleRentProductDetailList) {
                        if (detailListBean.promotionBubbleInfo != null && detailListBean.promotionBubbleInfo.leftSeconds != null) {
                            long time = NumberUtils.parseLong(detailListBean.promotionBubbleInfo.leftSeconds);
                            if (time > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    //ORDER_NOT_PAID 待支付、
    //ORDER_CONFIRMED 待发货（已支付）
    //ORDER_SHIP 待上门取件
    //ORDER_DELIVERED 待归还
    //ORDER_WAITING_FOR_RETURN 归还中
    //ORDER_RETURNING 仓库入库中
    //ORDER_OVERDUE 逾期未寄回
    //ORDER_OVERDUE_RETURNING 待归还 （逾期寄回）
    //ORDER_ABNORMAL 卡单状态
    //ORDER_QC 入库中
    //ORDER_FULFILLMENT 清洗中
    //ORDER_CANCEL 用户取消订单

    public static boolean statusIsORDER_NOT_PAID(String orderStatus) {
        //ORDER_NOT_PAID 待支付
        return "ORDER_NOT_PAID".equals(orderStatus);
    }

    public static boolean statusIsORDER_CONFIRMED(String orderStatus) {
        //ORDER_CONFIRMED 待发货（已支付）
        return "ORDER_CONFIRMED".equals(orderStatus);
    }

    public static boolean statusIsORDER_SHIP(String orderStatus) {
        // ORDER_SHIP 待上门取件
        return "ORDER_SHIP".equals(orderStatus);
    }

    public static boolean statusIsORDER_DELIVERED(String orderStatus) {
        //ORDER_DELIVERED 待归还
        return "ORDER_DELIVERED".equals(orderStatus);
    }

    public static boolean statusIsORDER_WAITING_FOR_RETURN(String orderStatus) {
        //ORDER_WAITING_FOR_RETURN 归还中
        return "ORDER_WAITING_FOR_RETURN".equals(orderStatus);
    }

    public static boolean statusIsORDER_RETURNING(String orderStatus) {
        //ORDER_RETURNING 仓库入库中
        return "ORDER_RETURNING".equals(orderStatus);
    }

    public static boolean statusIsORDER_OVERDUE(String orderStatus) {
        //ORDER_OVERDUE 逾期未寄回
        return "ORDER_OVERDUE".equals(orderStatus);
    }

    public static boolean statusIsORDER_OVERDUE_RETURNING(String orderStatus) {
        //ORDER_OVERDUE_RETURNING 待归还 逾期寄回
        return "ORDER_OVERDUE_RETURNING".equals(orderStatus);
    }

    public static boolean statusIsORDER_ABNORMAL(String orderStatus) {
        //ORDER_ABNORMAL 卡单
        return "ORDER_ABNORMAL".equals(orderStatus);
    }

    public static boolean statusIsORDER_QC(String orderStatus) {
        //ORDER_QC 入库中
        return "ORDER_QC".equals(orderStatus);
    }

    public static boolean statusIsORDER_FULFILLMENT(String orderStatus) {
        //ORDER_FULFILLMENT 清洗中
        return "ORDER_FULFILLMENT".equals(orderStatus);
    }

    public static boolean statusIsORDER_CANCEL(String orderStatus) {
        //ORDER_CANCEL 用户取消订单
        return "ORDER_CANCEL".equals(orderStatus);
    }

    /**
     * One order row in the list. singleRentProductDetailList is what isCountDown walks.
     */
    public static class OrderDetailListBean implements Serializable {

        public String endTime;
        public String oid;
        public String orderHint;
        public String orderStatus;
        public String orderStatusContent;
        public String startTime;
        public String totalFee;
        public String orderHintHighLight;

        public AccessoriesInfoBean accessoriesInfo;

        public List<SingleRentProductDetailListBean> singleRentProductDetailList;

        /**
         * A separate nested type with the same two fields as CiZuOrderDetail.AccessoriesInfoBean,
         * so values of one are not assignable to the other.
         */
        public static class AccessoriesInfoBean implements Serializable {
            public String title;
            public String desc;
        }
    }
}
