/*
 * Serializable record of one product: public fields for its id, name, stock count, market price
 * and picture list, plus id/name pairs for type, color, material and brand and several int flags,
 * with no behavior.
 */
package com.valnoza.ui.main.common.productdetail.bean;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable {

    public int product_id;
    public String product_name;
    public int stocknum;
    public int sex;
    public int type_id;
    public String type_name;
    public int color_id;
    public String color_name;
    public int material_id;
    public String material_name;
    public int brand_id;
    public String brand_name;
    public int is_new;
    public String brand_country;
    public String brand_profile;
    public String thumb_pic;
    public double market_price;
    public int is_alive;
    public int is_top;
    public int is_star;
    public List<String> picture;
}
