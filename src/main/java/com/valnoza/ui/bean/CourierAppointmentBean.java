/*
 * Carries the parameters for booking a courier pickup: the pickup address, the chosen date and
 * period, the offered time slots and the order being sent. The sample lists each slot as a label
 * and time pair, with four three-hour windows per weekday, where the label joins a weekday with
 * the time. AppointmentOrderDetailBean is a static nested class, so it is built and serialized
 * without an outer instance.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约快递参数实体
 */

public class CourierAppointmentBean implements Serializable {

    /**
     * appointTimeList : [{"label":"周一 09:00-12:00","time":"09:00-12:00"},{"label":"周一 12:00-15:00","time":"12:00-15:00"},{"label":"周一 15:00-18:00","time":"15:00-18:00"},{"label":"周一 18:00-21:00","time":"18:00-21:00"},{"label":"周二 09:00-12:00","time":"09:00-12:00"},{"label":"周二 12:00-15:00","time":"12:00-15:00"},{"label":"周二 15:00-18:00","time":"15:00-18:00"},{"label":"周二 18:00-21:00","time":"18:00-21:00"},{"label":"周三 09:00-12:00","time":"09:00-12:00"},{"label":"周三 12:00-15:00","time":"12:00-15:00"},{"label":"周三 15:00-18:00","time":"15:00-18:00"},{"label":"周三 18:00-21:00","time":"18:00-21:00"},{"label":"周四 09:00-12:00","time":"09:00-12:00"},{"label":"周四 12:00-15:00","time":"12:00-15:00"},{"label":"周四 15:00-18:00","time":"15:00-18:00"},{"label":"周四 18:00-21:00","time":"18:00-21:00"},{"label":"周五 09:00-12:00","time":"09:00-12:00"},{"label":"周五 12:00-15:00","time":"12:00-15:00"},{"label":"周五 15:00-18:00","time":"15:00-18:00"},{"label":"周五 18:00-21:00","time":"18:00-21:00"},{"label":"周六 09:00-12:00","time":"09:00-12:00"},{"label":"周六 12:00-15:00","time":"12:00-15:00"},{"label":"周六 15:00-18:00","time":"15:00-18:00"},{"label":"周六 18:00-21:00","time":"18:00-21:00"},{"label":"周日 09:00-12:00","time":"09:00-12:00"},{"label":"周日 12:00-15:00","time":"12:00-15:00"},{"label":"周日 15:00-18:00","time":"15:00-18:00"},{"label":"周日 18:00-21:00","time":"18:00-21:00"}]
     * appointDate :
     * appointPeriod :
     */

    public AddressBean appointmentAddress;
    /**
     * The sample shows appointDate and appointPeriod as empty, so both can arrive blank.
     */
    public String appointDate;
    public String appointPeriod;
    /**
     * The sample gives 28 slots: seven days times four windows, from 09:00-12:00 to 18:00-21:00.
     */
    public List<DeliveryReserveTimeBean> appointTimeList;
    public AppointmentOrderDetailBean appointmentOrderDetail;

    public static class AppointmentOrderDetailBean implements Serializable {
        /**
         * Typed as a long, unlike the String oid of the consignment beans.
         */
        public long oid;//订单详情ID
        public AccessoriesInfoBean accessoriesInfo;//附加配件信息
        /**
         * Reuses the product type nested in SingleRentOrderBean.
         */
        public List<SingleRentOrderBean.SingleRentOrderProductBean> orderProductDetailList;//租赁单品列表

    }
}
