/*
 * courier, mailNo, contact and logo as strings, plus a list of CourierRoutesBean entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderCourierInfoBean implements Serializable {

    public String courier;
    public String mailNo;
    public String courierContact;
    public String courierLogo;
    public List<CourierRoutesBean> courierRoutes;

}
