/*
 * One page of recommended products together with its paging info.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :首页推荐商品
 */
public class HomeRecommendBean implements Serializable {


    public PageBean pageInfo;//当前页码等参数
    public List<ProductBean> products;//商品列表

}
