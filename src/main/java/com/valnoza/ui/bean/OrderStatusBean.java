/*
 * Serializable holder for an order's date, number, id, two integer codes and reason text.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {

    public String order_date;
    public String order_num;
    public String oid;
    public int is_order;
    public int reason_type;
    public String reason_msg;//拒绝理由


}
