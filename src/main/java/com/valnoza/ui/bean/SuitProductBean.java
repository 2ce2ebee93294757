/*
 * Holds one product of an outfit as flat fields, nearly all strings, covering prices, stock, tags,
 * rental terms and flags such as is_top and is_new, plus its SkuBean list and picture list.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SuitProductBean implements Serializable {

    public String product_id;
    public String product_name;
    public String thumb_pic;
    public String market_price;
    /**
     * Stock, prices and the is_ flags are strings here, so comparisons or arithmetic need parsing
     * first.
     */
    public String stocknum;
    public String color_id;
    public String color_name;
    public String t_id;
    public String sex;
    public String is_top;
    public String path;
    public String favor;
    public String year;
    public String top_time;
    public String is_star;
    public String is_alive;
    public String is_new;
    public String material_id;
    public String material_name;
    public String brand_id;
    public String brand_en_name;
    public String brand_country;
    public String showSalePrice;
    public String salePrice;
    public String weekpdt;
    public String productLevel;
    public String productLevelName;
    public String presaleDisplay;//预售
    public String rentDays;//最短租期
    public String rentTotal;//一次租
    public String rentReduce;//再次租
    public String tagText;
    public String tagUrl;
    public String lgTagUrl;
    public String type_id;
    public String promotionTag;
    public String type_name;
    public String itemUrl;
    public String itemType;
    public String itemImgUrl;
    public String soldOut;
    public String at;
    public String sId;
    public String server_time;
    /**
     * Each SKU is a full SkuBean, so SkuBean's static helpers such as getSkuSize or getSkuList
     * accept this list directly.
     */
    public List<SkuBean> sku_info;
    public List<String> picture;
    public String reason;


}
