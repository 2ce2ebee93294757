/*
 * Redraws the recommend list after a request that reports success as a boolean.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

/**
 * 推荐
 *
 */
class HomeRecommendBooleanCallback extends ResultSubscriber<Boolean> {

    final HomeRecommendFragment fragment;

    HomeRecommendBooleanCallback(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Boolean result) {
        handleResult(result);
    }

    public void handleResult(Boolean bool) {
        // Only a true result redraws the adapter; false leaves the list unchanged.
        if (bool) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors are ignored and the list stays as it was.
     */
    @Override
    protected void onError(ResultException e) {
    }
}
