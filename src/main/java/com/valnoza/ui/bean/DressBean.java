/*
 * Serializable holder for one page of products and home items, with its paging info.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DressBean implements Serializable{
    public HomePageInfoBean pageInfo;
    public List<ProductBean> productList;
    public List<HomeItemBean> itemList;
}
