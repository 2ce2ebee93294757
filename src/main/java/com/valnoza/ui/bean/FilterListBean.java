/*
 * Describes one filter group: its name, its kind, its display level, a raw JSON filter payload and
 * the items listed under it.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 商品筛选
 */
public class FilterListBean implements Serializable {
    public String searchName;//name
    public int filterType;// 筛选分类0商品1帮助中心
    public int showPosition;// 1:一级，2二级
    public JsonObject specialFilter;// 筛选内容
    public String rowName;// row_name 标签对应名称
    public List<FilterListItemBean> dataList;
}
