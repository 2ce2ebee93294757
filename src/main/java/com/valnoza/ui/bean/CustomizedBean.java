/*
 * Holds one selectable filter option (id, display name, colour value, picture, tag category ids
 * and a selected flag), along with static helpers that work on lists of such options. The helpers
 * build option lists from strings or TagBean items. They merge and collect selections from several
 * lists into one, and turn the selected options into comma-separated strings. Selection lives in
 * the mutable isSelected field of shared instances: collecting helpers put the very same objects
 * into the result list, and reset helpers change them in place. The default option made by
 * getDefaultItemBean carries the name that isDefaultAll and isDefaultAllList test for.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomizedBean implements Serializable{
    /**
     * Identifier joined by getSelectID and getTagID. The resetSelectTag methods also match beans
     * by it, and they call equals on each list bean's value, so beans in those lists need a
     * non-null id.
     */
    public String filterId;
    public String filterName;
    /**
     * Passed on as the third argument of CategoryCommonBean in
     * CustomizedFilterBean.getCommonCustomized.
     */
    public String filterRGB;
    public String pic;
    /**
     * Ids of the groups this tag belongs to. CustomizedFilterBean.getOtherGroupSelect gathers them
     * from selected tags to decide which groups to keep.
     */
    public List<String> tagCategories;

    /**
     * Read by every collecting and joining helper and changed in place, so every list holding the
     * same instance sees the change at once.
     */
    public boolean isSelected;

    public CustomizedBean(String filterName){
        this.filterName = filterName;
    }

    public CustomizedBean(String filterId,String filterName){
        this.filterId = filterId;
        this.filterName = filterName;
    }

    public CustomizedBean(String filterId, String filterName, String filterRGB) {
        this.filterId = filterId;
        this.filterName = filterName;
        this.filterRGB = filterRGB;
    }

    /**
     * Used by getDefaultItemBean to create an option that starts out selected.
     */
    public CustomizedBean(String filterName, boolean isSelected) {
        this.filterName = filterName;
        this.isSelected = isSelected;
    }

    /**
     * 判断是否已经存在变量
     * @param bean
     * @param beanList
     * @return  true: 存在 | false 不存在
     */
    public static boolean isExit(CustomizedBean bean,List<CustomizedBean> beanList){
        // Compares with ==, so the result is true only when this exact instance is in the list; a
        // different bean with the same id and name gives false. A null bean or a null or empty
        // list also gives false.
        if(CommonUtils.isNotEmpty(beanList) && bean != null){
            for (CustomizedBean item : beanList){
                if(item == bean){
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * 尺码转填充类
     * @param list
     * @return
     */
    public static List<CustomizedBean> SizeToCustomized(List<String> list) {
        // Always returns a new list, empty for null or empty input, so callers can add to it. Each
        // string becomes the name of an unselected bean with no id; for example, [S, M] gives two
        // beans named S and M.
        List<CustomizedBean> listBean = new ArrayList<>();
        if (!CommonUtils.isNotEmpty(list))
            return listBean;

        for (String str : list) {
            listBean.add(new CustomizedBean(str));
        }

        return listBean;
    }

    /**
     * 标签转填充类
     * @param list
     * @return
     */
    public static List<CustomizedBean> TagToCustomized(List<TagBean> list) {
        List<CustomizedBean> listBean = new ArrayList<>();
        if (!CommonUtils.isNotEmpty(list))
            return listBean;

        for (TagBean bean : list) {
            // tagId goes into filterId and tagName into filterName; the new beans start
            // unselected.
            listBean.add(new CustomizedBean(bean.tagId, bean.tagName));
        }

        return listBean;
    }

    public boolean isDefaultAll() {
        // Matches the name set by getDefaultItemBean. equals is called on the literal, so a null
        // filterName returns false rather than throwing.
        if ("全部单品".equals(filterName)) {
            return true;
        }
        return false;
    }

    /**
     * 合并 筛选数据 并且没有选中的要 剔除
     *
     * @param commonList 公共的筛选条件
     * @param newList    新的 筛选条件
     */
    public static void commonFilterNew(List<CustomizedBean> commonList, List<CustomizedBean> newList) {
        if (commonList == null || newList == null)
            return;

        if (!newList.isEmpty()){
            // Walks backwards so that removing index i does not shift items the loop has yet to
            // visit. For example, [A*, B, C*] (star means selected) loses B at index 1, while A
            // and C stay where the loop still reaches them.
            for (int i = newList.size() -1;i >= 0;i--){
                CustomizedBean bean = newList.get(i);
                if(!bean.isSelected){
                    newList.remove(i);
                }
            }
        }

        if(!commonList.isEmpty()){
            for (CustomizedBean bean : commonList){
                // contains relies on equals, which this class does not override, so only the same
                // instance counts as present. Each selected common bean is inserted at index 0, so
                // later ones end up in front: common [X*, Y*] over new [C*] gives [X, C], then [Y,
                // X, C].
                if(bean.isSelected && !newList.contains(bean)){
                    newList.add(0,bean);
                }
            }
        }
    }

    /**
     * 判断是否只有默认的 全部单品
     *
     * @param list
     * @return
     */
    public static boolean isDefaultAllList(List<CustomizedBean> list) {
        // True only for a list of exactly one bean with the default name. A list holding the
        // default plus any other entry returns false.
        if (CommonUtils.isNotEmpty(list) && list.size() == 1)
            return "全部单品".equals(list.get(0).filterName);

        return false;
    }

    /**
     * 初始化 筛选之前 默认的 数据
     *
     * @return
     */
    public static CustomizedBean getDefaultItemBean() {
        return new CustomizedBean("全部单品", true);
    }

    /**
     * 获取 选中的id 集合
     *
     * @param list
     * @return
     */
    public static String getSelectID(List<CustomizedBean> list) {
        // Returns an empty string for a null or empty list.
        StringBuffer builder = new StringBuffer();
        if (!CommonUtils.isNotEmpty(list))
            return builder.toString();

        for (CustomizedBean bean : list) {
            if (bean.isSelected) {
                // A selected bean with a null filterId contributes the text "null", as
                // StringBuffer.append does for a null String.
                builder.append(bean.filterId);
                builder.append(",");
            }
        }

        String tempStr = builder.toString();
        if (TextUtils.isEmpty(tempStr))
            return tempStr;

        // Drops the trailing comma: selected ids 3 and 7 build "3,7," and return "3,7". With
        // nothing selected the buffer stays empty and the check above returns "", so the substring
        // end is never -1.
        return tempStr.substring(0, builder.length() - 1);
    }

    /**
     * 获取 选中的尺码
     *
     * @param list
     * @return
     */
    public static String getSelectSize(List<CustomizedBean> list) {
        StringBuffer builder = new StringBuffer();
        if (!CommonUtils.isNotEmpty(list))
            return builder.toString();

        for (CustomizedBean bean : list) {
            if (bean.isSelected) {
                // Swaps the name 均码 for F and sends every other name unchanged. filterName is
                // dereferenced here, so a selected bean must have a name; for example, selected M
                // and 均码 give "M,F".
                builder.append(bean.filterName.equals("均码") ? "F" : bean.filterName);
                builder.append(",");
            }
        }

        String tempStr = builder.toString();
        if (TextUtils.isEmpty(tempStr))
            return tempStr;

        return tempStr.substring(0, builder.length() - 1);
    }

    /**
     * 获取 标签的选择 的 数据
     *
     * @param list
     * @param groupBeans
     * @param slotgroupBeans
     * @return
     */
    public static String getTagID(List<CustomizedBean> list,
                                  List<CustomizedFilterBean.CustomizedGroupBean> groupBeans,
                                  List<CustomizedFilterBean.CustomizedGroupBean> slotgroupBeans
    ) {
        // Ids are gathered in a fixed order: first the selected beans of the plain list, then the
        // selected tags of each group in groupBeans, then those in slotgroupBeans.
        List<String> selectTagIDs = new ArrayList<>();

        if (CommonUtils.isNotEmpty(list)) {
            for (CustomizedBean bean : list) {
                if (bean.isSelected) {
                    // No duplicate check here, so an id repeated within the plain list is sent
                    // twice.
                    selectTagIDs.add(bean.filterId);
                }
            }
        }

        if (CommonUtils.isNotEmpty(groupBeans)) {
            for (CustomizedFilterBean.CustomizedGroupBean groupBean : groupBeans) {
                if (CommonUtils.isNotEmpty(groupBean.tagFilters)) {
                    for (CustomizedBean bean : groupBean.tagFilters) {
                        // Skips ids already collected, so a tag that shows up in several groups,
                        // or also in the plain list, is sent only once.
                        if (bean.isSelected && !selectTagIDs.contains(bean.filterId)) {
                            selectTagIDs.add(bean.filterId);
                        }
                    }
                }
            }
        }

        if (CommonUtils.isNotEmpty(slotgroupBeans)) {
            for (CustomizedFilterBean.CustomizedGroupBean groupBean : slotgroupBeans) {
                if (CommonUtils.isNotEmpty(groupBean.tagFilters)) {
                    for (CustomizedBean bean : groupBean.tagFilters) {
                        if (bean.isSelected && !selectTagIDs.contains(bean.filterId)) {
                            selectTagIDs.add(bean.filterId);
                        }
                    }
                }
            }
        }

        StringBuffer builder = new StringBuffer();
        if (!CommonUtils.isNotEmpty(selectTagIDs))
            return builder.toString();

        for (String str : selectTagIDs) {
            builder.append(str);
            builder.append(",");
        }

        String tempStr = builder.toString();
        if (TextUtils.isEmpty(tempStr))
            return tempStr;

        // Same trailing-comma trim as getSelectID; for example, ids [5, 9] give "5,9".
        return tempStr.substring(0, builder.length() - 1);
    }

    /**
     * 获取选中的 标签
     *
     * @param listSelect            选中的 集合
     */
    public static void getCommonFilter(List<CustomizedBean> listSelect,
                                       List<CustomizedBean> listSize,
                                       List<CustomizedBean> listType,
                                       List<CustomizedBean> listScene,
                                       List<CustomizedBean> listSeason,
                                       List<CustomizedBean> listTags,
                                       List<CustomizedBean> listColor,
                                       List<CustomizedBean> listFirstCategory,
                                       List<CustomizedBean> listSecondGroupBean,
                                       List<CustomizedFilterBean.CustomizedGroupBean> listThirdGroupBean,
                                       List<CustomizedFilterBean.CustomizedGroupBean> listSlotGroupBean
    ) {
        if (listSelect == null) {
            new RuntimeException("listSelect no null");
        } else {
            // The result list is reused: its old contents are cleared before the current selection
            // is appended.
            listSelect.clear();
        }

        // Selected beans are appended in this order: size, type, scene, season, tags, first
        // category, second group list, then colour, and finally the tags of the third and slot
        // groups. listSelect keeps that sequence.
        if (CommonUtils.isNotEmpty(listSize)) {
            for (CustomizedBean bean : listSize) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(listType)) {
            for (CustomizedBean bean : listType) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(listScene)) {
            for (CustomizedBean bean : listScene) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(listSeason)) {
            for (CustomizedBean bean : listSeason) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(listTags)) {
            for (CustomizedBean bean : listTags) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(listFirstCategory)) {
            for (CustomizedBean bean : listFirstCategory) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(listSecondGroupBean)) {
            for (CustomizedBean bean : listSecondGroupBean) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }

        // Only colour ids go into slotIDs. Group tags are therefore filtered against selected
        // colours alone, and an id selected in both the third and the slot groups is added once
        // for each.
        List<String> slotIDs = new ArrayList<>();
        // 记下 已选的 id,分组内 相同 id 的标签 不再重复添加
        if (CommonUtils.isNotEmpty(listColor)) {
            for (CustomizedBean bean : listColor) {
                if (bean.isSelected) {
                    slotIDs.add(bean.filterId);
                    listSelect.add(bean);
                }
            }
        }
        if (CommonUtils.isNotEmpty(listThirdGroupBean)) {
            for (CustomizedFilterBean.CustomizedGroupBean groupBean : listThirdGroupBean) {
                if(CommonUtils.isNotEmpty(groupBean.tagFilters)){
                    for (CustomizedBean bean : groupBean.tagFilters){
                        if(bean.isSelected && !slotIDs.contains(bean.filterId)){
                            listSelect.add(bean);
                        }
                    }
                }
            }
        }
        if (CommonUtils.isNotEmpty(listSlotGroupBean)) {
            for (CustomizedFilterBean.CustomizedGroupBean groupBean : listSlotGroupBean) {
                if(CommonUtils.isNotEmpty(groupBean.tagFilters)){
                    for (CustomizedBean bean : groupBean.tagFilters){
                        if(bean.isSelected && !slotIDs.contains(bean.filterId)){
                            listSelect.add(bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取选中的 标签 及 心愿单
     *
     * @param listSelect            选中的 集合
     */
    public static void getCommonFilter(List<Object> listSelect,
                                       List<CustomizedBean> firstList,
                                       List<CustomizedBean> secondList,
                                       List<CustomizedBean> thirdList,
                                       List<WishlistNameBean> wishlistNames
    ) {
        if (listSelect == null) {
            new RuntimeException("listSelect no null");
        } else {
            listSelect.clear();
        }

        // Takes List<Object> because it mixes CustomizedBean and WishlistNameBean items. The order
        // is first, second and third list, then the wishlist names.
        if (CommonUtils.isNotEmpty(firstList)) {
            for (CustomizedBean bean : firstList) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(secondList)) {
            for (CustomizedBean bean : secondList) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(thirdList)) {
            for (CustomizedBean bean : thirdList) {
                if (bean.isSelected)
                    listSelect.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(wishlistNames)) {
            for (WishlistNameBean bean : wishlistNames) {
                // WishlistNameBean keeps its selection in isSelect, not isSelected.
                if (bean.isSelect)
                    listSelect.add(bean);
            }
        }
    }


    /**
     * 把集合中 相同 id 的标签 设为 相同的选中状态
     * @param beans 当前选择的 标签
     * @return  true: 找到 | false: 未找到
     */
    public static boolean resetSelectTag(CustomizedBean beans, List<CustomizedBean> selectList){
        if(beans==null){
            return false;
        }

        // Copies the given bean's state onto the first list bean with the same filterId, then
        // stops, so at most one bean is updated. A null bean or a null or empty list returns false
        // without changes.
        if(CommonUtils.isNotEmpty(selectList)){
            for (CustomizedBean bean : selectList){
                if(bean.filterId.equals(beans.filterId)){
                    bean.isSelected=beans.isSelected;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 重新设置 选中 标签
     * @param beans 点击的 选中 标签
     * @param groupBeans 第一组 标签 集合
     * @param slotList 第二组 标签 集合
     * @return true:已置 | false: 未找其 选择 位置
     */
    public static boolean resetSelectTag(CustomizedBean beans,
                                         List<CustomizedFilterBean.CustomizedGroupBean> groupBeans,
                                         List<CustomizedFilterBean.CustomizedGroupBean> slotList){
        if(beans==null){
            return false;
        }

        if(CommonUtils.isNotEmpty(groupBeans)){
            for (CustomizedFilterBean.CustomizedGroupBean bean : groupBeans){
                List<CustomizedBean> selectBeans = bean.tagFilters;
                // Each group's tagFilters is iterated without an emptiness check, so every group
                // passed here must have a non-null tag list.
                for (CustomizedBean selectBean : selectBeans){
                    if(selectBean.filterId.equals(beans.filterId)){
                        selectBean.isSelected=beans.isSelected;
                        // Returns at the first id match, and groupBeans is searched before
                        // slotList, so a tag present in both is updated only in groupBeans.
                        return true;
                    }
                }
            }
        }

        if(CommonUtils.isNotEmpty(slotList)){
            for (CustomizedFilterBean.CustomizedGroupBean bean : slotList){
                List<CustomizedBean> selectBeans = bean.tagFilters;
                for (CustomizedBean selectBean : selectBeans){
                    if(selectBean.filterId.equals(beans.filterId)){
                        selectBean.isSelected=beans.isSelected;
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Clears the flag on every bean in place; a null or empty list is ignored.
     */
    public static void resetAllSelect(List<CustomizedBean> list){
        if(!CommonUtils.isNotEmpty(list))
            return;

        for (CustomizedBean bean : list){
            bean.isSelected = false;
        }
    }

    /**
     * 其他设置不选中
     */
    public static void resetOtherSelect(List<CustomizedBean> list, int selectPosition){
        if(!CommonUtils.isNotEmpty(list))
            return;

        // Deselects every bean except the one at selectPosition, whose state is left as it was
        // rather than set to true. A position outside 0..size-1, for example -1, deselects
        // everything.
        for (int i = 0; i < list.size();i++){
            if(i != selectPosition)
                list.get(i).isSelected = false;
        }
    }

}
