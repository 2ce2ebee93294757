/*
 * Holds one wishlist's name, id, string total count, paging info and its WishBean entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * js心愿单列表
 */
public class SubWishInfoBean implements Serializable {

    public PageBean pageInfo;
    public String totalCount;
    public String subWishlistName;
    public List<WishBean> subWishlists;
    public String wishlistId;
}
