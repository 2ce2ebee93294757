/*
 * Handles a click by recording a large-photo click report, then opening the lightbox activity with
 * the adapter's activity, image URLs and title.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.other.constant.UserPhotoReport;

class NewPersonalLookShowImageViewClickListener implements View.OnClickListener {
    final NewPersonalLookShowImageViewAdapter adapter;

    NewPersonalLookShowImageViewClickListener(NewPersonalLookShowImageViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UserPhotoReport.reportLargePhotoClick();
        // The adapter's fields are read at click time, so the lightbox gets whatever URLs and
        // title the adapter holds then.
        ImageLightBoxViewActivity.start(adapter.activity, adapter.imageUrls, null, adapter.title);
    }
}
