/*
 * Models one SKU size with stock, restock and selection fields, and gathers static helpers that
 * turn SKU lists into display data. Six fixed size slots run XS, S, M, L, XL, F as positions 0 to
 * 5: getPosition maps a size to its slot, getSize and getSizeText map back, and getSkuList uses
 * the mapping to lay out a six-slot list. The other helpers join sizes into strings or colored
 * text, showing F as 均码 or the free-size resource, and read or clear the isSelected flag.
 */
package com.valnoza.ui.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class SkuBean implements Serializable {

    public String skuId;
    public int sku_id;//列表页商品sku_id
    public int productId;
    public int product_id;
    public String size;
    public int stock;//存货
    public int newStock;//刷新后次日达库存
    public int new_stock;//商品列表页库存
    public int delay;//1代表进入全国仓补货状态，0代表不是
    public int sort;//排序
    public SkuSizeInfoBean skuSizeInfo;
    public String delayDesc;
    public String countrywideText;
    /**
     * 0 marks a normal SKU, and the no-argument constructor keeps that default.
     */
    public int type = 0;// 0代表是正常SKU
    public String sizeDesc;//用于搜索列表的尺码展示

    /**
     * resetSize clears this flag, and getSelectSize returns the first bean holding it.
     */
    public boolean isSelected = false;//用于计算尺码选择等状态
    public boolean isReminder = false;//用于数据绑定

    public SkuBean() {
    }

    public SkuBean(int type) {
        this.type = type;
    }

    /**
     * 格式化后的尺码 例如 XS,覆盖 size
     */
    public String formatSize;


    /**
     * Compares size ignoring case, so "XL" and "xl" both give 4. Any size outside the six slots
     * gives -1, and size must be non-null.
     */
    public int getPosition() {
        if (size.equalsIgnoreCase("xs")) {
            return 0;
        }
        if (size.equalsIgnoreCase("s")) {
            return 1;
        }
        if (size.equalsIgnoreCase("m")) {
            return 2;
        }
        if (size.equalsIgnoreCase("l")) {
            return 3;
        }
        if (size.equalsIgnoreCase("xl")) {
            return 4;
        }
        if (size.equalsIgnoreCase("f")) {
            return 5;
        }
        return -1;
    }

    /**
     * Refills totalList with exactly six entries in slot order, taking the first bean of list at
     * each position and a blank SkuBean where none matches. Example: list [m, xs] gives [xs,
     * blank, m, blank, blank, blank]. list must be non-null when totalList is not, and blanks have
     * a null size, so calling getPosition on them throws.
     */
    public static void getSkuList(List<SkuBean> totalList, List<SkuBean> list) {
        if (totalList == null) return;
        totalList.clear();
        boolean isConstains = false;
        for (int i = 0; i < 6; i++) {
            isConstains = false;
            for (SkuBean bean : list) {
                if (bean.getPosition() == i) {
                    totalList.add(bean);
                    isConstains = true;
                    break;
                }
            }
            if (!isConstains) {
                totalList.add(new SkuBean());
            }
        }
    }

    /**
     * 该商品是否有补货中且有库存的尺码
     *
     * @param skuList
     * @return
     */
    public static boolean hasDelaySize(List<SkuBean> skuList) {
        if (skuList == null) return false;
        for (SkuBean bean : skuList) {
            // All three conditions must hold on one bean: restocking, in stock, and a non-empty
            // restock text.
            if (bean.delay > 0 && bean.stock > 0 && !TextUtils.isEmpty(bean.delayDesc)) {
                return true;
            }
        }
        return false;
    }

    public static void resetSize(List<SkuBean> skuList) {
        if (skuList == null) return;
        for (SkuBean bean : skuList) {
            bean.isSelected = false;
        }
    }

    public static SkuBean getSelectSize(List<SkuBean> skuList) {
        if (skuList == null) return null;
        for (SkuBean bean : skuList) {
            if (bean.isSelected) {
                return bean;
            }
        }
        return null;
    }

    public static boolean isEqualSize(SkuBean skuBean, SkuBean selectSkuBean) {
        if (skuBean != null && selectSkuBean != null) {
            // Unlike getPosition, this comparison is case-sensitive, and skuBean.size must be
            // non-null.
            return skuBean.size.equals(selectSkuBean.size);
        }
        return false;
    }

    public static String getSkuSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return "";
        }
        StringBuffer skuSize = new StringBuffer();
        // Example: "xs,f" splits into xs and f and builds "xs、均码、", and the trailing separator is
        // then cut to give "xs、均码".
        String[] sizes = size.split(",");
        for (String value : sizes) {
            if ("f".equalsIgnoreCase(value)) {
                skuSize.append("均码、");
            } else {
                skuSize.append(value).append("、");
            }
        }
        // Reached when the split yields no pieces, as for the input ",".
        if (skuSize.length() == 0) {
            return "";
        }
        return skuSize.substring(0, skuSize.length() - 1).toString();
    }

    public static String getCommentSize(Context context, String size) {
        if (TextUtils.isEmpty(size)) {
            return "";
        }
        String[] sizes = size.split(",");
        // A single size is returned as given, so "f" alone stays "f".
        if (sizes.length == 1) {
            return sizes[0];
        }
        // Only the last size is checked for F. Example: "s,m,f" yields s joined by a hyphen to the
        // free-size resource text, and middle sizes never appear.
        if (sizes[sizes.length - 1].equalsIgnoreCase("f")) {
            sizes[sizes.length - 1] = context.getResources().getString(R.string.yies_text_size_free);
        }
        return sizes[0] + "-" + sizes[sizes.length - 1];
    }


    /**
     * 获取size 尺码
     *
     * @param position
     * @return
     */
    public static String getSize(int position) {
        // Inverse of getPosition for 0 to 5, returning lowercase codes. Any other position gives
        // an empty string.
        String size = "";
        switch (position) {
            case 0://xs
                size = "xs";
                break;
            case 1://s
                size = "s";
                break;
            case 2://m
                size = "m";
                break;
            case 3://l
                size = "l";
                break;
            case 4://xl
                size = "xl";
                break;
            case 5://F
                size = "f";
                break;
            default:
                break;
        }
        return size;
    }

    public static String getSize(Context context, String size) {
        // An empty size is treated the same as F and shown as the free-size resource text.
        if (TextUtils.isEmpty(size) || "f".equalsIgnoreCase(size)) {
            return context.getResources().getString(R.string.yies_text_size_free);
        }
        return size;
    }

    /**
     * 获取size 尺码
     *
     * @param position
     * @return
     */
    public static String getSizeText(Context context, int position) {
        // Same slot order as getSize(int), but returns localized resource strings. Unknown
        // positions give an empty string.
        String size = "";
        switch (position) {
            case 0://xs
                size = context.getString(R.string.yies_text_size_xs);
                break;
            case 1://s
                size = context.getString(R.string.yies_text_size_s);
                break;
            case 2://m
                size = context.getString(R.string.yies_text_size_m);
                break;
            case 3://l
                size = context.getString(R.string.yies_text_size_l);
                break;
            case 4://xl
                size = context.getString(R.string.yies_text_size_xl);
                break;
            case 5://F
                size = context.getString(R.string.yies_text_size_f);
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * 获取存在尺码
     *
     * @param skuList
     * @return
     */
    public static String getSearchSkuSize(List<SkuBean> skuList) {
        if (!CommonUtils.isListNotEmpty(skuList)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (SkuBean bean : skuList) {
            if ("f".equalsIgnoreCase(bean.size)) {
                buffer.append("均码 ");
            } else {
                buffer.append(bean.size).append(" ");
            }
        }
        if (buffer.length() == 0) {
            return "";
        }
        // Cuts the single trailing space. Example: sizes s and f give "s 均码".
        return buffer.substring(0, buffer.length() - 1).toString();
    }

    /**
     * 获取存在尺码
     *
     * @param skuList
     * @return
     */
    public static SpannableString getSkuSizeSpannable(List<SkuBean> skuList) {
        if (!CommonUtils.isListNotEmpty(skuList)) {
            return new SpannableString("");
        }
        // Builds the text first. Each F contributes "均码 " (three characters) and any other size
        // its length plus one space, and those widths are reused below to place the spans.
        StringBuffer buffer = new StringBuffer();
        for (SkuBean bean : skuList) {
            if ("f".equalsIgnoreCase(bean.size)) {
                buffer.append("均码").append(" ");
            } else {
                buffer.append(bean.size).append(" ");
            }
        }
        SpannableString spannableString = new SpannableString(buffer.toString());
        // isResponse holds whether the current run of adjacent sizes is in stock, and null means
        // no bean has been seen yet. startNum to endNum covers the run so far.
        Boolean isResponse = null;
        int startNum = 0;
        int endNum = 0;
        for (SkuBean bean : skuList) {
            if (bean.stock > 0) {
                if (isResponse == null) {
                    isResponse = true;
                }
                if (!isResponse) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#d2d2d2")), startNum, endNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    startNum = endNum;
                }
                // This width must match what the first loop appended for the bean, or the span
                // offsets drift.
                endNum += "f".equalsIgnoreCase(bean.size) ? 3 : bean.size.length() + 1;
                isResponse = true;
            } else {
                if (isResponse == null) {
                    isResponse = false;
                }
                if (isResponse) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), startNum, endNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    startNum = endNum;
                }
                endNum += "f".equalsIgnoreCase(bean.size) ? 3 : bean.size.length() + 1;
                isResponse = false;
            }
        }
        // Colors the last run, which no state change closed. Example: s (stock 2), m (0) and f (0)
        // give "s m 均码 ". s spans 0 to 2 in #888888, then m and f form one run from 2 to 7 in
        // #d2d2d2. So in-stock sizes get #888888 and out-of-stock sizes get #d2d2d2.
        if (startNum != endNum) {
            int color = isResponse ? Color.parseColor("#888888") : Color.parseColor("#d2d2d2");
            spannableString.setSpan(new ForegroundColorSpan(color), startNum, endNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 获取可用的尺码
     *
     * @param skuList
     * @param isHasBuy 是否包含无库存的尺码
     * @return
     */
    public static String getSkuSize(List<SkuBean> skuList, boolean isHasBuy) {
        if (!CommonUtils.isListNotEmpty(skuList)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (SkuBean bean : skuList) {
            // With isHasBuy false, sizes with stock of zero or below are skipped, and if all are
            // skipped the result is empty.
            if (!isHasBuy && bean.stock <= 0) {
                continue;
            }
            if ("f".equalsIgnoreCase(bean.size)) {
                buffer.append("均码").append(" ");
            } else {
                buffer.append(bean.size).append(" ");
            }
        }
        if (buffer.length() == 0) {
            return "";
        }
        return buffer.substring(0, buffer.length() - 1).toString();
    }

    /**
     * 详细信息
     */
    public class SkuSizeInfoBean implements Serializable {

        /**
         * Holds the size detail columns. This inner class is non-static, so each instance
         * references its enclosing SkuBean, which Java serialization writes too.
         */
        public List<String> firstColumn;
        public List<ProductSizeInfoDetail> skuSizeDetail;

    }


    /**
     * Like SkuSizeInfoBean, a non-static inner class of SkuBean.
     */
    public class ProductSizeInfoDetail implements Serializable {
        /**
         * column : 尺码
         * size : ["F"]
         */

        public String column;
        public List<String> size;
    }

}
