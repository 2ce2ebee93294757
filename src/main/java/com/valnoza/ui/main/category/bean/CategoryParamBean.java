/*
 * Holds the sort, display and id filter values for a category query as strings. initBean resets
 * every field of an existing instance to an empty string rather than creating a new one.
 */
package com.valnoza.ui.main.category.bean;

import java.io.Serializable;

/**
 * 分类查询参数的实体
 */
public class CategoryParamBean implements Serializable {

    public String order;//排序
    public String showall;//显示
    public String typeID;
    public String brandID;
    public String sizeID;
    public String colorID;
    public String sceneID;

    public CategoryParamBean() {
    }

    public static void initBean(CategoryParamBean bean) {
        bean.showall = "";
        bean.order = "";
        bean.typeID = "";
        bean.brandID = "";
        bean.colorID = "";
        bean.sceneID = "";
        bean.sizeID = "";
    }

}
