/*
 * Holds one color option on the filter page, plus static helpers that read and write the
 * isSelected flag across a list of options. resetSelectType loads a selection from a
 * comma-separated id string, and initType clears it. getTypeSelectID and getColorSelectID turn the
 * selection back into such a string, so a selection can round-trip through text like "301,302".
 * getSelectType and getHotType copy matching options into a list the caller supplies, and
 * getColorList maps options to CategoryCommonBean pairs of id and image path.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 颜色信息
 */
public class ColorBean implements Serializable {

    /**
     * id : 301
     * colorName : 红色系
     * isHot : 0
     */

    public int id;
    public String colorName;
    public String imagePath;
    /**
     * getHotType treats only the value 1 as hot; the sample shows 0 for an option that is not hot.
     */
    public int isHot;
    public boolean hotBool;
    /**
     * Selection state kept on the client; every helper below reads or writes this flag rather than
     * keeping a separate set.
     */
    public boolean isSelected;

    public static List<CategoryCommonBean> getColorList(List<ColorBean> colorBeen) {
        List<CategoryCommonBean> keyValueBeen = new ArrayList<>();
        // An input rejected by CommonUtils.isNotEmpty yields a new empty list rather than null, so
        // callers can iterate the result directly.
        if (!CommonUtils.isNotEmpty(colorBeen))
            return keyValueBeen;
        for (ColorBean colorBean : colorBeen) {
            // The int id becomes the string key, so id 301 becomes "301", paired with imagePath.
            CategoryCommonBean keyValueBean = new CategoryCommonBean(String.valueOf(colorBean.id), colorBean.imagePath);
            keyValueBeen.add(keyValueBean);
        }
        return keyValueBeen;
    }

    public static boolean isColorSelect(List<ColorBean> colorBeen) {
        if (!CommonUtils.isNotEmpty(colorBeen))
            return false;
        for (ColorBean colorBean : colorBeen) {
            if (colorBean.isSelected)
                return true;
        }
        return false;
    }

    /**
     * 筛选页面选择的颜色
     * @param colorBeen
     * @param select
     */
    public static void getSelectType(List<ColorBean> colorBeen, List<ColorBean> select) {
        if (!CommonUtils.isNotEmpty(colorBeen) || select == null)
            return;
        // The output list is cleared first, so afterwards it holds exactly the selected options in
        // source order; when the source is rejected, the output list is left untouched.
        select.clear();
        for (ColorBean item : colorBeen) {
            if(item.isSelected) {
                select.add(item);
            }
        }
    }

    /**
     * 筛选页面选择的颜色
     */
    public static String getTypeSelectID(List<ColorBean> selects) {
        StringBuffer selectIDS = new StringBuffer();
        if (!CommonUtils.isNotEmpty(selects))
            return selectIDS.toString();
        for (ColorBean bean : selects) {
            if (bean.isSelected) {
                selectIDS.append(bean.id);
                selectIDS.append(",");
            }
        }
        String selectId = selectIDS.toString();
        // Each selected id is followed by a comma, so ids 301 and 305 give "301,305,", and the
        // substring drops the trailing comma to give "301,305". With nothing selected the string
        // stays empty and is returned as it is, which avoids substring(0, -1).
        return TextUtils.isEmpty(selectId) ? selectId : selectId.substring(0, selectIDS.length() - 1);
    }

    /**
     * 筛选页面选择的颜色
     */
    public static String getColorSelectID(List<ColorBean> selects) {
        // Same steps as getTypeSelectID: the selected ids are joined with commas and the trailing
        // comma is removed.
        StringBuffer selectIDS = new StringBuffer();
        if (!CommonUtils.isNotEmpty(selects))
            return selectIDS.toString();
        for (ColorBean bean : selects) {
            if (bean.isSelected) {
                selectIDS.append(bean.id);
                selectIDS.append(",");
            }
        }
        String selectId = selectIDS.toString();
        return TextUtils.isEmpty(selectId) ? selectId : selectId.substring(0, selectIDS.length() - 1);
    }

    /**
     * 初始化数据
     * @param types
     */
    public static void initType(List<ColorBean> types) {
        if (!CommonUtils.isNotEmpty(types)) return;
        Iterator<ColorBean> iterator = types.iterator();
        while (iterator.hasNext()) {
            iterator.next().isSelected = false;
        }
    }

    /**
     * 设置选中的类型
     * @param types
     * @param ids
     */
    public static void resetSelectType(List<ColorBean> types, String ids) {
        if (!CommonUtils.isNotEmpty(types)) return;
        // An empty or null ids string leaves every flag as it was, rather than clearing them.
        if (!TextUtils.isEmpty(ids)) {
            List<String> temps = Arrays.asList(ids.split(","));
            for (ColorBean bean : types) {
                // Matching is by exact string, so "301" matches id 301 but " 301" with a space
                // does not; any option whose id is absent from the string is deselected.
                bean.isSelected = temps.contains(bean.id + "");
            }
        }
    }

    /**
     * 获取热门类型
     * @param types
     * @param select
     */
    public static void getHotType(List<ColorBean> types, List<ColorBean> select) {
        if (!CommonUtils.isNotEmpty(types) || select == null)
            return;
        // Unlike getSelectType, select is not cleared here, so hot options are appended after
        // whatever it already holds, and repeated calls add duplicates.
        for (ColorBean item : types) {
            if (item.isHot == 1) {
                select.add(item);
            }
        }
    }
}
