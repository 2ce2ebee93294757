/*
 * Five strings: courier logo and company name, mailNo, and the order status with its description.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class OrderCourierStatusBean implements Serializable {
    public String courierLogo;
    public String orderStatus;
    public String mailNo;
    public String courierCompanyName;
    public String orderStatusDesc;
}
