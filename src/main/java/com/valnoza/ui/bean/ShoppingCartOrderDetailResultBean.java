/*
 * Carries the order-detail screen's data: an order type and a sale-product block. That block holds
 * amounts, the order number, payment and status fields, shipping and consignee details, and cart
 * items split into discounted and non-discounted groups. All nested types are declared inside
 * SaleProductDetailVOBean, so they are distinct classes from the same-named ones in
 * ShoppingCartOrderBean even where their fields match, and instances cannot be assigned between
 * the two.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情界面
 */
public class ShoppingCartOrderDetailResultBean implements Serializable {


    public OrderDetailBean orderDetail;

    public static class OrderDetailBean implements Serializable {

        /**
         * orderType sits beside saleProductDetailVO, and nothing in this class ties the two
         * together or checks either for null.
         */
        public int orderType;
        public SaleProductDetailVOBean saleProductDetailVO;

        public static class SaleProductDetailVOBean implements Serializable {

            public String totalShouldPay;
            public String totalDiscountAmount;
            public OrderDiscountBean orderDiscount;
            public String totalActualPay;
            public String expressFee;
            public String cartOrderNo;
            public String payType;
            public String orderPlaceTime;
            public String orderStatus;
            public String payWay;

            public ExpressInfoBean expressInfo;
            public ConsigneeInfoBean consigneeInfo;

            public DiscountProductDetailBean discountProductDetail;
            public NonDiscountProductDetailBean nonDiscountProductDetail;

            public String courierInfo;
            public String cartOrderNotice;


            public static class OrderDiscountBean implements Serializable {
                public List<String> discountDesc;
                public String discountTitle;
            }

            public static class NonDiscountProductDetailBean implements Serializable {
                public String totalActualPay;
                public List<CartItemDetailBean> cartItemDetail;
            }

            public static class DiscountProductDetailBean implements Serializable {
                public String totalActualPay;
                public String couponDiscount;
                public List<CartItemDetailBean> cartItemDetail;
            }

            /**
             * Shipping data has two forms: this structured block with its own address, and the
             * plain-text courierInfo field beside it.
             */
            public static class ExpressInfoBean implements Serializable {
                public String expressSn;
                public String expressName;
                public String address;
            }

            public static class ConsigneeInfoBean implements Serializable {
                public String addressId;
                public String userName;
                public String mobile;
                public String address;
            }

        }
    }
}
