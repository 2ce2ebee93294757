package com.valnoza.utils;

import android.app.Activity;

import com.valnoza.ui.bean.WishBean;

/**
 * Routes used by the wish list: ActivityNavigator under other names.
 */
public class PageRouter extends ActivityNavigator {

    public static void openLogin(Activity activity, String jumpUrl) {
        openLoginWithUrl(activity, jumpUrl);
    }

    /** long press on a wish: its tag detail page */
    public static void showWishActions(Activity activity, WishBean wish) {
        openWishTagDetail(activity, wish);
    }
}
