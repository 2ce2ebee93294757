/*
 * Maps a product search page: the product list, paging info, rows of extra filters and a brand
 * filter map. The brand filter map is kept as a raw Gson JsonObject, so its keys are not bound to
 * any class; the sample above shows it empty.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表参数
 */

public class SearchProductListBean implements Serializable {


    /**
     * productList : [{"productId":123123,"productShortName":"xxsn","productCategory":8,"productName":"产品名称","originalPrice":140,"reductionTips":"下架补发价","reductionPrice":110,"tagList":[{"typeDetail":1,"type":"1","previewText":"","detailText":"积分返  78...","bgColor":"#ff0000"}],"reason":"无理由退货","conditionalReturnReason":"有条件退货","mostExpensivePrice":220,"minPrice":100,"stockNum":0}]
     * brandFilterMap : {}
     * complexFilterRowVOList : [{"complexFilterVOList":[{"itemId":21,"itemName":"尺码","itemValue":0,"itemCode":"size","unit":"厘米","filterType":2,"hotSearchFlag":1,"groupId":22}]}]
     * pageInfo : {"page":1,"totalPage":2,"totalSize":11}
     */

    public JsonObject brandFilterMap;
    /**
     * Each row is an AdditionalFilterListBean, matching the nested filter rows in the sample.
     */
    public List<AdditionalFilterListBean> complexFilterRowVOList;
    public PageBean pageInfo;
    public List<ProductBean> productList;

}
