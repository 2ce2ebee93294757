/*
 * Serializable data holder for one line of an order record, sharing the order_info_id field with
 * RecordBean and carrying product, brand, SKU and stock ids, names, thumbnail, size, sale price
 * and the int fields isevt, is_comment, is_pay and is_canbuy.
 */
package com.valnoza.ui.main.me.clothesrecord.bean;

import java.io.Serializable;

public class RecordDetailBean implements Serializable {
    public int order_detail_id;
    public int order_info_id;
    public int detail_id;

    public int product_id;
    public int style_color_id;
    public int brand_id;
    public String brand_name;
    public String product_name;
    public String standard_no;
    public int product_stock_id;
    public int sku_main_id;
    public String thumb_pic;
    public int isevt;
    public double sale_price;
    public int is_comment;
    public int is_pay;
    public String size;
    public int is_canbuy;
}
