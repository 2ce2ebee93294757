/*
 * Shows or hides one ImageView based on scroll position: the view becomes visible once the scroll
 * offset reaches ResourceUtils.getScreenHeight() and is gone below it. The other two scroll
 * callbacks do nothing.
 */
package com.valnoza.other;

import android.view.View;
import android.widget.ImageView;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.observable.ScrollListener;
import com.valnoza.widget.observable.ScrollState;

/**
 * Description : ImageView可见性
 */

public class ImageViewVisibilityListener implements ScrollListener{

    private ImageView imageView;

    public ImageViewVisibilityListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onScrollChanged(int y, boolean isFirstScroll, boolean isDragging) {
        // The boundary is inclusive: with a height of 1920, y = 1920 shows the image and y = 1919
        // hides it.
        if(y >= ResourceUtils.getScreenHeight()){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }

    @Override
    public void onScrollStart() {

    }
}
