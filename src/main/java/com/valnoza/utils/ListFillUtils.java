/*
 * Refills caller-owned lists with labels from SkuBean.getSizeText, either as size options or as
 * category entries. Each method returns at once on null and otherwise clears the given list in
 * place, so the caller's reference stays valid.
 */
package com.valnoza.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.SizeBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.prefs.UserPrefs;

import java.util.Arrays;
import java.util.List;

public class ListFillUtils {

    /**
     * 填充默认的sizeList
     */
    public static void fillDefaultSizes(Context activity, List<SizeBean> defaultSizeBeen) {
        if (defaultSizeBeen == null) {
            return;
        }
        defaultSizeBeen.clear();
        SizeBean sizeBean;
        // Indexes 0 to 4 give five options, all unselected.
        for (int i = 0; i < 5; i++) {
            sizeBean = new SizeBean(SkuBean.getSizeText(activity, i), false);
            defaultSizeBeen.add(sizeBean);
        }
    }

    /**
     * 填充sizeList，并选中已保存的默认尺码
     */
    public static void fillSelectedSizes(Context activity, List<SizeBean> defaultSizeBeen) {
        if (defaultSizeBeen == null) {
            return;
        }
        defaultSizeBeen.clear();
        // The saved preference is a comma-separated string. With "S,M" stored, only options whose
        // label equals exactly "S" or "M" are selected. When nothing is saved, the list stays
        // empty and is not filled with defaults.
        String defaultSiz = UserPrefs.getInstance().getString("default_size");
        if (!TextUtils.isEmpty(defaultSiz)) {
            String[] sizes = defaultSiz.split(",");
            List<String> sizeList = Arrays.asList(sizes);
            SizeBean sizeBean;
            for (int i = 0; i < 5; i++) {
                String sizeStr = SkuBean.getSizeText(activity, i);
                sizeBean = new SizeBean(sizeStr, sizeList.contains(sizeStr));
                defaultSizeBeen.add(sizeBean);
            }
        }
    }

    /**
     * 填充分类列表
     */
    public static void fillCategories(Context activity, List<CategoryCommonBean> categories) {
        if (categories == null) {
            return;
        }
        categories.clear();
        CategoryCommonBean categoryBean;
        // Six entries, indexes 0 to 5, which is one more than the size lists.
        for (int i = 0; i < 6; i++) {
            categoryBean = new CategoryCommonBean(SkuBean.getSizeText(activity, i));
            categories.add(categoryBean);
        }
    }


    /**
     * Delegates to fillCategories, so it fills category entries, not SizeBean options.
     */
    public static void fillSizeList(Context activity, List<CategoryCommonBean> categories) {
        fillCategories(activity, categories);
    }

}
