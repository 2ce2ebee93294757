/*
 * Describes one extra row of a filter list: its type, title text, list position, search name and
 * the items it offers.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class AdditionalFilterListBean implements Serializable {

    /*类型(1:筛选项 2:折扣项 3:推广项)*/
    public int filterType;
    /*标题介绍*/
    public String rowName;

    /*内容数据(具体的折扣项)*/
    public List<FilterListItemBean> dataList;
    /*在列表中的位(1：下标为0 2：下标为1)*/
    public int showPosition;
    public Object specialFilter;

    public String searchName;
}
