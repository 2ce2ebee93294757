/*
 * Holds one wishlist's id and name, a favor id and a favorEnabled flag.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * js所有心愿单名字
 */
public class SubWishlistNameBean implements Serializable{


    public String favorId;
    public String subWishlistId;
    public String subWishlistName;
    public boolean favorEnabled;

}
