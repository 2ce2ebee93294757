/*
 * Serializable full order record with consignee, contact, address parts, receiving date and time,
 * and button settings.
 */
package com.valnoza.ui.main.me.order.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable{
	
	public int order_id;
	public String oid;
	public String order_desc;
	public String add_time;
	public String consignee;
	public String mobile;
	public String province;
	public String city;
	public String country;
	public String address;
	public String rev_date;
	public String rev_time;
	public int order_status;
	public int is_show_btn;
	
	/**
	 * OrderDetailActivity shows its button row only when this is 2.
	 */
	public int btn_set;
	public int appointment_status;

}
