/*
 * Represents one cart item with product, color, size, stock and timing fields, plus a client-side
 * isSelected flag that starts false. A static helper collects the items' sub_id values as strings.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable {
    public int cart_id;
    public int product_id;
    public String brand_name;
    public int color_id;
    public String color_name;
    public String product_name;
    public int sale_stock;
    public int is_alive;
    public String size;
    public String thumb_pic;
    public int sub_id;
    public int sku_id;
    public int delay;
    public String delayDesc;
    public String sale_time;
    public boolean isSelected = false;

    /**
     * Appends String.valueOf(sub_id) for each item in listCart, in list order, without clearing
     * listSelectCartID first, so earlier entries stay. Nothing happens if listCart is empty or
     * listSelectCartID is null.
     */
    public static void getSelectCareID(List<CartBean> listCart, List<String> listSelectCartID) {
        if (CommonUtils.isNotEmpty(listCart)) {
            if (listSelectCartID != null) {
                for (CartBean cartBean : listCart) {
                    listSelectCartID.add(String.valueOf(cartBean.sub_id));
                }
            }
        }
    }
}
