/*
 * Stores the consignee's name and mobile number with the address split into city, district and an
 * address line.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class OrderUserInfoBean implements Serializable {

    public String mobile;
    public String consignee;
    public String district;
    public String address;
    public String city;

}
