/*
 * One home collection page: share info, titles, image, link, popup data and its collection items.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageListBean implements Serializable {

    public CollectionShareInfo shareInfo;
    public String title;
    public String titleEn;
    public String titleZh;
    public int showTitle;
    public String imagePath;
    public String url;
    public String orderTime;
    public String reason;
    public int itemType;
    /**
     * Starts at -1 until a value is assigned.
     */
    public int id = -1;
    public PopupViewBean popupView;

    public List<HomePageCollectionBean> collectionItems;
}
