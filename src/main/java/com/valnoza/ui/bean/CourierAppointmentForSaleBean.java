package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约快递参数实体-买卖
 */

public class CourierAppointmentForSaleBean implements Serializable {

    /**
     * courierFeeDetail : {"courierFeeTitle":"快递费用","courierFee":"￥10","courierFeeLabel":"考虑到交通因素，超出主要城市范围的地址，可能产生额外的配送费"}
     */

    public AppointmentAddressBean appointmentAddress;
    /**
     * Nested two levels deep: courierSendAddress.courierSendAddress holds the actual address
     * fields, matching the JSON shape.
     */
    public CourierSendAddressBeanX courierSendAddress;
    public CourierFeeDetailBean courierFeeDetail;
    public List<CouriersBean> couriers;
    public String userAgreement;

    public static class AppointmentAddressBean implements Serializable {
        /**
         * addrId : 16660429
         * province : 北京
         * city : 北京城区
         * country :  昌平区
         */

        public int addrId;
        public String consignee;
        public String mobile;
        public String province;
        public String city;
        /**
         * country holds the district level below city, such as 昌平区.
         */
        public String country;
        public String address;
    }

    public static class CourierSendAddressBeanX implements Serializable {
        /**
         * courierSendAddress : {"consignee":"收货人","mobile":"手机号","province":"省","city":"市","country":"区县","address":"详细地址"}
         */

        public String courierSendAddressTitle;
        public CourierSendAddressBean courierSendAddress;

        public static class CourierSendAddressBean implements Serializable {
            /**
             * consignee : 收货人
             * mobile : 手机号
             * province : 省
             * city : 市
             * country : 区县
             * address : 详细地址
             */

            public String consignee;
            public String mobile;
            public String province;
            public String city;
            public String country;
            public String address;
        }
    }

    public static class CourierFeeDetailBean implements Serializable {
        /**
         * courierFeeTitle : 快递费用
         * courierFee : ￥10
         * courierFeeLabel : 考虑到交通因素，超出主要城市范围的地址，可能产生额外的配送费
         */

        public String courierFeeTitle;
        /**
         * courierFee arrives already formatted with the currency sign, as "￥10", so display it
         * rather than parse it.
         */
        public String courierFee;
        public String courierFeeLabel;
    }

    public static class CouriersBean implements Serializable {
        /**
         * courierId : 148
         * isSelected : 1
         * title : 顺丰快递
         * content : 客服电话:95338
         * type : KY
         */

        public String courierId;
        /**
         * The client's own flag (RevertOfSaleActivity sets it for each courier it lists): the server's
         * isSelected is a number, as above, which Gson cannot read into a boolean, so it is not read.
         */
        public transient boolean isSelected;
        public String title;
        public String content;
        public String companyLogo;
        /**
         * type holds a short courier code, such as "KY".
         */
        public String type;
    }
}
