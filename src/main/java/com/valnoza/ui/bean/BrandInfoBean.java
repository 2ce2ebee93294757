/*
 * Holds serializable brand data: hot brands and tags as typed lists, while the paged A–Z list and
 * the dress list stay as raw Gson JsonObject values for the caller to read.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌数据
 */
public class BrandInfoBean implements Serializable {
    public List<BrandBean> hot_list;//热门品牌
    public JsonObject brand_list; //品牌分页列表（A-Z）
    public JsonObject dress_brandlist; //女装品牌
    public List<BrandTagBean> brandtag_list;//品牌标签列表
}
