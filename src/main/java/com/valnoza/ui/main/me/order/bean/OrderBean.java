/*
 * Serializable order list row: ids, description, add time, thumbs strings and status.
 */
package com.valnoza.ui.main.me.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable{
	
	public int order_id;
	public String oid;
	public String order_desc;
	public String add_time;
	public List<String> thumbs;
	public int order_status;
}
