/*
 * Holds an order's total price as text, its point amount as an int, and the itemised price rows.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPriceInfoBean implements Serializable {

    public String orderPrice;
    public int orderPoint;
    public List<SaleOrderPriceItemsBean> saleOrderPriceItems;
}
