/*
 * Plain serializable record for one address: int uid and addr_id, country, province, city and
 * street text, dev_date, consignee, mobile, delivery_time and an int rgn.
 */
package com.valnoza.ui.main.me.person.bean;

import java.io.Serializable;

public class AddressBean implements Serializable{
    public int uid;
    public int addr_id;
    public String country;
    public String province;
    public String city;
    public String address;
    public String dev_date;
    public String consignee;
    public String mobile;
    public String delivery_time;
    public int rgn;
}
