/*
 * Maps one page of products for sale with paging, stock info, and the product tag and size lists.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SellProductBean implements Serializable {
    public PageBean pageInfo;
    public List<ProductBean> productList;
    public StockInfoBean stockInfo;
    //下面字段只有一个元素
    public List<TagBean> productTag;
    public List<String> productSize;
}
