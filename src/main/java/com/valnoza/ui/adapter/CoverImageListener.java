/*
 * Glide listener that puts a loaded image behind a header row's new-arrival label and, when the
 * load fails, puts a fixed shape drawable there instead. The adapter is used only for its context,
 * which resolves that fallback drawable.
 */
package com.valnoza.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valnoza.R;

class CoverImageListener implements RequestListener<Drawable> {
    final BrandHallHeaderOneAdapter adapter;
    final BrandHallHeaderOneViewHolder holder;

    CoverImageListener(BrandHallHeaderOneAdapter adapter, BrandHallHeaderOneViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.newArrivalText.setBackground(drawable);
        // Returning false lets Glide go on and hand the drawable to the request's target as it
        // normally would.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.newArrivalText.setBackground(this.adapter.context.getResources().getDrawable(R.drawable.shape_brand_hall_about_arrive));
        // Returning false here also leaves Glide's own failure handling, such as an error
        // placeholder, in effect.
        return false;
    }
}
