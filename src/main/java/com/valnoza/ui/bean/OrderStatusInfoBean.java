/*
 * Holds an order's status text and description, a mail number and courier company, and two int
 * flags.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class OrderStatusInfoBean implements Serializable {

    public String orderStatusText;
    public String orderStatusDesc;
    public int showMailNoButton;
    public String mailNo;
    public String courierCompany;
    public int showDetailButton;
}
