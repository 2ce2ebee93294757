/*
 * Holds the data for a single-item rental order: an appointment date and periods, two addresses,
 * fees with a breakdown, a rental calendar, a deposit block and the rented products. The nested
 * types are non-static inner classes, so each instance keeps a reference to its enclosing
 * SingleRentOrderBean, which Java serialization writes along with it.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SingleRentOrderBean implements Serializable {

    /**
     * Compile-time string constants, shared by all instances and not serialized.
     */
    public final static String ORDER_TYPE = "SINGLE_RENT";//单买+租
    public final static String DEPOSIT_TYPE = "CASH_DEPOSIT";//商品押金子title


    public String optionalAppointmentDate;
    public List<String> optionalAppointmentPeriod;
    public AddressBean obverseAddress;
    public AddressBean reverseAddress;
    public String singleRentFee;
    public TotalFeeBean totalFee;
    /**
     * The fee breakdown reuses DespoitFeeBean, the same type as the single despoitFee field.
     */
    public List<DespoitFeeBean> singleRentFeeDetailList;

    public SingleRentOrderCalendarBean singleRentOrderCalendar;
    public DespoitFeeBean despoitFee;
    public List<SingleRentOrderProductBean> singleRentOrderProductList;

    public String deliveryContent;
    public String deliveryContentHighLight;

    public class TotalFeeBean implements Serializable {
        public String totalFee;
        public String totalFeeContent;
    }

    public class DespoitFeeBean implements Serializable {
        public String content;
        public String jumpUrl;
        public String title;
        public String subTitle;
        public String originalValue;
        public String realValue;
    }

    public class SingleRentOrderCalendarBean implements Serializable {
        public String optionalStartDays;

        public String minimumRentDays;
        public String maximumRentDays;
        public String startDate;
        public String today;
        public String urgentDays;
    }

    /**
     * Per-product rental data. rentFee, rentDays and the daily prices are strings, and nothing
     * here computes rentFee from dailyRentPrice.
     */
    public class SingleRentOrderProductBean implements Serializable {
        public int pid;
        public int isCanbuy;
        public String minimumRentPrice;
        public String brandName;
        public String productName;
        public String productImage;//图片地址
        public String size;

        public String rentFee;
        public String rentDays;

        public List<DailyRentPriceBean> dailyRentPrice;
        public List<String> accessories;//配件description
    }

    public class DailyRentPriceBean implements Serializable {

        public String date;
        public String price;


    }
}
