/*
 * One item in a home collection: product, brand, image, text fields, tag and link, plus a static
 * check used on lists of these items.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class HomePageCollectionBean implements Serializable {

    public int productId;
    public int collectionId;
    public String productName;
    public String brandName;
    public String imagePath;
    public String circleImg;
    public String subtitle;
    public String itemSubText;
    public String itemText;
    public String lineCount;
    public String title;
    public String url;
    public String searchKey;
    public String tagType;
    public String tagText;
    public String editorialThumbnail;// thumbnail image of the editorial card

    public static boolean isHomePageCollectionItemText(List<HomePageCollectionBean> items) {
        // True once any item has a non-empty itemText, stopping at the first hit; false for a null
        // or empty list, or when every itemText is null or empty.
        if (CommonUtils.isNotEmpty(items)) {
            for (HomePageCollectionBean homeItem : items) {
                if (!TextUtils.isEmpty(homeItem.itemText)) {
                    return true;
                }
            }
        }
        return false;
    }
}
