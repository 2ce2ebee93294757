/*
 * Fills one lightbox page's image view with the drawable or bitmap that its interface methods
 * deliver. When a bitmap arrives, it also looks up the activity's tag for the same position and
 * attaches a TagViewAdapter built from that tag and the bitmap.
 */
package com.valnoza.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.valnoza.ui.bean.ImageTagBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.imagetag.SuperTagImageView;

class TagImageLoadCallback implements com.squareup.picasso.ay {
    final SuperTagImageView imageView;
    final int position;
    final ImageLightBoxPagerAdapter outer;

    TagImageLoadCallback(ImageLightBoxPagerAdapter outer, SuperTagImageView view, int position) {
        this.outer = outer;
        this.imageView = view;
        this.position = position;
    }

    @Override
    public void a(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void a(final Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
        // The size check covers having fewer tags than pictures. A tag whose xIndex and yIndex are
        // both 0 or below gets no adapter.
        if (CommonUtils.isNotEmpty(outer.activity.tags) && outer.activity.tags.size() > position) {
            final ImageTagBean re = outer.activity.tags.get(position);
            if(re.xIndex > 0 || re.yIndex > 0) {
                imageView.setTagAdapter(new TagViewAdapter(this, re, bitmap));
            }
        }
    }

    @Override
    public void b(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

}
