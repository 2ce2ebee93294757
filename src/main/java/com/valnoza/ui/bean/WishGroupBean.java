/*
 * Describes a grouped wishlist response: the full item list, a list of sub-wishlists that each
 * hold their own items, and paging counts kept as strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class WishGroupBean implements Serializable {
    public WishGroupAllBean wishlist;

    /**
     * All four nested classes here are non-static inner classes, so each instance holds a
     * reference to an enclosing WishGroupBean, and Java serialization writes that outer bean too.
     */
    public class WishGroupAllBean implements Serializable {
        public List<WishBean> wishlistItems;
        public String totalCount;
    }

    public WishGroupListBean subWishlists;

    public class WishGroupListBean implements Serializable {
        /**
         * Same name as the outer subWishlists field: the outer field holds this wrapper, and this
         * field holds the actual list.
         */
        public List<WishGroupSubBean> subWishlists;
        public String totalCount;
    }

    public class WishGroupSubBean implements Serializable {
        public String wishlistId;
        public String wishlistName;
        public String itemCount;
        public String status;
        public String addTime;
        public List<WishBean> wishlistItems;
    }

    public WishPageInfo pageInfo;

    public class WishPageInfo implements Serializable {
        public String count;
        public String page;
        public String totalPage;
        public String totalNum;
    }
}
