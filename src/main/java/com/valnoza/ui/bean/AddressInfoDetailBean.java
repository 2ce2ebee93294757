/*
 * Pairs a hint text for an address with the address details that the hint refers to.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Function：地址详情
 */

public class AddressInfoDetailBean implements Serializable {


    /**
     * consignAddressInfoTitle : 此地址与线上存储"部分衣服"一致。如您希望在线下送去勤洗,请选择"不同的仓库地址"。
     */

    //提示语
    public String consignAddressInfoTitle;
    //具体信息
    public InfoDetailBean addressInfoDetail;

    /**
     * This is an inner class, not a static one, so instances need an enclosing
     * AddressInfoDetailBean. It holds the id, contact and region parts as strings.
     */
    public class InfoDetailBean implements Serializable {
        /**
         * addressId : 13
         * province : 北京
         * city : 北京市
         * district : 东城区
         */

        public String addressId;
        public String consignee;
        public String mobile;
        public String province;
        public String city;
        public String district;
        public String address;
    }
}
