/*
 * One home search keyword entry: search key, image, prices as text, names, subtitles and link.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class HomeSerarchItemBean implements Serializable {

    public String searchKey;
    public String imgUrl;
    public String salePrice;
    public String marketPrice;
    public String itemName;
    public String bottomTitle;

    public String bottomSubTitle;
    public String subTitle;
    public String url;
    /**
     * Starts at -1 until a sort value is set.
     */
    public int sort = -1;

}
