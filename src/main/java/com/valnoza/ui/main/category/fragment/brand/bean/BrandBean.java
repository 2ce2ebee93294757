/*
 * Holds one brand entry for a brand picker and static helpers that keep selection flags in step
 * across lists. Entries are matched by brand_id only, so one brand can exist as separate objects
 * in a full list and a recommended list. getSelectBrand merges the selected entries from both
 * lists, resetSelectBrand and commmSelect copy selection back by id, and getBrandSelectID turns a
 * selection into a comma-separated id string. Every helper does nothing, or returns false or an
 * empty string, when the list it scans is null or empty.
 */
package com.valnoza.ui.main.category.fragment.brand.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌
 */
public class BrandBean implements Serializable {

    public static final int ITEM = 0;
    public static final int SECTION = 1;

    /**
     * Holds one of the two constants above; it starts as ITEM unless a constructor sets it.
     */
    public int type = ITEM;
    public String brand_name;
    public int brand_id;
    public int brand_stock;
    public String is_hot;
    public String logo_image;
    public boolean is_last = false;
    public String brand_index;
    public boolean isSelected = false;


    public BrandBean(int type, String brand_name) {
        this.type = type;
        this.brand_name = brand_name;
    }

    public BrandBean(int type, int brand_id) {
        this.type = type;
        this.brand_id = brand_id;
    }

    /**
     * Compares brand_id only. bean must be non-null, and a null or empty list gives false.
     */
    public static boolean isCommon(List<BrandBean> dataList, BrandBean bean) {
        if (CommonUtils.isNotEmpty(dataList)) {
            for (BrandBean brand : dataList) {
                if (brand.brand_id == bean.brand_id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies bean's selection flag onto the first entry with the same brand_id and then stops, so
     * any later entry with that id keeps its old flag.
     */
    public static void commmSelect(List<BrandBean> dataList, BrandBean bean) {
        if (CommonUtils.isNotEmpty(dataList)) {
            for (BrandBean brand : dataList) {
                if (brand.brand_id == bean.brand_id) {
                    brand.isSelected = bean.isSelected;
                    return;
                }
            }
        }
    }

    public static boolean isBrandSelect(List<BrandBean> dataList) {
        if (CommonUtils.isNotEmpty(dataList)) {
            for (BrandBean brand : dataList) {
                if (brand.isSelected) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds selectedDataList by clearing it and adding every selected entry of dataList in
     * order. It then appends each selected recommended entry whose brand_id is not already there.
     * Example: dataList selects ids 5 and 9 and the recommended list selects 9 and 14, so the
     * result holds 5, 9 and 14. If dataList is null or empty, or selectedDataList is null, the
     * output list is left as it was.
     */
    public static void getSelectBrand(List<BrandBean> dataList, List<BrandBean> recommendDataList, List<BrandBean> selectedDataList) {
        if (CommonUtils.isNotEmpty(dataList) && selectedDataList != null) {
            selectedDataList.clear();
            for (BrandBean brand : dataList) {
                if (brand.isSelected) {
                    selectedDataList.add(brand);
                }
            }
            if (CommonUtils.isNotEmpty(recommendDataList)) {
                for (BrandBean recommendBrand : recommendDataList) {
                    if (recommendBrand.isSelected && !BrandBean.isCommon(selectedDataList, recommendBrand)) {
                        selectedDataList.add(recommendBrand);
                    }
                }
            }
        }
    }

    public static void initBrand(List<BrandBean> dataList) {
        if (CommonUtils.isNotEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelected = false;
            }
        }
    }

    /**
     * Sets each flag to whether that brand_id appears in selectedBrands. When selectedBrands is
     * null or empty nothing is touched, so earlier flags stay.
     */
    public static void resetSelectBrand(List<BrandBean> dataList, List<BrandBean> selectedBrands) {
        if (CommonUtils.isNotEmpty(dataList) && CommonUtils.isNotEmpty(selectedBrands)) {
            for (BrandBean brand : dataList) {
                if (isCommon(selectedBrands, brand)) {
                    brand.isSelected = true;
                } else {
                    brand.isSelected = false;
                }
            }
        }
    }

    /**
     * Joins the ids of entries flagged selected with commas; unflagged entries in the list are
     * skipped.
     */
    public static String getBrandSelectID(List<BrandBean> selectedDataList) {
        StringBuffer sbBrandId = new StringBuffer();
        if (CommonUtils.isNotEmpty(selectedDataList)) {
            // A lone entry named All, in any letter case, yields an empty string instead of an id
            // list.
            if (selectedDataList.size() == 1 && selectedDataList.get(0).brand_name.equalsIgnoreCase("All")) {
                return sbBrandId.toString();
            }
            for (BrandBean brand : selectedDataList) {
                if (brand.isSelected) {
                    sbBrandId.append(brand.brand_id).append(",");
                }
            }
            String strId = sbBrandId.toString();
            if (!TextUtils.isEmpty(strId)) {
                // Drops the trailing comma, so selected ids 12 and 7 build "12,7," and return
                // "12,7".
                strId = strId.substring(0, sbBrandId.length() - 1);
            }
            return strId;
        }
        return sbBrandId.toString();

    }

}
