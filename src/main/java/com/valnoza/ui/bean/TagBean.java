/*
 * Represents a selectable tag and offers static helpers over tag lists: joining the ids of
 * selected tags, counting selected tags, and converting tags or plain strings into
 * CategoryCommonBean items. The selection helpers read only isSelected, which callers set
 * beforehand.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagBean implements Serializable {
    public String tagId;
    public String tagName;
    public boolean isSelected;

    public String imgUrl;

    /**
     * 获取选中的tag的id列表，用于访问服务端post接口
     *
     * @param list 标签列表
     * @return 以","分隔的选中tag id
     */
    public static String getSelectTagID(List<TagBean> list) {
        StringBuffer ids = new StringBuffer();
        // A null or empty list returns "" without iterating.
        if (!CommonUtils.isNotEmpty(list)) return ids.toString();
        for (TagBean bean : list) {
            if (bean.isSelected) {
                ids.append(bean.tagId).append(",");
            }
        }
        //去掉末尾的","
        String result = ids.toString();
        // With no tag selected, result is empty, and returning here keeps substring(0, -1) from
        // being called.
        if (TextUtils.isEmpty(result)) return result;
        // Drops the single trailing comma: selected ids 3 and 7 build "3,7," and return "3,7".
        result = result.substring(0, ids.length() - 1);
        return result;
    }

    /**
     * 获取选中的数量
     */
    public static int getSelectTagSize(List<TagBean> list) {
        int num = 0;
        if (CommonUtils.isNotEmpty(list)) {
            for (TagBean bean : list) {
                if (bean.isSelected) {
                    num++;
                }
            }
        }
        return num;
    }

    public static List<CategoryCommonBean> getCommonBean(List<TagBean> tagBeanList) {
        List<CategoryCommonBean> list = new ArrayList<>();
        if (tagBeanList == null) return list;
        for (TagBean bean : tagBeanList) {
            list.add(new CategoryCommonBean(bean.tagId, bean.tagName));
        }
        return list;
    }

    /**
     * Each string serves as both the id and the display name of its CategoryCommonBean.
     */
    public static List<CategoryCommonBean> getCommonStringBean(List<String> tagBeanList) {
        List<CategoryCommonBean> list = new ArrayList<>();
        if (tagBeanList == null) return list;
        for (String bean : tagBeanList) {
            list.add(new CategoryCommonBean(bean, bean));
        }
        return list;
    }

}
