/*
 * Gathers the product detail data in one object: product info, SKU lists, recommended and related
 * products, sharing, the preheat window, size data, brand info, bundle items, hover and banner
 * items, and promotion text.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonArray;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情页面
 */
public class ProductDetailBean implements Serializable {
    /**
     * 运营活动专场预热列表
     */
    public HomeItemBean specialItemView;
    public ProductInfoBean product_info;
    public List<SkuBean> sku_info;
    public List<ProductBean> recommend_info;
    public List<ProductBean> relation_info;
    public ShareBean share_info;
    public List<SkuBean> sale_sku_info;
    public String size_url;
    /**
     * 预热开始时间
     */
    public String preheatStart;
    /**
     * 预热结束时间
     */
    public String preheatEnd;

    public OrderPromotionBean orderPromotion;
    /**
     * 是否可购买
     */
    public int isCanBuy;
    /**
     * 推荐尺码信息
     */
    public RecommendSizeInfoBean recommendSizeInfo;
    /**
     * 新的尺码信息
     */
    public NewSizeInfoBean newSizeInfo;
    /**
     * 品牌信息
     */
    public ProductBrandInfoBean brandInfo;
    /**
     * 当前商品id的推荐购买组合商品信息列表
     */
    public List<InnerProductBean> innerProducts;
    public int hasNew;
    public int userMayLike;
    public String hasInnerProducts;
    public String path;

    public HoverItemBean hoverItem;


    public String delayDescText;

    public String delayDescUrl;
    /**
     * 促销价格
     */
    public String promotionPrice;

    public BannerInfoBean bannerInfo;

    /**
     * Kept as a raw Gson JsonArray, unlike the typed newSizeInfo, so callers read its elements
     * themselves.
     */
    public JsonArray size_info;


    /**
     * NewProductSizeDetail and NewSizeInfoBean are inner, non-static classes, so each instance
     * needs an enclosing ProductDetailBean; ProductDetailCombineBean refers to NewSizeInfoBean by
     * its qualified name.
     */
    public class NewProductSizeDetail implements Serializable {
        public String categroyName;
        public List<String> firstRow;
        public List<ProductSizeDetailBean> sizeDetail;
    }

    public class NewSizeInfoBean implements Serializable {
        public String sizeUrl;
        public List<String> firstColumn;
        public List<NewProductSizeDetail> newProductSizeDetail;

    }
}
