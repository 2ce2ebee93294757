package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * All paging numbers arrive as Strings and must be parsed before any arithmetic.
 */
public class HomePageInfoBean implements Serializable {

    /**
     * pageNumber : 4
     * pageSize : 1
     * totalPage : 4
     * sectionTitle : Dior对梦想的信仰Scarves To Dream Through
     * totalItem : 4
     */

    public String pageNumber;
    public String pageSize;
    public String totalPage;
    public String sectionTitle;
    public String totalItem;

}
