/*
 * Serializable data holder for one collected product: id, name, stock count, market price, brand
 * and thumbnail picture.
 */
package com.valnoza.ui.main.me.collection.bean;

import java.io.Serializable;

public class CollectionBean implements Serializable{
    public int product_id;
    public String product_name;
    public int stocknum;
    public double market_price;
    public int brand_id;
    public String brand_name;
    public String thumb_pic;
}
