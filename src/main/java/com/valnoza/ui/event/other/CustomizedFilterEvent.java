/*
 * Result event carrying a CustomizedFilterBean and a title, and copying that filter into
 * caller-owned lists for display. fillCustomizedLists walks each filter section in turn and, when
 * the section is present, swaps its entries into the matching list. Tag groups are split into two
 * lists by their product-type count. getTitle and getTag both return the title.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.event.product.BaseResultEvent;
import com.valnoza.utils.NumberUtils;

import java.util.List;

public class CustomizedFilterEvent extends BaseResultEvent {
    /**
     * May be null, in which case fillCustomizedLists changes none of the lists.
     */
    private CustomizedFilterBean filter;

    private String title;

    public CustomizedFilterEvent(boolean success, CustomizedFilterBean filter,String title) {
        super(success);
        this.filter = filter;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the given lists with the filter's data; tag groups whose product-type count
     * is 1 go to singleTypeGroups, all others to multiTypeGroups.
     */
    public void fillCustomizedLists(List<CustomizedBean> sizeList, List<CustomizedBean> typeList, List<CustomizedBean> sceneList, List<CustomizedBean> seasonList,List<CustomizedBean> customizedList, List<CustomizedBean> featuredTagsList,  List<CustomizedBean> colorList, List<CustomizedFilterBean.CustomizedGroupBean> singleTypeGroups, List<CustomizedFilterBean.CustomizedGroupBean> multiTypeGroups, List<CustomizedBean> slotList) {
        // Each section is handled on its own, so a null section leaves its list as it was and
        // keeps the older entries. A present section's dataList must be non-null, because addAll
        // on null throws NullPointerException.
        if (filter != null) {
            if (filter.productSizeFilter != null) {
                sizeList.clear();
                sizeList.addAll(filter.productSizeFilter.dataList);
            }
            if (filter.productTypeFilter != null) {
                typeList.clear();
                typeList.addAll(filter.productTypeFilter.dataList);
            }
            if (filter.sceneFilter != null) {
                sceneList.clear();
                sceneList.addAll(filter.sceneFilter.dataList);
            }
            if (filter.productSeasonFilter != null) {
                seasonList.clear();
                seasonList.addAll(filter.productSeasonFilter.dataList);
            }
            if (filter.slotFilter!=null){
                slotList.clear();
                slotList.addAll(filter.slotFilter.dataList);
            }
            if (filter.customizedFilter!=null){
                customizedList.clear();
                customizedList.addAll(filter.customizedFilter.dataList);
            }
            if (filter.featuredTagsFilter != null) {
                featuredTagsList.clear();
                featuredTagsList.addAll(filter.featuredTagsFilter.dataList);
            }
            // Unlike the other sections, colors arrive as a plain list on the bean rather than as
            // a section with a dataList.
            if (filter.colorFilterList != null) {
                colorList.clear();
                colorList.addAll(filter.colorFilterList);
            }
            // These two lists are only appended to and never cleared, so a second call with the
            // same lists adds every group again. For example, a count of 1 goes to
            // singleTypeGroups, while a count of 0 or 2 goes to multiTypeGroups.
            if (filter.tagCategoryList != null) {
                for (CustomizedFilterBean.CustomizedGroupBean groupBean : filter.tagCategoryList) {
                    if (NumberUtils.count(groupBean.allProductTypes) == 1)
                        singleTypeGroups.add(groupBean);
                    else
                        multiTypeGroups.add(groupBean);
                }
            }
        }
    }

    public String getTag() {
        return title;
    }
}
