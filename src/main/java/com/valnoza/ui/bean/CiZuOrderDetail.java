/*
 * Describes one CiZu order in detail: start and end dates and times as strings, status text, rent
 * days, a forward address, and return courier info with its own address. It also holds a fee
 * breakdown as title and value pairs, the product list and accessories info.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CiZuOrderDetail implements Serializable {

    public String endDate;
    public String endTime;
    public AddressBean obverseAddress;
    public String orderHint;
    public String orderStatus;
    public String orderStatusContent;
    /**
     * rentDays is an int while the dates and times around it are strings, so any date arithmetic
     * needs parsing first.
     */
    public int rentDays;
    public ReverseCourierInfoBean reverseCourierInfo;
    public String startDate;
    public String startTime;
    public String courierInfo;

    /**
     * Fee rows keep both title and realValue as display strings; no totals are computed here.
     */
    public List<SingleRentOrderFeeDetailListBean> singleRentOrderFeeDetailList;

    public List<SingleRentOrderBean.SingleRentOrderProductBean> singleRentOrderProductList;

    public AccessoriesInfoBean accessoriesInfo;

    public static class SingleRentOrderFeeDetailListBean implements Serializable {
        public String realValue;
        public String title;
    }

    public static class ReverseCourierInfoBean implements Serializable {

        public String optionTime;
        public ReverseAddressBean reverseAddress;
        public String title;

        public static class ReverseAddressBean implements Serializable {

            public String addrId;
            public String address;
            public String city;
            public String consignee;
            public String country;
            public String mobile;
            public String province;
            public int uid;
        }
    }

    public static class AccessoriesInfoBean implements Serializable {
        public String title;
        public String desc;
    }
}
