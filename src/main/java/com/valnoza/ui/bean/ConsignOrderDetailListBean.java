/*
 * Holds a list of consignment orders and filters it by consignType. The nested order and product
 * beans are inner, non-static classes. Each instance therefore keeps a reference to an enclosing
 * ConsignOrderDetailListBean, and Java serialization writes that enclosing object along with it.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 寄售列表
 */
public class ConsignOrderDetailListBean implements Serializable {

    public static final String ORDER_TYPE = "CONSIGNMENT_SELLER";

    public List<ConsignOrderDetailBean> orderDetailList;

    /**
     * One consignment order with its products and hint; per the sample, the money fields and oid
     * arrive as strings.
     */
    public class ConsignOrderDetailBean implements Serializable {
        /**
         * oid : 10000301186933
         * expectIncome : 456431
         * consignOrderStatus : AUDIT_SUCCESS
         * courierTradeId : 58281100026617
         * consignOrderStatusContent :
         * salePrice : 567538
         * consignType : vip
         */
        public String oid;
        public String expectIncome;
        public String consignOrderStatus;
        public String courierTradeId;
        public String consignOrderStatusContent;
        public String salePrice;
        public String consignType;
        public List<ConsignProductDetailBean> consignProductDetailList;
        /**
         * Uses the same hint type as the orderHint of the detail response in
         * ConsignOrderDetailResultBean.
         */
        public ConsignOrderDetailResultBean.OrderHintBean consignmentOrderHint;

    }

    public class ConsignProductDetailBean implements Serializable {
        /**
         * thumbnail : 完整的URL地址
         * productType : CONSIGNMENT_PRODUCT
         * consignProductName : HERMES-爱马仕LOOK系列翻盖牛皮女包女单肩包258399AMIML
         * consignBrandName : HERMES
         * consignProductNo : 820536790346
         */
        public String thumbnail;
        public String productType;
        public String productDetailUrl;
        public String consignProductName;
        public String consignBrandName;
        public String consignProductNo;
    }

    //筛选出类型与type一样的list
    public static List<ConsignOrderDetailBean> getConsignDetail(String type,List<ConsignOrderDetailBean> orderDetailList){
        // Returns null when the input is null or empty, but an empty list when items exist and
        // none match, so callers see two different "nothing" results.
        List<ConsignOrderDetailBean> detailBeanList = null;
        if (CommonUtils.isNotEmpty(orderDetailList)) {
            detailBeanList = new ArrayList<>();
            for (ConsignOrderDetailBean detailBean :orderDetailList){
                // TextUtils.equals accepts nulls: a null type matches only items whose consignType
                // is also null, while type "vip" would keep the sample order above.
                if(TextUtils.equals(type,detailBean.consignType)){
                    detailBeanList.add(detailBean);
                }
            }
        }
        return detailBeanList;
    }
}
