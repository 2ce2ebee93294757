package com.valnoza.utils;

import android.content.Context;

import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.SizeBean;

import java.util.List;

/**
 * Size and category lists: ListFillUtils under other names.
 */
public class CategoryUtils extends ListFillUtils {

    public static void fillCategoryList(Context context, List<CategoryCommonBean> categories) {
        fillCategories(context, categories);
    }

    public static void initSizeList(Context context, List<CategoryCommonBean> sizes) {
        fillCategories(context, sizes);
    }

    /** the sizes, with the user's saved default sizes selected */
    public static void loadSizes(Context context, List<SizeBean> sizes) {
        fillSelectedSizes(context, sizes);
    }
}
