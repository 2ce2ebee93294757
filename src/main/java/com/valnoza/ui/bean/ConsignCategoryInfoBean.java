/*
 * Describes one recycling category and the photo slots it needs, with a boolean isSelected for the
 * chosen category.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回收品类详情
 */
public class ConsignCategoryInfoBean implements Serializable {

    /**
     * categoryName : 包包
     * subTitle :
     * categoryId : 2
     * isSelected :
     */

    public String categoryName;
    public String subTitle;
    public int categoryId;
    /**
     * The sample shows isSelected as empty, but the field is typed here as a boolean.
     */
    public boolean isSelected;
    public List<ConsignCategoryImageInfoBean> categoryImageInfo;
}
