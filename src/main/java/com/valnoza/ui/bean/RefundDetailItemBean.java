/*
 * Serializable holder for one labeled refund detail row: a name and its value.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class RefundDetailItemBean implements Serializable{

    public String itemName;
    public String itemValue;

}
