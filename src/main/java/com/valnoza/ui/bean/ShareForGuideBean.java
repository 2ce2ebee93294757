/*
 * Maps a page of products for guided sharing along with share earnings, paging and share links.
 * shareType and shareId can be set through the two setters and start as empty strings, not null.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ShareForGuideBean implements Serializable {
    public PageInfoBean pageInfo;
    public ShareProfitsBean shareProfits;
    public List<ProductInfosBean> productInfos;
    public String shareType = "";
    public String shareId = "";

    /**
     * Paging counters; isBottom is an int flag rather than a boolean.
     */
    public static class PageInfoBean implements Serializable {
        public int page;
        public int totalPage;
        public int totalSize;
        public int isBottom;
    }

    /**
     * Share earnings text, with the price kept as a string.
     */
    public static class ShareProfitsBean implements Serializable {
        public String detailTitle;
        public String sharePrice;
        public String icon;
        public String instructions;
    }

    public static class ProductInfosBean implements Serializable {
        public String thumbPic;
        public String path;
        public String productName;
        public int productId;
        public String brandName;
        public String salePrice;
        public String marketPrice;
        public String productDetailUrl;
        /**
         * Unlike the string prices above, originalPrice is an int.
         */
        public int originalPrice;
        public int productCategory;
        public int stockNum;
        public String subtitleContent;
        public String typeName;
        public String statusContent;
        public int itemType;

        public List<TagBean> titleActivityTagList;
        public List<TagBean> titleTagVO;

        /**
         * A separate type from SellProductItemBean.TagBean with the same three fields, so the two
         * cannot be assigned to each other.
         */
        public static class TagBean implements Serializable {
            public String tagText;
            public String tagBgColor;
            public String tagColor;
        }
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * These link fields belong to the outer bean even though they follow the setters.
     */
    public String posterLink;
    public String cardLink;
    public String wxAppletShareImage;
}
