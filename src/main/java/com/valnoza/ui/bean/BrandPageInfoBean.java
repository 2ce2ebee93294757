/*
 * Holds a serializable brand page that combines the header cover, lookbook sections and product
 * list.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 品牌店铺
 */

public class BrandPageInfoBean implements Serializable {

    public BrandPageCoverBean brandInfo;
    public List<BrandPageLookBean> lookbook;
    public CategoryInfoBean productList;
}
