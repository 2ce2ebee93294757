/*
 * Toggles an ImageView from ScrollObserver callbacks. When the first argument of onScrollChanged
 * is at least ResourceUtils.getScreenHeight(), the image is VISIBLE; otherwise it is GONE and
 * takes no layout space. The other two callbacks do nothing.
 */
package com.valnoza.other;

import android.view.View;
import android.widget.ImageView;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

/**
 * 图片显示隐藏控制
 */
public class ScrollImageVisibilityListener implements ScrollObserver {

    private ImageView imageView;

    public ScrollImageVisibilityListener(ImageView view) {
        imageView = view;
    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {
        if (i >= ResourceUtils.getScreenHeight()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }
}
