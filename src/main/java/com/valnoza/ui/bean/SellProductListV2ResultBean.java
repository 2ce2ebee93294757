/*
 * Maps a product list page: paging, the product tiles as SellProductItemBean, filter and sort
 * options, and an extra map object.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SellProductListV2ResultBean implements Serializable {
    public PageBean pageInfo;
    public List<SellProductItemBean> productList;
    public List<FilterListBean> filterList;
    public List<FilterListSortBean> sortList;
    public AdditionalMapBean additionalMap;
}
