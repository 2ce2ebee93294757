/*
 * Groups the extra filter rows, promotion info and a stock string, with brand filters kept as a
 * raw Gson JsonObject tree.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class AdditionalMapBean implements Serializable {

    public List<AdditionalFilterListBean> additionalFilterList;
    public SellPromotionInfoBean promotionInfo;
    public JsonObject brandFilterMap;
    public String availableStock;
}
