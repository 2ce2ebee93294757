/*
 * One page of wishlist items together with a banner bean and a showReturnedToday string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 衣愿数据
 */
public class WishInfoBean implements Serializable {

    public PageBean pageInfo;
    public List<WishBean> wishlist;
    public UserFavorListBean.FavorProductBannerBean bannerInfo;
    public String showReturnedToday;
}
