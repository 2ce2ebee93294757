/*
 * Closes the lightbox activity when the photo is tapped anywhere, ignoring the tap coordinates,
 * and also when the photo view reports onExit.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.photoview.PhotoTapListener;

class PhotoTapCloser implements PhotoTapListener {
    final ImageLightBoxPagerAdapter owner;

    PhotoTapCloser(ImageLightBoxPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
        owner.activity.finish();
    }

    @Override
    public void onExit() {
        owner.activity.finish();
    }
}
