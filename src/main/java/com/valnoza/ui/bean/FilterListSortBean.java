/*
 * A first-level sort option shown above second-level filters, with its id and selected state.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 二级筛选的一级筛选
 */
public class FilterListSortBean implements Serializable {
    public String sortName;
    public int sortId;
    public boolean isSelected;
}
