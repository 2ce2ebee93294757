package com.valnoza.utils;

import android.content.Context;

import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.SizeBean;

import java.util.List;

/**
 * Size and category lists (ListFillUtils under other names), and dp → px.
 */
public class SizeUtils extends ListFillUtils {

    public static void initSizeCategories(Context context, List<CategoryCommonBean> categories) {
        fillCategories(context, categories);
    }

    public static void initSizes(Context context, List<SizeBean> sizes) {
        fillDefaultSizes(context, sizes);
    }

    /** the sizes, with the user's saved default sizes selected */
    public static void loadSizes(Context context, List<SizeBean> sizes) {
        fillSelectedSizes(context, sizes);
    }

    public static int dpToPx(Context context, float dip) {
        return CommonUtils.dipToPx(context, dip);
    }
}
