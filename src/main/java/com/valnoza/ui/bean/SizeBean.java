/*
 * Represents one size option with a selected flag, plus static helpers that clear, read, count,
 * join and sync the flags across a list. Every helper returns early when CommonUtils reports that
 * the list is not non-empty.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 尺码
 */
public class SizeBean implements Serializable {

    public String sizeName;
    public boolean isSelect;

    public SizeBean(String sizeName, boolean isSelect) {
        this.sizeName = sizeName;
        this.isSelect = isSelect;
    }

    /**
     * 重置选定的类型
     *
     * @param list
     */
    public static void resetSelect(List<SizeBean> list) {
        if (!CommonUtils.isListNotEmpty(list)) {
            return;
        }
        for (SizeBean bean : list) {
            bean.isSelect = false;
        }
    }


    /**
     * 获取选定的类型
     *
     * @param list
     */
    public static String getCategorySelect(List<SizeBean> list) {
        if (!CommonUtils.isListNotEmpty(list)) {
            return "";
        }
        // Returns only the first selected name: with several selected the rest are ignored, and
        // with none the result is empty.
        for (SizeBean bean : list) {
            if (bean.isSelect) {
                return bean.sizeName;
            }
        }
        return "";
    }

    /**
     * 获取选择的个数
     *
     * @param list
     * @return
     */
    public static int getSelectNum(List<SizeBean> list) {
        if (!CommonUtils.isListNotEmpty(list)) {
            return 0;
        }
        int num = 0;
        for (SizeBean bean : list) {
            if (bean.isSelect) {
                num++;
            }
        }
        return num;
    }

    /**
     * 获取发布的尺码
     *
     * @param list
     * @return
     */
    public static String getSelectSize(List<SizeBean> list) {
        StringBuffer size = new StringBuffer();
        if (!CommonUtils.isListNotEmpty(list)) {
            return size.toString();
        }
        for (SizeBean bean : list) {
            if (bean.isSelect) {
                // A selected item's sizeName must be non-null here, and 均码 is written as F.
                // Example: selected S and 均码 build "S,F,".
                size.append(bean.sizeName.equals("均码") ? "F" : bean.sizeName).append(",");
            }
        }
        String result = size.toString();
        if (TextUtils.isEmpty(result)) {
            return result;
        }
        // Drops the trailing comma, turning "S,F," into "S,F". An empty result has already
        // returned above, so the length is never zero here.
        return result.substring(0, size.length() - 1);
    }

    /**
     * 获取提交的尺码数据
     *
     * @param list      全部
     * @param resultSet 结果
     */
    public static void getSubmitSelectSize(List<SizeBean> list, List<SizeBean> resultSet) {
        if (!CommonUtils.isListNotEmpty(list)) {
            return;
        }
        for (SizeBean bean : list) {
            // contains relies on equals, which SizeBean does not override, so only the same object
            // instances count as matches. resultSet must be non-null.
            bean.isSelect = resultSet.contains(bean);
        }
    }
}
