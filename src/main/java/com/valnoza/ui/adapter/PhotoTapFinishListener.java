/*
 * Closes the image viewer activity on any tap, whether on the photo or outside it, reaching the
 * activity through the pager adapter's package-private field.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.widget.photoview.PhotoTapListener;

class PhotoTapFinishListener implements PhotoTapListener {

    final PhotoPagerAdapter pagerAdapter;

    PhotoTapFinishListener(PhotoPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onOutsidePhotoTap() {
        pagerAdapter.activity.finish();
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        pagerAdapter.activity.finish();
    }
}
