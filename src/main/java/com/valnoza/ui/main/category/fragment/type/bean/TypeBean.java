/*
 * Holds one product-category record with a selection flag, plus static helpers over lists of
 * categories. The helpers check whether any category is selected, clear all flags, collect hot or
 * selected categories into a second list, and restore flags from a saved list. getColorSelectID
 * and getTypeSelectID build the same comma-separated id string. Each helper does nothing when
 * CommonUtils.isNotEmpty rejects the source list.
 */
package com.valnoza.ui.main.category.fragment.type.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class TypeBean implements Serializable {

    /**
     * id : 1
     * name : 墨镜
     * is_hot : 1
     */

    public int id;
    public String name;
    public String pic;
    public int is_hot;
    /**
     * Only the helpers and their callers change this flag. It is the whole selection state of a
     * list.
     */
    public boolean isSelected;

    /**
     * 品类是否选中
     */
    public static boolean isTypeSelect(List<TypeBean> mBeanList) {
        if (CommonUtils.isNotEmpty(mBeanList)) {
            for (TypeBean mBean : mBeanList) {
                if (mBean.isSelected) {
                    // Returns at the first selected category, and otherwise returns false,
                    // including for a rejected list.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化品类
     */
    public static void initType(List<TypeBean> mBeanList) {
        if (CommonUtils.isNotEmpty(mBeanList)) {
            for (TypeBean mBean : mBeanList) {
                mBean.isSelected = false;
            }
        }
    }

    /**
     * 获取热门的品类
     */
    public static void getHotType(List<TypeBean> mBeanList, List<TypeBean> mSelectList) {
        // Unlike getSelectType, this appends without clearing, so calling it twice on the same
        // target lists each hot category twice.
        if (CommonUtils.isNotEmpty(mBeanList) && mSelectList != null) {
            for (TypeBean mBean : mBeanList) {
                // Only an is_hot value of exactly 1 counts as hot.
                if (mBean.is_hot == 1) {
                    mSelectList.add(mBean);
                }
            }
        }
    }

    /**
     * 获取选定的品类
     */
    public static void getSelectType(List<TypeBean> mBeanList, List<TypeBean> mSelectList) {
        if (CommonUtils.isNotEmpty(mBeanList) && mSelectList != null) {
            // The target ends up holding only the current selection. A rejected source leaves the
            // target unchanged.
            mSelectList.clear();
            for (TypeBean mBean : mBeanList) {
                if (mBean.isSelected) {
                    mSelectList.add(mBean);
                }
            }
        }
    }

    /**
     * 获取选中品类的ID
     */
    public static String getColorSelectID(List<TypeBean> mList) {
        StringBuffer mBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(mList)) {
            return mBuffer.toString();
        }
        // Selected ids 1 and 4 give "1,4," and then "1,4". With none selected the result is "".
        for (TypeBean mBean : mList) {
            if (mBean.isSelected) {
                mBuffer.append(mBean.id);
                mBuffer.append(",");
            }
        }
        String mResult = mBuffer.toString();
        if (!TextUtils.isEmpty(mResult)) {
            mResult = mResult.substring(0, (mBuffer.length() - 1));
        }
        return mResult;
    }

    /**
     * 重置品类
     */
    public static void resetSelectType(List<TypeBean> mBeanList,
                                       List<TypeBean> mSelectList) {
        // An empty saved list changes nothing rather than clearing the flags.
        if (CommonUtils.isNotEmpty(mBeanList) && CommonUtils.isNotEmpty(mSelectList)) {
            for (TypeBean mBean : mBeanList) {
                // equals is not overridden, so matching is by object identity. The saved list must
                // hold the same instances, such as those collected by getSelectType.
                if (mSelectList.contains(mBean)) {
                    mBean.isSelected = true;
                } else {
                    mBean.isSelected = false;
                }
            }
        }
    }

    /**
     * 获取选中品类的ID
     */
    public static String getTypeSelectID(List<TypeBean> mList) {
        StringBuffer mBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(mList)) {
            return mBuffer.toString();
        }
        for (TypeBean mBean : mList) {
            if (mBean.isSelected) {
                mBuffer.append(mBean.id);
                mBuffer.append(",");
            }
        }
        String mResult = mBuffer.toString();
        if (!TextUtils.isEmpty(mResult)) {
            // Drops the single trailing comma. mBuffer and mResult have the same length here.
            mResult = mResult.substring(0, (mBuffer.length() - 1));
        }
        return mResult;
    }
}
