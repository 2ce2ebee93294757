/*
 * Describes one size option with string stock and delay values, an optional SkuSizeInfoBean and an
 * isSelected flag, plus static helpers over a list of options. Stock and delay are parsed with
 * NumberUtils.parseInt each time a helper runs. resetSize and getSelectSize work as a pair:
 * getSelectSize returns the first flagged entry, so clearing all flags before marking a new one
 * keeps it from returning an older choice.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class NewSkuBean implements Serializable {
    public String skuId;
    public String skuName;
    public String delay;
    public String skuStock;
    public String delayDesc;
    public SkuSizeInfoBean skuSizeInfo;
    public boolean isSelected = false;

    /**
     * A null list is ignored; otherwise every isSelected becomes false.
     */
    public static void resetSize(List<NewSkuBean> newSkuBeans) {
        if (newSkuBeans == null) {
            return;
        }
        Iterator<NewSkuBean> iterator = newSkuBeans.iterator();
        while (iterator.hasNext()) {
            NewSkuBean newSkuBeanTmp = iterator.next();
            newSkuBeanTmp.isSelected = false;
        }
    }

    /**
     * Returns the first entry with isSelected set, or null for a null list or when none is set.
     */
    public static NewSkuBean getSelectSize(List<NewSkuBean> newSkuBeans) {
        if (newSkuBeans == null) {
            return null;
        }
        Iterator<NewSkuBean> iterator = newSkuBeans.iterator();
        while (iterator.hasNext()) {
            NewSkuBean newSkuBeanTmp = iterator.next();
            if (newSkuBeanTmp.isSelected) {
                return newSkuBeanTmp;
            }
        }
        return null;
    }

    /**
     * Compares skuId with each skuName, ignoring case, and decides on the first match only: true
     * when its parsed skuStock is zero or below, false otherwise. An empty skuId, a rejected list
     * or no matching name gives false. Example: skuId "m" with an entry named "M" holding "0"
     * gives true.
     */
    public static boolean isCurrentSkuStock(List<NewSkuBean> newSkuBeans, String skuId) {

        if (TextUtils.isEmpty(skuId) || !CommonUtils.isNotEmpty(newSkuBeans)) {
            return false;
        }
        Iterator<NewSkuBean> iterator = newSkuBeans.iterator();
        while (iterator.hasNext()) {
            NewSkuBean newSkuBeanTmp = iterator.next();
            if (skuId.equalsIgnoreCase(newSkuBeanTmp.skuName)) {
                if (NumberUtils.parseInt(newSkuBeanTmp.skuStock) <= 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True at the first entry with parsed delay above zero, parsed stock above zero and a
     * non-empty delayDesc; an entry with delay "2" but stock "0" does not count. A null list gives
     * false.
     */
    public static boolean hasDelaySize(List<NewSkuBean> newSkuBeans) {
        if (newSkuBeans == null) {
            return false;
        }
        Iterator<NewSkuBean> iterator = newSkuBeans.iterator();
        while (iterator.hasNext()) {
            NewSkuBean newSkuBeanTmp = iterator.next();
            int delay = NumberUtils.parseInt(newSkuBeanTmp.delay);
            int skuStock = NumberUtils.parseInt(newSkuBeanTmp.skuStock);
            if (delay > 0 && skuStock > 0 && !TextUtils.isEmpty(newSkuBeanTmp.delayDesc)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取所有库存
     */
    public static int getAllSkuStock(List<NewSkuBean> newSkuBeans) {
        // A list that CommonUtils.isNotEmpty rejects gives 0.
        if (!CommonUtils.isNotEmpty(newSkuBeans)) {
            return 0;
        }
        int stock = 0;
        Iterator<NewSkuBean> iterator = newSkuBeans.iterator();
        while (iterator.hasNext()) {
            NewSkuBean newSkuBeanTmp = iterator.next();
            // Adds each parsed skuStock to an int total, e.g. "2" and "3" give 5.
            stock = NumberUtils.parseInt(newSkuBeanTmp.skuStock) + stock;
        }
        return stock;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing NewSkuBean; it holds a list of
     * strings and a list of ProductSizeInfoDetail.
     */
    public class SkuSizeInfoBean implements Serializable {

        public List<String> firstColumn;
        public List<ProductSizeInfoDetail> skuSizeDetail;
    }

    /**
     * One column name with its list of size strings; also an inner class tied to a NewSkuBean.
     */
    public class ProductSizeInfoDetail implements Serializable {

        public String column;
        public List<String> size;
    }
}
