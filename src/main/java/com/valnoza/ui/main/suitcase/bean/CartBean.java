/*
 * Serializable record for one cart row, so whole lists can be passed in intents, with static
 * helpers that read lists of these rows. getSelectCareID joins sub_id values, getSelectList counts
 * ticked rows and getNum counts rows with stock. isSelected is local UI state that the suitcase
 * screen toggles and reads when building an order.
 */
package com.valnoza.ui.main.suitcase.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 衣橱衣服列表
 */
public class CartBean implements Serializable {
    /**
     * 上架时间
     */
    public String sale_time;
    /**
     * 是否在售
     */
    public int is_alive;
    /**
     * 购物车id
     */
    public int cart_id;
    /**
     * 颜色id
     */
    public int color_id;
    /**
     * 品牌名
     */
    public String brand_name;
    /**
     * 缩略图
     */
    public String thumb_pic;
    /**
     * 产品id
     */
    public int product_id;
    /**
     * sku
     */
    public int sku_id;
    /**
     * 颜色
     */
    public String color_name;
    /**
     * 尺码
     */
    public String size;
    /**
     * 预约单id
     */
    public int sub_id;
    /**
     * 产品名
     */
    public String product_name;
    /**
     * 是否选中
     */
    public boolean isSelected = false;
    /**
     * 库存
     */
    public int sale_stock;

    /**
     * Joins the sub_id of every row, ticked or not, with commas: rows with sub_id 12 and 7 give
     * "12,7".
     */
    public static String getSelectCareID(List<CartBean> mCarelist) {

        StringBuffer buffer = new StringBuffer();
        // Returns "" when CommonUtils.isNotEmpty reports the list empty.
        if (!CommonUtils.isNotEmpty(mCarelist)) {
            return buffer.toString();
        }
        for (CartBean clothesBean : mCarelist) {

            buffer.append(clothesBean.sub_id);
            buffer.append(",");
        }
        String ids = buffer.toString();
        // Drops the trailing comma; the buffer and the string have the same length, so cutting at
        // buffer.length() - 1 removes exactly the last character.
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, buffer.length() - 1);
        }

        return ids;

    }

    /**
     * 获取选择数量
     */
    public static int getSelectList(List<CartBean> mCarelist) {
        // Counts rows whose isSelected flag is set; a list the helper reports empty gives 0.
        int numSelect = 0;
        if (!CommonUtils.isNotEmpty(mCarelist)) {
            return 0;
        }

        for (CartBean clothesBean : mCarelist) {
            if (clothesBean.isSelected) {
                numSelect++;
            }
        }
        return numSelect;
    }

    /**
     * 获取有效数量
     */
    public static int getNum(List<CartBean> mCarelist) {
        // Counts rows with sale_stock above 0; rows with zero or negative stock are left out.
        int num = 0;
        if (!CommonUtils.isNotEmpty(mCarelist)) {
            return 0;
        }

        for (CartBean clothesBean : mCarelist) {
            if (clothesBean.sale_stock > 0) {
                num++;
            }
        }
        return num;
    }
}
