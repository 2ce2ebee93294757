/*
 * Maps a list of sale orders, each with its status, its goods, an optional colored hint and a
 * consign type, nested as static classes under the order bean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SaleOrderDetailListBean implements Serializable {
    public List<OrderDetailListBean> orderDetailList;

    /**
     * Each order carries its own isChecked flag, so selection state lives in the bean list itself
     * rather than in a separate set.
     */
    public static class OrderDetailListBean implements Serializable {
        /**
         * 是否选中
         */
        public boolean isChecked;
        /**
         * 售卖订单ID
         */
        public String oid;
        /**
         * 订单状态-订单状态描述
         */
        public String consignOrderStatus;
        /**
         * Display text paired with consignOrderStatus; both are strings, so any status comparison
         * is textual.
         */
        public String consignOrderStatusContent;
        /**
         * 售卖商品列表
         */
        public List<ConsignProductDetailListBean> consignProductDetailList;
        /**
         * 销售提示
         */
        public ConsignmentOrderHintBean consignmentOrderHint;
        /**
         * 落选或者其他类型 notRecommend-很遗憾，这几件衣服没有入选 notRecommend-很遗憾 recommend-恭喜恭喜，你的衣服有得卖啦；所有商品dealing-审核通过
         */
        public String consignType;

        /**
         * One product of a sale order; its number, image, brand and type are all kept as strings.
         */
        public static class ConsignProductDetailListBean implements Serializable {
            /**
             * 商品ID
             */
            public String consignProductNo;
            /**
             * 商品首图
             */
            public String thumbnail;
            /**
             * 商品品牌
             */
            public String consignBrandName;
            /**
             * 商品类型
             */
            public String productType;
        }

        /**
         * The hint's text plus a level string from which the screen picks a color.
         */
        public static class ConsignmentOrderHintBean implements Serializable {
            /**
             * 销售提示
             */
            public String content;
            /**
             * 销售提示类型，danger 红色/warn 橙色/success绿色
             */
            public String contentLevel;
        }
    }
}
