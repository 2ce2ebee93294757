/*
 * Holds one delivery address and the courier options shown for it. The location, contact and
 * region fields are strings as received, and courierInfoList carries one CourierInfoBean per
 * option. createCourierInfoBean builds an option through this address instance, which the inner
 * class needs.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function：地址信息
 */

public class AddressBean implements Serializable {

    /**
     * devDateHint : ¥5误事无忧险，任意被取消任意赔付
     * addressId : 10
     * country : 中国
     * province : 北京
     * city : 北京市
     * district : 海淀区
     */
    public String longitude;
    public String latitude;

    public String uid;
    public String consignee;
    public String cityRgn;
    public String mobile;
    /*提示文字，格式化后的提示语*/
    public String devDateHint;
    public String addressId;
    public String country;
    public String address;
    public String province;
    public String city;
    public String district;
    /*地址的唯一值*/
    public String rgn;
    /**
     * addrId is a separate field from addressId, and nothing here copies one into the other.
     */
    public String addrId;
    public String devDate;
    /**
     * itemId : 220223
     * payText : 误事无忧险¥5，任意商品被取消任意赔偿
     * payAmount : ¥5
     * devDate : 如选择空运,预计配送时间为你选择付款后的3-5天,目前国内尚不支持空运取件,空运需由快递员将包裹送至北京快递公司后才能发货,预计到达北京时间1-2天,
     * 运道时间1-2天,总计为3-5天时间,普通快递请以到达时间为准。
     * needPay : 1
     * payType : alipay
     * courierText : 缺货不取消的承诺（取消就赔您10元)
     * surprise : 付款开启更多惊喜，件件爆款不腻人
     * selected : 0
     */
    public List<CourierInfoBean> courierInfoList;


    /**
     * Function：快递弹窗信息
     */

    public class CourierInfoBean implements Serializable {

        public String itemId;
        public String payText;
        public String payAmount;
        public String devDate;
        public String needPay;
        public String payType;
        public String courierText;
        public String surprise;
        /*是否选中*/
        public String selected;
        public String showText;

        /**
         * Sets six of the fields and leaves payText, devDate, selected and showText null.
         */
        public CourierInfoBean(String courierText, String needPay, String payType, String payAmount, String itemId, String surprise) {
            this.courierText = courierText;
            this.needPay = needPay;
            this.payType = payType;
            this.payAmount = payAmount;
            this.itemId = itemId;
            this.surprise = surprise;
        }
    }


    /**
     * The argument goes in the fourth constructor position, so it lands in payAmount, and every
     * other field stays null. Example: createCourierInfoBean("¥5") gives payAmount "¥5" and
     * payText null.
     */
    public CourierInfoBean createCourierInfoBean(String payText) {
        return new CourierInfoBean(null, null, null, payText, null, null);
    }
}
