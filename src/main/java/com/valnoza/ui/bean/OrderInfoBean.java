/*
 * Summarises one order by id, status text and time text, with its product lines held as
 * OrderDetailBean entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {

    public int orderInfoId;
    public String status;
    public String addTime;
    public List<OrderDetailBean> orderDetails;
}
