/*
 * Maps a search result page: its type and title, paging, filter rows and the matching products.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean implements Serializable {
    public String searchType;
    public String searchTitle;//搜索标题，（xxx的搜索结果）
    public PageBean pageInfo;
    public List<FilterListBean> complexFilterRowList;
    public List<ProductListBean> productList;
}
