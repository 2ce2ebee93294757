/*
 * One name and value row of a sale order's price breakdown, both strings set through the
 * constructor.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class SaleOrderPriceItemsBean implements Serializable {
    public String itemName;
    public String itemValue;

    public SaleOrderPriceItemsBean(String itemName, String itemValue) {
        this.itemName = itemName;
        this.itemValue = itemValue;
    }
}
