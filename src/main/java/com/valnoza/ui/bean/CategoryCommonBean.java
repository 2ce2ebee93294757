/*
 * Models one selectable filter option, made of an id, a name, a color string and an isSelect flag,
 * and supplies static helpers that work on lists of such options. The helpers either clear
 * selection flags or walk the lists in the order given and collect the selected options. The
 * result is a comma-joined id string, a list of ids, a list of the beans themselves, or joined
 * size names. Selection state lives only in each bean's isSelect field, so callers set the flags
 * first and then call a collector, and resetting the flags changes what every later collector
 * returns.
 */
package com.valnoza.ui.bean;

import android.content.Context;
import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * isSelect is public and mutable and is read by each collector below, so a bean placed in two
 * lists is collected once for each list it is in.
 */
public class CategoryCommonBean implements Serializable {

    public String id;
    public String name;
    public String rgb;
    public boolean isSelect = false;

    /**
     * Constructors leave unset fields at their defaults: id and rgb null, isSelect false.
     * getSizeList uses the name-only form.
     */
    public CategoryCommonBean(String name) {
        this.name = name;
    }

    public CategoryCommonBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public CategoryCommonBean(String id, String name, String rgb) {
        this.id = id;
        this.name = name;
        this.rgb = rgb;
    }

    public CategoryCommonBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    /**
     * 刷新bean的状态
     */
    public static void resetCategoryCommon(List<CategoryCommonBean> listCategoryCommonBean) {
        // An empty list is left untouched; otherwise every bean's flag is cleared.
        if (!CommonUtils.isNotEmpty(listCategoryCommonBean)) {
            return;
        }
        for (CategoryCommonBean brandBean : listCategoryCommonBean) {
            brandBean.isSelect = false;
        }
    }

    /**
     * Clears isSelect on every bean except the one at position, which keeps its current value
     * rather than being set to true. A position outside 0..size-1 clears them all. Example: flags
     * [T,T,F] with position 1 give [F,T,F].
     */
    public static void resetCommonOther(List<CategoryCommonBean> listCategoryCommonBean, int position) {
        if (!CommonUtils.isNotEmpty(listCategoryCommonBean)) {
            return;
        }
        for (int i = 0; i < listCategoryCommonBean.size(); i++) {
            if (i != position) {
                listCategoryCommonBean.get(i).isSelect = false;
            }
        }
    }


    /**
     * 拼接所有列表中已选中项的id，以逗号分隔
     */
    public static String getAllSelectFilter(List<CategoryCommonBean> firstList, List<CategoryCommonBean> secondList,
                                            List<CategoryCommonBean> thirdList, List<CategoryCommonBean> fourthList,
                                            List<CategoryCommonBean> fifthList) {
        // Ids keep list order, with the first list first and bean order within each list. Empty
        // lists are skipped, so any of the five may be passed empty.
        StringBuffer stringBuffer = new StringBuffer();
        if (CommonUtils.isNotEmpty(firstList)) {
            for (CategoryCommonBean categoryCommonBean : firstList) {
                if (categoryCommonBean.isSelect) {
                    // A selected bean whose id is null adds the text null, because
                    // StringBuffer.append writes a null String that way.
                    stringBuffer.append(categoryCommonBean.id);
                    stringBuffer.append(",");
                }
            }
        }
        if (CommonUtils.isNotEmpty(secondList)) {
            for (CategoryCommonBean categoryCommonBean : secondList) {
                if (categoryCommonBean.isSelect) {
                    stringBuffer.append(categoryCommonBean.id);
                    stringBuffer.append(",");
                }
            }
        }
        if (CommonUtils.isNotEmpty(thirdList)) {
            for (CategoryCommonBean categoryCommonBean : thirdList) {
                if (categoryCommonBean.isSelect) {
                    stringBuffer.append(categoryCommonBean.id);
                    stringBuffer.append(",");
                }
            }
        }
        if (CommonUtils.isNotEmpty(fourthList)) {
            for (CategoryCommonBean categoryCommonBean : fourthList) {
                if (categoryCommonBean.isSelect) {
                    stringBuffer.append(categoryCommonBean.id);
                    stringBuffer.append(",");
                }
            }
        }
        if (CommonUtils.isNotEmpty(fifthList)) {
            for (CategoryCommonBean categoryCommonBean : fifthList) {
                if (categoryCommonBean.isSelect) {
                    stringBuffer.append(categoryCommonBean.id);
                    stringBuffer.append(",");
                }
            }
        }
        String ids = stringBuffer.toString();
        if (TextUtils.isEmpty(ids)) {
            return ids;
        }
        // Every id is followed by a comma, so a non-empty result always ends with one, and this
        // substring drops it. Example: selected ids 3 and 7 build "3,7,", which becomes "3,7".
        // With nothing selected, the empty string returns unchanged above.
        ids = ids.substring(0, stringBuffer.length() - 1);
        return ids;
    }

    /**
     * Behaves like getSelectID on one list: selected ids are joined by commas, and an empty list
     * or no selection gives an empty string.
     */
    public static String getCustomID(List<CategoryCommonBean> listCustom) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(listCustom)) {
            return stringBuffer.toString();
        }
        if (CommonUtils.isNotEmpty(listCustom)) {
            for (CategoryCommonBean categoryCommonBean : listCustom) {
                if (categoryCommonBean.isSelect) {
                    stringBuffer.append(categoryCommonBean.id);
                    stringBuffer.append(",");
                }
            }
        }
        String ids = stringBuffer.toString();
        if (TextUtils.isEmpty(ids)) {
            return ids;
        }
        ids = ids.substring(0, stringBuffer.length() - 1);
        return ids;
    }

    /**
     * Walks two levels: each group in order, then that group's tagFilters, adding filterId for
     * every CustomizedBean whose isSelected is true. Groups with empty tagFilters are skipped.
     * Example: group A with selected filters 1 and 2 and group B with 5 give "1,2,5".
     */
    public static String getGroupID(List<CustomizedFilterBean.CustomizedGroupBean> listGroup) {
        StringBuffer stringBuffer = new StringBuffer();
        if (CommonUtils.isNotEmpty(listGroup)) {
            for (CustomizedFilterBean.CustomizedGroupBean parent : listGroup) {
                if (CommonUtils.isNotEmpty(parent.tagFilters)) {
                    for (CustomizedBean customizedBean : parent.tagFilters) {
                        if (customizedBean.isSelected) {
                            stringBuffer.append(customizedBean.filterId);
                            stringBuffer.append(",");
                        }
                    }
                }
            }
        }
        String ids = stringBuffer.toString();
        if (TextUtils.isEmpty(ids)) {
            return ids;
        }
        ids = ids.substring(0, stringBuffer.length() - 1);
        return ids;
    }

    /**
     * Returns an empty string unless both listDress and listClothes are non-empty. When both are,
     * selected ids from listDress come first, then those from listClothes, joined by commas.
     */
    public static String getCustomID(List<CategoryCommonBean> listDress, List<CategoryCommonBean> listClothes) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(listDress) || !CommonUtils.isNotEmpty(listClothes)) {
            return stringBuffer.toString();
        }
        if (CommonUtils.isNotEmpty(listDress)) {
            for (CategoryCommonBean categoryCommonBean : listDress) {
                if (categoryCommonBean.isSelect) {
                    stringBuffer.append(categoryCommonBean.id);
                    stringBuffer.append(",");
                }
            }
        }
        if (CommonUtils.isNotEmpty(listClothes)) {
            for (CategoryCommonBean categoryCommonBean : listClothes) {
                if (categoryCommonBean.isSelect) {
                    stringBuffer.append(categoryCommonBean.id);
                    stringBuffer.append(",");
                }
            }
        }
        String ids = stringBuffer.toString();
        if (TextUtils.isEmpty(ids)) {
            return ids;
        }
        ids = ids.substring(0, stringBuffer.length() - 1);
        return ids;
    }

    /**
     * Single-list form: selected ids in list order, comma-joined, with the trailing comma removed.
     * An empty list or no selection yields an empty string.
     */
    public static String getSelectID(List<CategoryCommonBean> listCategoryCommonBean) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(listCategoryCommonBean)) {
            return stringBuffer.toString();
        }
        for (CategoryCommonBean categoryCommonBean : listCategoryCommonBean) {
            if (categoryCommonBean.isSelect) {
                stringBuffer.append(categoryCommonBean.id);
                stringBuffer.append(",");
            }
        }
        String ids = stringBuffer.toString();
        if (TextUtils.isEmpty(ids)) {
            return ids;
        }
        ids = ids.substring(0, stringBuffer.length() - 1);
        return ids;
    }

    /**
     * Returns a new list on each call, holding the selected ids in order without joining, so an id
     * that contains a comma stays whole. An empty input gives an empty list, never null.
     */
    public static List<String> getSelectIDToArray(List<CategoryCommonBean> listCategoryCommonBean) {
        List<String> listNewID = new ArrayList<String>();
        if (!CommonUtils.isNotEmpty(listCategoryCommonBean)) {
            return listNewID;
        }
        for (CategoryCommonBean categoryCommonBean : listCategoryCommonBean) {
            if (categoryCommonBean.isSelect) {
                listNewID.add(categoryCommonBean.id);
            }
        }
        return listNewID;
    }

    /**
     * Joins the names of selected size options, not their ids. The one-size label "均码" is sent as
     * "F" and other names pass through. Example: selected "S" and "均码" give "S,F".
     */
    public static String getSelectSize(List<CategoryCommonBean> list) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(list)) {
            return stringBuffer.toString();
        }
        for (CategoryCommonBean size : list) {
            if (size.isSelect) {
                stringBuffer.append(size.name.equals("均码") ? "F" : size.name);
                stringBuffer.append(",");
            }
        }
        String ids = stringBuffer.toString();
        if (TextUtils.isEmpty(ids)) {
            return ids;
        }
        ids = ids.substring(0, stringBuffer.length() - 1);
        return ids;
    }

    /**
     * Clears listSelect and refills it with the selected beans from the seven source lists in
     * parameter order: type, scene, brand, size, price, color, other. Beans are added by
     * reference, so a later change to isSelect on one shows in both lists.
     */
    public static void getSelectFilter(List<CategoryCommonBean> listSelect, List<CategoryCommonBean> listType, List<CategoryCommonBean> listScene,
                                       List<CategoryCommonBean> listBrand, List<CategoryCommonBean> listSize, List<CategoryCommonBean> listPrice,
                                       List<CategoryCommonBean> listColor, List<CategoryCommonBean> listOther) {
        if (listSelect == null) {
            new RuntimeException("listSelect no null");
        } else {
            listSelect.clear();
        }
        if (CommonUtils.isNotEmpty(listType)) {
            for (CategoryCommonBean categoryCommonBean : listType) {
                if (categoryCommonBean.isSelect) {
                    listSelect.add(categoryCommonBean);
                }
            }
        }
        if (CommonUtils.isNotEmpty(listScene)) {
            for (CategoryCommonBean categoryCommonBean : listScene) {
                if (categoryCommonBean.isSelect) {
                    listSelect.add(categoryCommonBean);
                }
            }
        }
        if (CommonUtils.isNotEmpty(listBrand)) {
            for (CategoryCommonBean categoryCommonBean : listBrand) {
                if (categoryCommonBean.isSelect) {
                    listSelect.add(categoryCommonBean);
                }
            }
        }
        if (CommonUtils.isNotEmpty(listSize)) {
            for (CategoryCommonBean categoryCommonBean : listSize) {
                if (categoryCommonBean.isSelect) {
                    listSelect.add(categoryCommonBean);
                }
            }
        }
        if (CommonUtils.isNotEmpty(listPrice)) {
            for (CategoryCommonBean categoryCommonBean : listPrice) {
                if (categoryCommonBean.isSelect) {
                    listSelect.add(categoryCommonBean);
                }
            }
        }
        if (CommonUtils.isNotEmpty(listColor)) {
            for (CategoryCommonBean categoryCommonBean : listColor) {
                if (categoryCommonBean.isSelect) {
                    listSelect.add(categoryCommonBean);
                }
            }
        }
        if (CommonUtils.isNotEmpty(listOther)) {
            for (CategoryCommonBean categoryCommonBean : listOther) {
                if (categoryCommonBean.isSelect) {
                    listSelect.add(categoryCommonBean);
                }
            }
        }
    }

    /**
     * Maps each raw size string through SkuBean.getSize, in order, and wraps the result in a new
     * unselected bean with only name set, which is the field getSelectSize reads. Empty input
     * gives an empty list.
     */
    public static List<CategoryCommonBean> getSizeList(Context context, List<String> listSize) {
        List<CategoryCommonBean> listSizeBean = new ArrayList<CategoryCommonBean>();
        if (CommonUtils.isNotEmpty(listSize)) {
            for (String s : listSize) {
                String sName = SkuBean.getSize(context, s);
                listSizeBean.add(new CategoryCommonBean(sName));
            }
        }
        return listSizeBean;
    }
}
