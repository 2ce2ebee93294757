/*
 * Models the response for one consignment order's detail. orderDetail gathers the order id and
 * status, plus sections for the referral hint, courier pickup, price, status display, products,
 * shelf info and return address. Every nested bean is an inner, non-static Serializable class, so
 * each instance holds its enclosing ConsignOrderDetailResultBean, which is serialized with it.
 * OrderHintBean is also used by ConsignOrderDetailListBean, and the product list reuses
 * ConsignOrderDetailListBean.ConsignProductDetailBean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 寄售详情
 */
public class ConsignOrderDetailResultBean implements Serializable {

    public OrderDetailBean orderDetail;

    public class OrderDetailBean implements Serializable{
        /**
         * oid : 320811125728
         * consignOrderStatus : PRICE_SUCCESS
         */
        public String oid;
        /**
         * A plain string such as PRICE_SUCCESS rather than an enum, so any status text from the
         * server is kept as it is.
         */
        public String consignOrderStatus;
        public String courierTradeId;

        public OrderHintBean orderHint;//拉新提示
        public AppointInfoBean appointInfo;//快递上门服务
        public ProductPriceBean consignPriceInfo;//回收价格
        public ConsignDetailStatusInfoBean consignDetailStatusInfo;//回收状态
        public List<ConsignOrderDetailListBean.ConsignProductDetailBean> consignProductDetailList;//商品信息

        public ConsignOnShelfInfoBean consignOnShelfInfo;//上下架信息

        public AddressInfoBean addressInfo;//回寄地址   物流单号
    }

    public class OrderHintBean implements Serializable {
        /**
         * highLighting : 邀请朋友
         * content : 完成回收交易，再享多份好礼，
         * contentLevel : 为你服务的同时也赠人玫瑰!
         */
        public String highLighting;
        public String content;
        public String contentLevel;
    }

    public class AppointInfoBean implements Serializable {
        /**
         * appointInfoTitle : 上门快递单号
         * courierId : 73478732
         * appointInfoDetailList : [{"appointInfoDetailTitle":"已安排上门取货，请准备好您的商品","appointInfoDetail":"快递员将于 周日 12:00-15:00 上门取货"}]
         */
        public String appointInfoTitle;
        public String courierId;
        /**
         * Each line of the pickup details is a title and detail string pair, as in the sample.
         */
        public List<AppointInfoDetailListBean> appointInfoDetailList;
    }

    public class AddressInfoBean implements Serializable{
        /**
         * addressInfoTitle : 上门快递单号
         */
        public String addressInfoTitle;
        /**
         * The return address reuses the app's AddressBean.
         */
        public AddressBean addressInfoDetail;

    }

    public class AppointInfoDetailListBean implements Serializable{
        /**
         * appointInfoDetailTitle : 已安排上门取货，请准备好您的商品
         * appointInfoDetail : 快递员将于 周日 12:00-15:00 上门取货
         */
        public String appointInfoDetailTitle;
        public String appointInfoDetail;
    }

    public class ConsignOnShelfInfoBean implements Serializable{
        /**
         * consignOnShelfInfoTitle :
         * consignOnShelfInfoDetailList : [{"onShelfInfoDetailTitle":"2","onShelfInfoDetail":""},{"onShelfInfoDetailTitle":"0027","onShelfInfoDetail":""},{"onShelfInfoDetailTitle":"yb123","onShelfInfoDetail":""}]
         */
        public String consignOnShelfInfoTitle;
        /**
         * Each shelf info line is a title and detail string pair; the sample keeps numeric-looking
         * titles such as "2" as strings.
         */
        public List<ConsignOnShelfInfoDetailListBean> consignOnShelfInfoDetailList;
    }

    public class ConsignOnShelfInfoDetailListBean implements Serializable{
        /**
         * onShelfInfoDetailTitle : 2
         * onShelfInfoDetail :
         */
        public String onShelfInfoDetailTitle;
        public String onShelfInfoDetail;
    }

    public class ConsignDetailStatusInfoBean implements Serializable{
        /**
         * consignOrderStatusContent : ￥567836
         */

        public String consignOrderStatusImage;
        /**
         * The sample puts a price text such as ￥567836 here, so this is display text rather than a
         * number.
         */
        public String consignOrderStatusContent;
    }
}
