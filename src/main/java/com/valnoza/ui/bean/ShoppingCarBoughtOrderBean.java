/*
 * Holds one page of the buyer's order list: counts of unpaid orders and of orders awaiting
 * shipment, paging state, and the orders themselves, each nesting its own product lines. All
 * fields are public and set directly. The nested types implement Serializable because every object
 * reachable from a serialized instance must be serializable too.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我购买的订单列表
 */
public class ShoppingCarBoughtOrderBean implements Serializable {
    public String notPayOrderNum;//待支付订单数量
    public String waitDeliveryOrderNum;//待发货订单数量

    public String lastOrderId;
    public int isBottom;//是否为最底部   0：否 1：是。当前页接口返回的isBottom  如果为0则表示还可以继续往下拉加载   如果为1则不显示加载更多的进度图标
    public List<OrderDetailListBean> orderDetailList;

    /**
     * One order in the list. detailList holds its product lines, and totalProductNum is a separate
     * count field that is not derived from that list.
     */
    public static class OrderDetailListBean implements Serializable {

        public String orderId;//订单id
        public String orderSubStatus;//订单子状态
        public String orderStatus;
        public String detailId;
        public int hasComment;
        public String orderPlaceTime;//下单时间
        public String orderNotice;
        public String partnerDeliveryText;
        public String mailNo;
        public int totalProductNum;
        public String totalActualPay;
        public int showDetailBtn;
        public int orderShowType;//订单展示类型（0 普通订单，1预售订单，2租赁订单）
        public boolean showRefundBtn;
        public boolean showIsCanRefund;
        public List<DetailListBean> detailList;

        public static class DetailListBean implements Serializable {
            public int productCategory;
            public String productName;
            public String brandName;
            public String size;
            public String thumbPic;
            public int brandId;
        }
    }


}
