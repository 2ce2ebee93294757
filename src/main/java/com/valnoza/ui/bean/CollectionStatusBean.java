/*
 * Holds a text and url pair for a collection status, and declares eight string keys and eight int
 * codes numbered 1 to 8. No method here converts a string key to its code or back.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 收藏状态
 */
public class CollectionStatusBean implements Serializable {

    //shortList：待购列表(product)
    public static final String shortList = "shortList";
    //wishBrand：喜欢品牌(brand)
    public static final String wishBrand = "wishBrand";
    //historyBox：含衣箱浏览记录
    public static final String historyBox = "historyBox";
    //person：个人首页封面
    public static final String person = "person";
    //homeRecommend：首页今日推荐
    public static final String homeRecommend = "homeRecommend";
    //buy：购买页
    public static final String buy = "buy";
    //shareNew：分享页面
    public static final String shareNew = "shareNew";
    //Comment：添加点评品牌
    public static final String comment = "Comment";

    /**
     * The codes run from 1 to 8 in the same order as the string keys above, so COMMENT is 8.
     */
    public static final int SHORTLIST = 1;
    public static final int WISHBRAND = 2;
    public static final int HISTORYBOX = 3;
    public static final int PERSON = 4;
    public static final int HOMERECOMMEND = 5;
    public static final int BUY = 6;
    public static final int SHARENEW = 7;
    public static final int COMMENT = 8;

    /**
     * url : shortList
     */

    public String text;
    /**
     * Per the sample above, url may carry one of the string keys, such as shortList.
     */
    public String url;
}
