/*
 * Camel-case product list item used by ProductBean.removeProductRefershPosForNew and
 * uploadProductDataForNew. The only constructor takes isRefrehPos, so refresh-position
 * placeholders and ordinary rows are both built through it.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表项
 */

public class ProductListBean implements Serializable {

    public boolean isRefrehPos = false;

    public int isPreHeat;
    public List<TagBean> titleActivityTagList;
    public String rentText;
    public String rentPrice;
    public String originalPrice;
    public String salePrice;
    public String subtitleContent;
    public String statusContent;
    public String vipContent;
    public int slots;
    /**
     * A String that the upload helpers parse with NumberUtils.toInt; a value of 1 keeps the item
     * out of the exposure payload.
     */
    public String itemType;
    public String itemUrl;
    public String itemImgUrl;
    public String typeName;
    public String thumbPic;
    public int stockNum;
    public String marketPrice;
    public String productName;
    public int productId;
    public String brandName;
    public String leftUpTagVO;
    public int productCategory;
    public List<TagBean> titleTagVO;
    public List<SkuBean> skuInfo;
    public String productDetailUrl;
    public String path;

    public ProductListBean(boolean isRefrehPos) {
        this.isRefrehPos = isRefrehPos;
    }

    /**
     * TagBean and SkuInfoBean are static nested classes; note that skuInfo holds SkuBean, not
     * SkuInfoBean.
     */
    public static class TagBean implements Serializable {
        public String tagBgColor;
        public String tagText;
        public String tagColor;
    }

    public static class SkuInfoBean implements Serializable {
        public String size;
        public int sort;
        public int stock;
        public int productId;
        public int newStock;
        public int skuId;

    }

}
