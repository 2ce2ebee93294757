/*
 * Carries a success flag and one HomePageListBean, and leaves the base result and message null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.HomePageListBean;

public class HomePageListEvent extends BaseResultEvent {

    private HomePageListBean homePage;

    public HomePageListEvent(boolean success, HomePageListBean homePage) {
        super(success);
        this.homePage = homePage;
    }

    public HomePageListBean getHomePage() {
        return homePage;
    }
}
