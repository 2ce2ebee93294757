/*
 * Runnable that only calls hideHover on HomeRecommendFragment when it runs.
 */
package com.valnoza.ui.fragment;

/**
 * 推荐
 *
 */
class HomeRecommendReloadTask implements Runnable {

    final HomeRecommendFragment fragment;

    HomeRecommendReloadTask(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideHover();
    }
}
