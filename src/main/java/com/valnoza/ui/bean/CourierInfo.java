/*
 * Groups four courier records, each a CourierDetailInfo, for the outbound, return, obverse and
 * reverse legs; any record the response omits stays null.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 快递信息
 */
public class CourierInfo implements Serializable {
    public CourierDetailInfo outCourier;
    public CourierDetailInfo returnCourier;
    public CourierDetailInfo obverseCourierInfo;
    public CourierDetailInfo reverseCourierInfo;
}
