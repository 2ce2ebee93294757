/*
 * Serializable link between a product id and a SKU id, plus an id field, with static helpers that
 * search or edit a list of such links. Each helper scans the list from the start and stops at the
 * first match. An empty list, as judged by CommonUtils.isNotEmpty, skips the loop, so the lookups
 * return false or null and deletion does nothing.
 */
package com.valnoza.ui.main.me.reminder.bean;

import com.valnoza.ui.main.home.bean.ProductBean;
import com.valnoza.ui.main.home.bean.SkuBean;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class ReminderSkuBean implements Serializable{
    public int product_id;
    public int sku_id;
    public int id;

    public ReminderSkuBean(){}

    public ReminderSkuBean(int product_id, int sku_id) {
        this.product_id = product_id;
        this.sku_id = sku_id;
    }

    /**
     * Matches only when both the SKU id and the given product id agree, so the same SKU id under
     * another product gives false.
     */
    public static boolean isSelectReminderSku(List<ReminderSkuBean> reminderSkus, SkuBean skuBean,int product_id) {
        if (CommonUtils.isNotEmpty(reminderSkus)) {
            for (ReminderSkuBean reminderSku : reminderSkus) {
                if (reminderSku.sku_id == skuBean.sku_id&&product_id==reminderSku.product_id) return true;
            }
        }
        return false;
    }
    /**
     * Compares the SKU id alone and ignores the product.
     */
    public static boolean isSelectReminderSku(List<ReminderSkuBean> reminderSkus, SkuBean skuBean) {
        if (CommonUtils.isNotEmpty(reminderSkus)) {
            for (ReminderSkuBean reminderSku : reminderSkus) {
                if (reminderSku.sku_id == skuBean.sku_id) return true;
            }
        }
        return false;
    }
    /**
     * Same test as the SKU-bean form but takes the raw id.
     */
    public static boolean isSelectReminderSku(List<ReminderSkuBean> reminderSkus, int sku_id) {
        if (CommonUtils.isNotEmpty(reminderSkus)) {
            for (ReminderSkuBean reminderSku : reminderSkus) {
                if (reminderSku.sku_id == sku_id) return true;
            }
        }
        return false;
    }
    /**
     * Removes only the first entry with that SKU id; any duplicates stay.
     */
    public static void deleteReminderSku(List<ReminderSkuBean> reminderSkus, int sku_id) {
        if (CommonUtils.isNotEmpty(reminderSkus)) {
            for (ReminderSkuBean reminderSku : reminderSkus) {
                if (reminderSku.sku_id == sku_id) {
                    // Returning right after the removal ends the loop, so the iterator is never
                    // advanced over the changed list.
                    reminderSkus.remove(reminderSku);
                    return;
                }
            }
        }
    }

    /**
     * Gives the first link whose product id matches, or null when none does or the list is empty.
     */
    public static ReminderSkuBean getSelectReminderSku(List<ReminderSkuBean> reminderSkus, ProductBean productBean) {
        if (CommonUtils.isNotEmpty(reminderSkus)) {
            for (ReminderSkuBean reminderSku : reminderSkus) {
                if (reminderSku.product_id == productBean.product_id ) return reminderSku;
            }
        }
        return null;
    }

}
