/*
 * Holds one page of suit listings: pageInfo carries paging data, and each SuitProductList entry
 * carries a suit's name, thumbnail, price strings, price type, virtualPid and the SuitProductBean
 * items bundled in it.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SuitProductListBean implements Serializable {

    public PageBean pageInfo;
    public List<SuitProductList> suitProductList;

    public class SuitProductList implements Serializable {
        public String suitName;
        public String thumbPic;
        public String suitPrice;
        public String marketPrice;
        public String salePrice;
        public String originalPrice;
        public String priceType;
        public String virtualPid;

        public List<SuitProductBean> suitProduct;
    }
}
