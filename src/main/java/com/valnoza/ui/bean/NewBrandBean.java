/*
 * Groups a brand cover, a PageBean, a product list and a lookbook list into one serializable page.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class NewBrandBean implements Serializable {

    public BrandPageCoverBean bannerInfo;
    public PageBean pageInfo;
    public List<ProductListBean> productList;
    public List<BrandPageLookBean> lookbook;
}
