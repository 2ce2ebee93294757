/*
 * Holds a serializable brand filter tag with a selection flag, plus a helper that collects the ids
 * of selected tags.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌的标签筛选
 */
public class BrandTagBean implements Serializable {
    public String filterId;
    public String filterName;
    public boolean selected;


    /**
     * Collects the filterId of each selected tag in list order. It returns null, not an empty
     * list, when none are selected, and it calls size() on brandTagList without a null check.
     */
    public static List<String> getFilterIds(List<BrandTagBean> brandTagList) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < brandTagList.size(); i++) {
            BrandTagBean tagBean = brandTagList.get(i);
            if (tagBean.selected) {
                ids.add(tagBean.filterId);
            }
        }
        if (ids.size() == 0) {
            ids = null;
        }
        return ids;
    }
}
