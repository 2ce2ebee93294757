package com.valnoza.ui.fragment;

import android.view.View;

import cn.jzvd.Jzvd;

import com.valnoza.other.video.VideoStateListener;
import com.valnoza.ui.activity.NewProductDetailActivity;
import com.valnoza.ui.activity.ProductDetailActivity;

/**
 * Hides the detail pager top while a video plays and shows it again on stop or pause. Any host
 * that is not NewProductDetailActivity is cast to ProductDetailActivity, so the host must be one
 * of the two.
 */
class ProductVideoCallback implements VideoStateListener {

    final ProductDetailVideoFragment fragment;

    ProductVideoCallback(ProductDetailVideoFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void onPlayStarted() {
        // Nothing happens once the fragment has no activity.
        if (fragment.activity != null) {
            if (fragment.activity instanceof NewProductDetailActivity) {
                ((NewProductDetailActivity) fragment.activity).setPagerTop(View.GONE);
            } else {
                ((ProductDetailActivity) fragment.activity).onPageSelected(View.GONE);
            }
        }
    }

    @Override
    public void onPlayStopped() {
        if (fragment.activity != null) {
            if (fragment.activity instanceof NewProductDetailActivity) {
                ((NewProductDetailActivity) fragment.activity).setPagerTop(View.VISIBLE);
            } else {
                ((ProductDetailActivity) fragment.activity).onPageSelected(View.VISIBLE);
            }
            // Called only on stop and pause, never on start or resume.
            Jzvd.z();
        }
    }

    @Override
    public void onPlayPaused() {
        if (fragment.activity != null) {
            if (fragment.activity instanceof NewProductDetailActivity) {
                ((NewProductDetailActivity) fragment.activity).setPagerTop(View.VISIBLE);
            } else {
                ((ProductDetailActivity) fragment.activity).onPageSelected(View.VISIBLE);
            }
            Jzvd.z();
        }
    }

    @Override
    public void onPlayResumed() {
        if (fragment.activity != null) {
            if (fragment.activity instanceof NewProductDetailActivity) {
                ((NewProductDetailActivity) fragment.activity).setPagerTop(View.GONE);
            } else {
                ((ProductDetailActivity) fragment.activity).onPageSelected(View.GONE);
            }
        }
    }
}
