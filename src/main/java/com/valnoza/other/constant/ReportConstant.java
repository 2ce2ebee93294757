/*
 * Holds global reporting state in one shared instance. Plain string fields hold the current jump,
 * module, position, label and page context, and a set of fields holds the last request URL of each
 * list. Two small insertion-ordered maps keep only the newest three entries. Several setter and
 * getter names reach each URL field, so a value written under one name can be read under any of
 * the others.
 */
package com.valnoza.other.constant;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * description：统计用的全局变量
 */
public class ReportConstant {

    /**
     * This is the cap for both SizeLinkedHashMap instances, so adding a fourth distinct key pushes
     * out the oldest one.
     */
    private static int maxEntries = 3;

    /**
     * Returns the one instance created when ReportConstantHolder is first loaded. The JVM loads
     * that class lazily and only once.
     */
    public static ReportConstant getInstance() {
        return ReportConstantHolder.instance;
    }

    public static class ReportConstantHolder {
        public static ReportConstant instance = new ReportConstant();
    }

    /**
     * This is an inner class, not a static one, so each map reads maxEntries from the outer class.
     * It is declared with raw types, so the map itself checks no key or value types.
     */
    public class SizeLinkedHashMap extends LinkedHashMap {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            // LinkedHashMap calls this after each insertion, and returning true drops the eldest
            // entry. For example, with a, b and c stored, putting d makes the size 4, which is
            // over 3, so a is removed. Putting an existing key again keeps its old place in the
            // order and does not grow the map.
            return size() > maxEntries;
        }
    }

    // 跳转类型
    private String jumpType;
    // 跳转地址
    private String jumpUrl;
    // 模块
    private String module;
    // 位置
    private String position;
    // 推荐理由
    private String recommendReason;
    // 操作
    private String operation;
    // 元件
    private String element;
    // 弹窗
    private String popup;
    // 标签
    private String label;
    // 标签ID
    private String labelId;
    // page home 首页，try 试穿直通车，membership 会员馆专区
    private String page;
    // 跳转窗口
    private String jumpWindow;

    /**
     * Holds at most three entries, so once three newer keys have been added, a lookup for an older
     * key returns null.
     */
    private Map<String, String> extras = new SizeLinkedHashMap();
    /**
     * This field is public, but direct writes still follow the three-entry limit, because the
     * eviction rule lives in the map itself.
     */
    public Map<String, String> properties = new SizeLinkedHashMap();

    /**
     * The constructor is package-private, so classes outside this package use getInstance instead
     * of creating their own copy.
     */
    ReportConstant() {
        super();
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * LinkedHashMap accepts a null key or value, so neither is rejected here.
     */
    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getOperation() {
        return operation;
    }

    public void setJumpWindow(String jumpWindow) {
        this.jumpWindow = jumpWindow;
    }

    /**
     * Writing a key that is already stored replaces its value and keeps its place in the eviction
     * order.
     */
    public void putProperty(String key, String value) {
        properties.put(key, value);
    }

    public String getJumpWindow() {
        return jumpWindow;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getModule() {
        return module;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getElement() {
        return element;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getPopup() {
        return popup;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getLabel() {
        return label;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPage() {
        return page;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    // ---- Last request URL of each reported list, recorded by the network layer's report
    // interceptors (ApiClient, ReportInterceptor) and read back when the list's items are reported.
    // The interceptors and the readers name the same fields differently; each name is kept.

    /** Last URL of ab/sharePhotoList. */
    private String sharePhotoReportUrl;

    /**
     * setFieldE and setSourcePage both overwrite sharePhotoReportUrl, so whichever name wrote last
     * decides what getSharePhotoReportUrl and getSourcePage return.
     */
    public void setFieldE(String url) {
        this.sharePhotoReportUrl = url;
    }

    public void setSourcePage(String url) {
        this.sharePhotoReportUrl = url;
    }

    public String getSharePhotoReportUrl() {
        return sharePhotoReportUrl;
    }

    public String getSourcePage() {
        return sharePhotoReportUrl;
    }

    /** Last URL of BRAND_V3 (the brand page list). */
    private String brandListReportUrl;

    /**
     * Five names share brandListReportUrl. setFieldF and setChannel write it, and
     * getDynamicListReportUrl, getChannel and getReportPageId all read it.
     */
    public void setFieldF(String url) {
        this.brandListReportUrl = url;
    }

    public void setChannel(String url) {
        this.brandListReportUrl = url;
    }

    public String getDynamicListReportUrl() {
        return brandListReportUrl;
    }

    public String getChannel() {
        return brandListReportUrl;
    }

    public String getReportPageId() {
        return brandListReportUrl;
    }

    /** Last URL of v3/homeList. */
    private String newHomeReportUrl;

    /**
     * setFieldO and setCurrentPage both replace newHomeReportUrl, and getNewHomeReportUrl and
     * getCurrentPage read it back.
     */
    public void setFieldO(String url) {
        this.newHomeReportUrl = url;
    }

    public void setCurrentPage(String url) {
        this.newHomeReportUrl = url;
    }

    public String getNewHomeReportUrl() {
        return newHomeReportUrl;
    }

    public String getCurrentPage() {
        return newHomeReportUrl;
    }

    /** Last URL of v1/productList product_list, v2/productList RECOMMEND_FEED. */
    private String productListReportUrl;

    /**
     * Two list requests share this one field. If both are recorded, only the later URL remains for
     * getProductListReportUrl and getReferrerPage.
     */
    public void setFieldD(String url) {
        this.productListReportUrl = url;
    }

    public void setReferrerPage(String url) {
        this.productListReportUrl = url;
    }

    public String getProductListReportUrl() {
        return productListReportUrl;
    }

    public String getReferrerPage() {
        return productListReportUrl;
    }

    /** Last URL of v1/productList search_fulldress_list. */
    private String searchFullDressReportUrl;

    /**
     * setFieldJ and setTerm write the same field, which getSearchFullDressReportUrl and getTerm
     * read.
     */
    public void setFieldJ(String url) {
        this.searchFullDressReportUrl = url;
    }

    public void setTerm(String url) {
        this.searchFullDressReportUrl = url;
    }

    public String getSearchFullDressReportUrl() {
        return searchFullDressReportUrl;
    }

    public String getTerm() {
        return searchFullDressReportUrl;
    }

    /** Last URL of v1/productList fulldress_list. */
    private String fullDressReportUrl;

    /**
     * setFieldG and setCampaign write the same field, which getFullDressReportUrl and getCampaign
     * read.
     */
    public void setFieldG(String url) {
        this.fullDressReportUrl = url;
    }

    public void setCampaign(String url) {
        this.fullDressReportUrl = url;
    }

    public String getFullDressReportUrl() {
        return fullDressReportUrl;
    }

    public String getCampaign() {
        return fullDressReportUrl;
    }

    /** Last URL of product_wish_list. */
    private String wishListReportUrl;

    /**
     * setFieldK and setShopId write the same field, which getWishListReportUrl and getShopId read.
     */
    public void setFieldK(String url) {
        this.wishListReportUrl = url;
    }

    public void setShopId(String url) {
        this.wishListReportUrl = url;
    }

    public String getWishListReportUrl() {
        return wishListReportUrl;
    }

    public String getShopId() {
        return wishListReportUrl;
    }

    /** Last URL of page/posting. */
    private String postingReportUrl;

    /**
     * setFieldL and setBrandId write the same field, which getPostingReportUrl and getBrandId
     * read.
     */
    public void setFieldL(String url) {
        this.postingReportUrl = url;
    }

    public void setBrandId(String url) {
        this.postingReportUrl = url;
    }

    public String getPostingReportUrl() {
        return postingReportUrl;
    }

    public String getBrandId() {
        return postingReportUrl;
    }

    /** Last URL of page/onSalePage. */
    private String canBuyPostingReportUrl;

    /**
     * setFieldM and setProductId write the same field, which getCanBuyPostingReportUrl and
     * getProductId read.
     */
    public void setFieldM(String url) {
        this.canBuyPostingReportUrl = url;
    }

    public void setProductId(String url) {
        this.canBuyPostingReportUrl = url;
    }

    public String getCanBuyPostingReportUrl() {
        return canBuyPostingReportUrl;
    }

    public String getProductId() {
        return canBuyPostingReportUrl;
    }

    /** Last URL of v2/saleProductList. */
    private String promotionReportUrl;

    /**
     * setFieldN and setOrderId write the same field, which getPromotionReportUrl and getOrderId
     * read.
     */
    public void setFieldN(String url) {
        this.promotionReportUrl = url;
    }

    public void setOrderId(String url) {
        this.promotionReportUrl = url;
    }

    public String getPromotionReportUrl() {
        return promotionReportUrl;
    }

    public String getOrderId() {
        return promotionReportUrl;
    }

    /** Last URL of v1/productSearch, v3/searchProductList. */
    private String searchNormalReportUrl;

    /**
     * Three setters write searchNormalReportUrl, so the two search endpoints overwrite each other
     * here. The field holds whichever URL was recorded last.
     */
    public void setFieldH(String url) {
        this.searchNormalReportUrl = url;
    }

    public void setFieldI(String url) {
        this.searchNormalReportUrl = url;
    }

    public void setMedium(String url) {
        this.searchNormalReportUrl = url;
    }

    public String getSearchNormalReportUrl() {
        return searchNormalReportUrl;
    }

    public String getMedium() {
        return searchNormalReportUrl;
    }

    /** Product detail URLs by pid (the same map as putExtra/getExtra). */
    public void putPageParam(String pid, String url) {
        // Because this stores into extras, it shares the three-entry limit with putExtra. A fourth
        // pid drops the oldest one, and getPageParam then returns null for that pid.
        putExtra(pid, url);
    }

    public String getPageParam(String pid) {
        return getExtra(pid);
    }

    /**
     * This is the same lookup as getPageParam and getExtra. It returns null when the pid was never
     * stored or has been evicted.
     */
    public String getRelatedReportUrl(String pid) {
        return getExtra(pid);
    }

    /** Short list URLs by searchKey (the same map as putProperty/getProperty). */
    public void putExtraParam(String searchKey, String url) {
        // Because this stores into properties, it is bounded to three search keys, just like any
        // putProperty call.
        putProperty(searchKey, url);
    }

    public String getExtraParam(String searchKey) {
        return getProperty(searchKey);
    }

    public String getShortListReportUrl(String searchKey) {
        return getProperty(searchKey);
    }
}
