/*
 * One home page group: a type code, a title and its items as HomeBean entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageTitleBean implements Serializable {


    public int group_type;//0：吊牌；1：头图
    public String group_title;
    public List<HomeBean> item_list;
}
