package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * searchSeason is an Object because, per the sample, it maps a key to a list of season names.
 */
public class HomeListTagsBean implements Serializable {

    /**
     * titleUnChecked : 法式溪谷
     * viceTitle :
     * searchKey : 1
     * titleChecked : 法式溪谷
     * searchSeason : {"201809":["秋冬"],"201903":["春夏"]}
     */

    public String titleUnChecked;
    public String viceTitle;
    public String searchKey;
    public String titleChecked;
    public Object searchSeason;
}
