/*
 * Keeps the product detail screen's top pager in step with video playback in
 * ProductDetailVideoFragment. Start and resume pass View.GONE to the host; stop and pause pass
 * View.VISIBLE and then call Jzvd.backPress. The host is checked with instanceof:
 * NewProductDetailActivity gets setPagerTop, any other host is cast to ProductDetailActivity and
 * gets onPageSelected.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import cn.jzvd.Jzvd;

import com.valnoza.other.video.VideoStateListener;
import com.valnoza.ui.activity.NewProductDetailActivity;
import com.valnoza.ui.activity.ProductDetailActivity;

class ProductVideoCallback implements VideoStateListener {

    final ProductDetailVideoFragment fragment;

    ProductVideoCallback(ProductDetailVideoFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void onPlayStarted() {
        // Every handler starts with this null check, so a playback event with no activity present
        // changes nothing, not even the backPress call.
        if (fragment.mActivity != null) {
            if (fragment.mActivity instanceof NewProductDetailActivity) {
                ((NewProductDetailActivity) fragment.mActivity).setPagerTop(View.GONE);
            } else {
                ((ProductDetailActivity) fragment.mActivity).onPageSelected(View.GONE);
            }
        }
    }

    @Override
    public void onPlayStopped() {
        if (fragment.mActivity != null) {
            if (fragment.mActivity instanceof NewProductDetailActivity) {
                ((NewProductDetailActivity) fragment.mActivity).setPagerTop(View.VISIBLE);
            } else {
                ((ProductDetailActivity) fragment.mActivity).onPageSelected(View.VISIBLE);
            }
            // backPress runs after the pager is shown again, so the stop and pause paths both
            // restore the view and hand the player its back action.
            Jzvd.backPress();
        }
    }

    @Override
    public void onPlayPaused() {
        if (fragment.mActivity != null) {
            if (fragment.mActivity instanceof NewProductDetailActivity) {
                ((NewProductDetailActivity) fragment.mActivity).setPagerTop(View.VISIBLE);
            } else {
                ((ProductDetailActivity) fragment.mActivity).onPageSelected(View.VISIBLE);
            }
            Jzvd.backPress();
        }
    }

    @Override
    public void onPlayResumed() {
        if (fragment.mActivity != null) {
            if (fragment.mActivity instanceof NewProductDetailActivity) {
                ((NewProductDetailActivity) fragment.mActivity).setPagerTop(View.GONE);
            } else {
                ((ProductDetailActivity) fragment.mActivity).onPageSelected(View.GONE);
            }
        }
    }
}
