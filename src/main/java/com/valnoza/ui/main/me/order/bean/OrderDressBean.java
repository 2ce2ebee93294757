/*
 * Serializable order line: product and brand ids and names, thumb_pic, size and isCommnet.
 */
package com.valnoza.ui.main.me.order.bean;

import java.io.Serializable;

public class OrderDressBean implements Serializable{
	
	public int detail_id;
	public int product_id;
	public String product_name;
	public int brand_id;
	public String brand_name;
	public String thumb_pic;
	public String size;
	public int isCommnet;
}
