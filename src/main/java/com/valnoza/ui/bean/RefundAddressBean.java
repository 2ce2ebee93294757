/*
 * Serializable holder for a refund return address, consignee and phone number.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class RefundAddressBean implements Serializable{
    public String address;
    public String consignee;
    public String mobile;

}
