/*
 * Serializable product record holding brand, category, price, stock and picture fields plus a list
 * of SkuBean sizes. Its one static method walks every SKU of every product in a list and sets each
 * SkuBean's isReminder flag from a reminder list, so callers see reminder state change in place on
 * the beans they already hold.
 */
package com.valnoza.ui.main.home.bean;

import com.valnoza.utils.CommonUtils;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品对象
 */
public class ProductBean implements Serializable {
    /**
     * 产品编号
     */
    public int product_id;
    /**
     * 商品名称
     */
    public String product_name;
    /**
     * 品牌id
     */
    public int brand_id;
    /**
     * 品牌简写
     */
    public String brand_en_name;
    /**
     * 品牌国家
     */
    public String brand_country;

    public List<SkuBean> sku_info;

    public int is_new;

    public int type_id;

    public int color_id;

    public int material_id;

    public double market_price;

    public int sex;

    public int stocknum;

    public String thumb_pic;

    public String sale_time;

    public String type_name;

    public String color_name;

    public String material_name;

    public List<String> picture;

    public int weekpdt;
    public String reason;//推荐理由
    public int is_top;
    public int is_alive;
    public int is_star;//是否是星品

    /**
     * 根据通知更新商城界面商品的提醒状态
     *
     * @param list      商品列表
     * @param reminders 上提列表
     */
    public static void updateReminderInfo(List<ProductBean> list, List<ReminderSkuBean> reminders) {
        // A null or empty product list leaves nothing to update; each product's sku_info is
        // iterated directly, so it must be non-null.
        if (CommonUtils.isNotEmpty(list)) {
            if (CommonUtils.isNotEmpty(reminders)) {
                for (ProductBean productBean : list) {
                    // Flags are overwritten both ways, so a true value left from an earlier update
                    // is reset when the SKU no longer matches.
                    for (SkuBean skuBean : productBean.sku_info) {
                        if (ReminderSkuBean.isSelectReminderSku(reminders, skuBean, productBean.product_id)) {
                            skuBean.isReminder = true;
                        } else {
                            skuBean.isReminder = false;
                        }
                    }
                }
            } else {
                // With no reminders at all, every SKU flag is cleared rather than left as it was.
                for (ProductBean productBean : list) {
                    for (SkuBean skuBean : productBean.sku_info) {
                        skuBean.isReminder = false;
                    }
                }
            }
        }
    }
}
