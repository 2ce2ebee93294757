/*
 * Serializable SKU record pairing a size code with stock and sku id, plus two client-only flags
 * for selection and reminder state. Static helpers translate between size codes and indexes, build
 * a fixed six-slot size grid from a product's SKUs, join sizes into display text, and refresh
 * isReminder from a reminder list.
 */
package com.valnoza.ui.main.home.bean;

import android.content.Context;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品SKU对象
 */
public class SkuBean implements Serializable {
    // 尺码
    //取值范围是xs,s,m,l,xl,f
    public String size;

    // 库存数量
    public int stock;
    // skuid
    public int sku_id;

    /*********下面两个字段，是本地使用的**********/
    public boolean isSelected = false;
    public boolean isReminder = false;

    /**
     * 根据尺码的字符串获取尺码的位置0、xs，1、s，2、m，3、l，4、xl，5、f
     */
    public int getPosition() {
        // Matching ignores case, so "XL" and "xl" both give 4; any other code gives -1, and a null
        // size throws.
        if (size.equalsIgnoreCase("xs")) {
            return 0;
        } else if (size.equalsIgnoreCase("s")) {
            return 1;
        } else if (size.equalsIgnoreCase("m")) {
            return 2;
        } else if (size.equalsIgnoreCase("l")) {
            return 3;
        } else if (size.equalsIgnoreCase("xl")) {
            return 4;
        } else if (size.equalsIgnoreCase("f")) {
            return 5;
        } else {
            return -1;
        }
    }

    /**
     * 根据尺码的index获取尺码字符串 <br>
     * <font color="red">0,全部；1xs；2、s；3、m；4、l；5、xl；6、f</font>
     */
    public static String getSize(int index) {
        // Index here is one higher than getPosition's, because 0 stands for all sizes joined by
        // commas; e.g. getSize(3) is "m" while getPosition gives 2 for "m". Indexes outside 0..6
        // return the empty string.
        String key = "";
        switch (index) {
            case 0:
                key = "xs,s,m,l,xl,f";
                break;
            case 1:
                key = "xs";
                break;
            case 2:
                key = "s";
                break;
            case 3:
                key = "m";
                break;
            case 4:
                key = "l";
                break;
            case 5:
                key = "xl";
                break;
            case 6:
                key = "f";
                break;
        }

        return key;
    }

    /**
     * 根据尺码index来获取尺码的显示文字
     */
    public static String getSizeText(Context context, int index) {
        // Uses the same index scheme as getSize; an index with no case, including 6, returns the
        // empty string.
        String key = "";
        switch (index) {
            case 0:
                key = context.getString(R.string.strSize6);
                break;
            case 1:
                key = context.getString(2131100142);
                break;
            case 2:
                key = context.getString(2131100141);
                break;
            case 3:
                key = context.getString(2131100140);
                break;
            case 4:
                key = context.getString(2131100143);
                break;
            case 5:
                key = context.getString(2131100138);
                break;
        }
        return key;
    }

    /**
     * 根据sku列表的尺码获取所有的尺码
     */
    public static void getSkuList(List<SkuBean> justSize, List<SkuBean> skuList) {
        if (justSize != null) {
            // The output list is cleared first, so it ends with exactly six entries, one per
            // position 0..5 in xs, s, m, l, xl, f order.
            justSize.clear();
            boolean flag;
            for (int i = 0; i < 6; i++) {
                flag = false;
                for (SkuBean skuBean : skuList) {
                    // Only the first SKU with a matching size fills a slot; later SKUs of the same
                    // size are ignored.
                    if (skuBean.getPosition() == i) {
                        justSize.add(skuBean);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    // A blank SkuBean with null size and zero stock fills a size the product
                    // lacks, keeping each slot index equal to its getPosition value.
                    justSize.add(new SkuBean());
                }
            }
        }
    }

    /**
     * 获取商品所有的库存尺码
     */
    public static String getSkuSize(List<SkuBean> skuList) {
        if (CommonUtils.isNotEmpty(skuList)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (SkuBean skuBean : skuList) {
                // Each size is followed by a space and the substring then drops the last one, e.g.
                // sizes s and m give "s m".
                stringBuffer.append(skuBean.size + " ");
            }
            return stringBuffer.substring(0, stringBuffer.length() - 1).toString();
        }
        return "";
    }

    /**
     * 更新sku列表的上提
     */
    public static void updateSkuReminder(List<SkuBean> skuList, List<ReminderSkuBean> reminders) {
        if (CommonUtils.isNotEmpty(skuList)) {
            if (CommonUtils.isNotEmpty(reminders)) {
                for (SkuBean skuBean : skuList) {
                    if (ReminderSkuBean.isSelectReminderSku(reminders, skuBean)) {
                        skuBean.isReminder = true;
                    } else {
                        skuBean.isReminder = false;
                    }
                }
            } else {
                // No reminders means every flag is cleared; unlike ProductBean's version, the
                // match here is passed only the SKU, not a product id.
                for (SkuBean skuBean : skuList) {
                    skuBean.isReminder = false;
                }
            }
        }
    }
}
