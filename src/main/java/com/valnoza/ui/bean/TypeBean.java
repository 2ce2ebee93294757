/*
 * Represents a selectable type with a name, numeric id, image path and hot flag, plus static
 * helpers over type lists. The helpers join selected ids into a comma string, restore selection
 * from such a string, test for or collect selected or hot entries, clear selection, and map
 * entries to CategoryCommonBean items. Every helper returns at once when the source list is null
 * or empty.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class TypeBean implements Serializable {
    public String typeName;
    public int id;
    public String imagePath; //路径
    public boolean isSelected;
    public int isHot; //热门 0否 1是


    public static String getTypeSelectID(List<TypeBean> typeBeen) {
        StringBuffer ids = new StringBuffer();
        if (!CommonUtils.isNotEmpty(typeBeen)) return ids.toString();
        for (TypeBean bean : typeBeen) {
            if (bean.isSelected) {
                ids.append(bean.id).append(",");
            }
        }
        //去掉末尾的","
        String result = ids.toString();
        if (TextUtils.isEmpty(result)) return result;
        // Strips the trailing comma: selected ids 2 and 5 build "2,5," and return "2,5"; with none
        // selected, the check above returns "" first.
        result = result.substring(0, ids.length() - 1);
        return result;
    }

    /**
     * Builds the same string as getTypeSelectID from the same id and isSelected fields.
     */
    public static String getColorSelectID(List<TypeBean> typeBeen) {
        StringBuffer ids = new StringBuffer();
        if (!CommonUtils.isNotEmpty(typeBeen)) return ids.toString();
        for (TypeBean bean : typeBeen) {
            if (bean.isSelected) {
                ids.append(bean.id).append(",");
            }
        }
        //去掉末尾的","
        String result = ids.toString();
        if (TextUtils.isEmpty(result)) return result;
        result = result.substring(0, ids.length() - 1);
        return result;
    }

    public static void resetSelectType(List<TypeBean> typeBeen, String typeIDs) {
        if (!CommonUtils.isNotEmpty(typeBeen)) return;
        // An empty id string returns without touching any flag, so earlier selections stay.
        if (TextUtils.isEmpty(typeIDs)) return;
        List<String> selectList = Arrays.asList(typeIDs.split(","));
        for (TypeBean bean : typeBeen) {
            // Ids are compared as text, so with "2,5" the type with id 5 is selected and id 3 is
            // cleared, while "05" would not match 5.
            bean.isSelected = selectList.contains(bean.id + "");
        }
    }

    public static boolean isTypeSelect(List<TypeBean> typeBeen) {
        if (!CommonUtils.isNotEmpty(typeBeen)) return false;
        for (TypeBean bean : typeBeen) {
            if (bean.isSelected) {
                return true;
            }
        }
        return false;
    }

    public static void getSelectType(List<TypeBean> typeBeen, List<TypeBean> retTypes) {
        if (!CommonUtils.isNotEmpty(typeBeen)) return;
        if (retTypes == null) return;
        // retTypes is cleared only after both checks pass; an empty source leaves its old contents
        // in place.
        retTypes.clear();
        for (TypeBean bean : typeBeen) {
            if (bean.isSelected) {
                retTypes.add(bean);
            }
        }
    }

    public static void getCommonType(List<TypeBean> typeBeen, List<CategoryCommonBean> retTypes) {
        if (!CommonUtils.isNotEmpty(typeBeen)) return;
        if (retTypes == null) return;

        // Appends without clearing retTypes, so a second call adds every entry again.
        for (TypeBean bean : typeBeen) {
            retTypes.add(new CategoryCommonBean(String.valueOf(bean.id), bean.typeName));
        }
    }

    public static void initType(List<TypeBean> typeBeen) {
        if (!CommonUtils.isNotEmpty(typeBeen)) return;
        for (TypeBean bean : typeBeen) {
            bean.isSelected = false;
        }
    }

    public static void getHotType(List<TypeBean> typeBeen, List<TypeBean> retTypes) {
        if (!CommonUtils.isNotEmpty(typeBeen)) return;
        if (retTypes == null) return;

        for (TypeBean bean : typeBeen) {
            // Appends only entries whose isHot equals 1, again without clearing retTypes.
            if (bean.isHot == 1) {
                retTypes.add(bean);
            }
        }
    }

}
