/*
 * Serializable wrapper around the list of reservable delivery dates.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryReserveTimeForSaleBean implements Serializable{
    public List<DeliveryReserveTimeBean> appointTimeVOList;  //预约时间集合
}
