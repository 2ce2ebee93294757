/*
 * One page of followed brands: the brand entries plus the paging data for that page.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :关注品牌列表
 */
public class FollowBrandBean implements Serializable {

    public List<BrandBean> brandInfo;
    public PageBean pageInfo;



}
