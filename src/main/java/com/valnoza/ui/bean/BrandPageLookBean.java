/*
 * Holds a serializable lookbook section with English and Chinese names and its list of posts.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 品牌商店首页的lookbook
 */

public class BrandPageLookBean implements Serializable {

    public String collectionEnName;
    public String collectionZhName;
    public List<BrandPageCollectionBean> postingItems;

    /**
     * Non-static inner class for one post: titles, image, description, redirect target, owning
     * collection id and the editorialType marker.
     */
    public class BrandPageCollectionBean implements Serializable
    {

        public String id;
        public String title;
        public String titleEn;
        public String imagePath;
        public String partDesc;
        public String redirectUrl;
        public String collectionId;
        public String editorialType; // 编辑专题的标示
    }
}
