/*
 * Holds filter data as rows of options, a colour list and grouped tag categories. initData copies
 * each non-null row into the caller's lists and splits the tag groups into a first and a second
 * category list by allProductTypes. The static helpers then narrow, reset or convert those lists.
 * The copied beans are the same instances, so selection changes made through the caller's lists
 * also show up in this object's rows.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomizedFilterBean implements Serializable {

    public CustomizedRowBean productSizeFilter; //尺码 数据
    public CustomizedRowBean productTypeFilter; //品类 数据
    public CustomizedRowBean sceneFilter;   //场景 数据
    public CustomizedRowBean slotFilter;   //插槽 数据
    public CustomizedRowBean productSeasonFilter;   //季节 数据
    public CustomizedRowBean customizedFilter;   //定制 数据
    public CustomizedRowBean featuredTagsFilter;    //标签 数据
    public List<CustomizedBean> colorFilterList;    //颜色 数据
    public List<CustomizedGroupBean> tagCategoryList;  //标签 分组


    /**
     * Each caller list is cleared and refilled only when its source is non-null, so a missing row
     * leaves that list's previous contents in place. A present row must carry a non-null dataList,
     * because it goes straight into addAll.
     */
    public void initData(List<CustomizedBean> mPartSizeList,
                         List<CustomizedBean> mPartTypeList,
                         List<CustomizedBean> mPartSceneList,
                         List<CustomizedBean> mPartSeasonList,
                         List<CustomizedBean> mPartCustomizeList,
                         List<CustomizedBean> mPartFeatureList,
                         List<CustomizedBean> mPartColorList,
                         List<CustomizedGroupBean> mFirstCategoryList,
                         List<CustomizedGroupBean> mSecondCategoryList,
                         List<CustomizedBean> mSlotList
    ) {
        if (productSizeFilter != null) {
            mPartSizeList.clear();
            mPartSizeList.addAll(productSizeFilter.dataList);
        }
        if (productTypeFilter != null) {
            mPartTypeList.clear();
            mPartTypeList.addAll(productTypeFilter.dataList);
        }
        if (sceneFilter != null) {
            mPartSceneList.clear();
            mPartSceneList.addAll(sceneFilter.dataList);
        }
        if (productSeasonFilter != null) {
            mPartSeasonList.clear();
            mPartSeasonList.addAll(productSeasonFilter.dataList);
        }

        if(slotFilter != null){
            mSlotList.clear();
            mSlotList.addAll(slotFilter.dataList);
        }
        if (customizedFilter != null) {
            mPartCustomizeList.clear();
            mPartCustomizeList.addAll(customizedFilter.dataList);
        }

        if (featuredTagsFilter != null) {
            mPartFeatureList.clear();
            mPartFeatureList.addAll(featuredTagsFilter.dataList);
        }
        if (colorFilterList != null) {
            mPartColorList.clear();
            mPartColorList.addAll(colorFilterList);
        }

        // Unlike the row lists, the two category lists are only appended to and never cleared, so
        // calling initData twice adds every group again.
        if (tagCategoryList != null){
            for (CustomizedGroupBean bean : tagCategoryList){
                int flag = NumberUtils.parseInt(bean.allProductTypes);
                // A group goes to mFirstCategoryList only when allProductTypes parses to 1; any
                // other result sends it to the second list.
                if(flag == 1){  //此处处理 放在第一排上面的 分组标签
                    mFirstCategoryList.add(bean);
                }else{
                    mSecondCategoryList.add(bean);
                }
            }
        }
    }




    /**
     * @param list      选中的 集合
     * @param listTags   第二排可以已经选择的 数据,选择要插入第二排
     */
    public static void getOtherGroupSelect(List<CustomizedGroupBean> list,
                                           List<CustomizedGroupBean> oldList,
                                           List<CustomizedBean> listTags) {
        // With a null or empty listTags nothing changes, not even list.
        if (!CommonUtils.isNotEmpty(listTags)) {
            return;
        }
        // Collects, without duplicates, the group ids of every selected tag; for example, selected
        // tags with categories [g1, g2] and [g2] give [g1, g2].
        List<String> groupIDs = new ArrayList<>();
        for (CustomizedBean bean : listTags) {
            if (bean.isSelected) {
                List<String> tempTypeIDs = bean.tagCategories;
                if (CommonUtils.isNotEmpty(tempTypeIDs)) {
                    for (String id : tempTypeIDs) {
                        if (!groupIDs.contains(id)) {
                            groupIDs.add(id);
                        }
                    }
                }
            }
        }

        // 取消 不在所选分组内的 标签 的选中状态
        if (CommonUtils.isNotEmpty(list)) {
            for (CustomizedGroupBean groupBean : list) {
                if (!groupIDs.contains(groupBean.id)) {
                    List<CustomizedBean> beans = groupBean.tagFilters;
                    for (CustomizedBean bean : beans) {
                        bean.isSelected = false;
                    }
                }
            }
        }

        // list is then rebuilt from oldList, keeping only groups whose id was collected, in
        // oldList order. With no selected tags it is left empty.
        list.clear();

        if (!CommonUtils.isNotEmpty(groupIDs))
            return;

        if (CommonUtils.isNotEmpty(oldList)) {
            for (CustomizedGroupBean groupBean : oldList) {
                if (groupIDs.contains(groupBean.id)) {
                    list.add(groupBean);
                }
            }
        }

    }

    /**
     * 把分组内选中的标签都置为false
     */
    public static void resetGroupAll(List<CustomizedGroupBean> list) {
        // Deselects every tag in every group in place, skipping groups whose tag list is null or
        // empty.
        if (!CommonUtils.isNotEmpty(list))
            return;

        for (CustomizedGroupBean groupBean : list) {
            List<CustomizedBean> beans = groupBean.tagFilters;
            if(CommonUtils.isNotEmpty(beans)){
                for (CustomizedBean bean : beans) {
                    bean.isSelected = false;
                }
            }
        }
    }

    // 转换 品类数据
    public static boolean getCommonCustomized(List<CustomizedBean> list, List<CategoryCommonBean> typeList) {
        // Returns false and adds nothing when the source is null or empty or typeList is null.
        // Otherwise it appends one CategoryCommonBean per bean and does not clear typeList first.
        if (!CommonUtils.isNotEmpty(list) || typeList == null) {
            return false;
        }

        for (CustomizedBean customizedBean : list) {
            // String.valueOf turns a null filterId into the text "null".
            typeList.add(new CategoryCommonBean(String.valueOf(customizedBean.filterId), customizedBean.filterName,customizedBean.filterRGB));
        }
        return true;
    }

    /**
     * One row of options: a search name and the bean list that initData copies out.
     */
    public class CustomizedRowBean implements Serializable {
        public String searchName;
        public List<CustomizedBean> dataList;
    }

    /**
     * A named tag group. Its id is matched against tag categories in getOtherGroupSelect, and
     * allProductTypes picks its row in initData.
     */
    public class CustomizedGroupBean implements Serializable {
        public String categoryName;
        public String allProductTypes;
        public String id;
        public boolean isExpand = false;
        public List<CustomizedBean> tagFilters;
    }
}
