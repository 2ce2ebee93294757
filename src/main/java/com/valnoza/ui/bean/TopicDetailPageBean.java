/*
 * Holds one page of a topic's detail view: paging data, the comments listed on it, the topic's own
 * TopicDetailBean and share data. TopicDetailBean carries start, end and server times as longs,
 * plus display texts, button settings and a list of ShortCollectionItem product entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class TopicDetailPageBean implements Serializable {

    public PageBean pageInfo;
    public List<ProductCommentBean> topicList;
    public TopicDetailBean topicDetail;
    public ShareDataBean shareData;


    public class TopicDetailBean implements Serializable{
        public long startTime;
        public long endTime;
        public long serverTime;
        public int id;
        public String subtitle;
        public String title;
        public String titleEn;
        public String headImageUrl;
        public int enableShowListBtn;
        public String showListBtnTitle;
        public String showListBtnUrl;
        public int collectionId;
        public String highlightText;
        public int postingId;
        public int lookNum;
        public int isShow;
        public List<ShortCollectionItem> shortCollectionItems;
    }

    /**
     * One product shown in a topic's short collection, with its ids, texts, image, link, search
     * key, stock count, tag, brand and sort order.
     */
    public class ShortCollectionItem implements Serializable{
         public int collectionId;
         public int productId;
         public String itemSubText;
         public String productName;
         public String imagePath;
         public String url;
         public String searchKey;
         public int tagType;
         public String itemText;
         public int stockNum;
         public String tagText;
         public String brandName;
         public int sort;
         public String path;
    }
}
