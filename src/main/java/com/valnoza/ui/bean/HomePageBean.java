/*
 * One home page: header text, page groups, search items and paging data.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageBean implements Serializable {

    public HomePageHeader pageHeader;
    public List<HomePageTitleBean> page_groups;
    public List<HomeSerarchItemBean> searchItems;
    public HomePageInfoBean page_info;
}
