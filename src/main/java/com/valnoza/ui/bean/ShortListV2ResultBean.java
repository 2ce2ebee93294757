/*
 * Holds one short list's products together with its name, banner, paging info, filter options and
 * sort options.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 根据短列表id获取商品列表
 */
public class ShortListV2ResultBean implements Serializable {

    public String collectionName;
    public String isDressShortList;
    public ShortBannerInfoBean bannerInfo;
    public int isOnlyAlive;
    public PageBean pageInfo;
    public List<FilterListBean> filterList;
    public List<FilterListSortBean> sortList;
    public List<ProductBean> productList;

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * ShortListV2ResultBean, which Java serialization writes too.
     */
    public class ShortBannerInfoBean implements Serializable {
        public String height;
        public String width;
        public String imageUrl;
        public String link;
    }

}
