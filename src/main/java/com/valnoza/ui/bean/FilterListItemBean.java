/*
 * Models one entry in a filter list, either a selectable item or a section header chosen by type,
 * with flags for brand and price entries and an optional price range. The entry named 全部单品 stands
 * for the default selection. Static helpers build that entry and test whether a list holds only
 * it.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选二级
 */
public class FilterListItemBean implements Serializable {

    /**
     * Stays 0, which is ITEM, when the second constructor is used, since an int field starts at
     * zero.
     */
    public int type;
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    public String filterName;
    public String filterId;
    public boolean isBrand;// 标记是品牌
    public boolean isPrice;// 是否是价格
    public boolean isSelect;
    public String minPrice;
    public String maxPrice;

    public String imageUrl;// 品牌筛选图片 的 URL

    public FilterListItemBean(int type, String filterName) {
        this.type = type;
        this.filterName = filterName;
    }

    public FilterListItemBean(String filterName, boolean isSelect) {
        this.filterName = filterName;
        this.isSelect = isSelect;
    }

    /**
     * 获取默认item
     *
     * @return
     */
    public static FilterListItemBean getDefaultItemBean() {
        return new FilterListItemBean("全部单品", true);
    }

    public boolean isDefaultAll() {
        // Compares by name only, so any entry whose filterName is 全部单品 counts as the default,
        // whatever its select state.
        return "全部单品".equals(filterName);
    }

    /**
     * list列表是否是默认的  只有全部单品
     *
     * @param items
     * @return
     */
    public static boolean isDefaultAllList(List<FilterListItemBean> items) {
        // True only for a non-empty list of exactly one element named 全部单品; for example, [全部单品, X]
        // gives false, and so does an empty list.
        if (CommonUtils.isNotEmpty(items) && items.size() == 1 && "全部单品".equals(items.get(0).filterName)) {
            return true;
        }
        return false;
    }

}
