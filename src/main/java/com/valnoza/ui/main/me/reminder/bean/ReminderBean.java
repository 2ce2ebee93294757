/*
 * Serializable product entry for the reminder list: product name, image URL, product and brand
 * ids, brand name and a double price.
 */
package com.valnoza.ui.main.me.reminder.bean;

import java.io.Serializable;

public class ReminderBean implements Serializable{
    public String product_name; //产品名称;
    public String pic_url; //产品展示图
    public int product_id; //产品id
    public String brand_name; //品牌名称
    public int brand_id; //品牌Id
    public double price; //商品价格
}
