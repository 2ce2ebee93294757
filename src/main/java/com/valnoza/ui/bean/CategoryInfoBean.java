/*
 * Carries one page of category results: page and protocol info, a banner, filter option data such
 * as tags, customized tags and sizes, the product list, and several flags held as strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryInfoBean implements Serializable {

    public PageBean pageInfo;
    public ProtocalInfoBean protocalInfo;
    /**
     * 是否用照片去搜索
     */
    public String isSearchImg;
    public String pictureSearchUrl;

    public ShortBannerInfoBean bannerInfo;

    /**
     * 短列表分类名称
     */
    public String collectionName;

    public List<TagBean> productTag;

    /**
     * 衣服标签信息
     */
    public List<TagBean> productCustomizedTag;

    /**
     * 尺寸列表
     */
    public List<String> productSize;

    public String isDressShortList;

    public List<ProductBean> productList;

    public String isDuplicateRemoval;

    /**
     * ShortBannerInfoBean is an inner, non-static class, so each instance is tied to an enclosing
     * CategoryInfoBean. Its width and height are strings.
     */
    public class ShortBannerInfoBean implements Serializable {
        public String imageUrl;
        public String width;
        public String height;
        public String link;
    }
}
