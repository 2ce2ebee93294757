/*
 * Shows a list of picture paths as swipeable pages, each a tag-capable image view wrapping a
 * zoomable PhotoView. The constructor creates every page view up front, one per entry in
 * activity.pictures, and instantiateItem reuses them by position. For a non-empty path it starts
 * an image load whose callback fills the view, and a tap on the photo closes the activity.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.imagetag.SuperTagImageView;
import com.valnoza.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

class ImageLightBoxPagerAdapter extends PagerAdapter {
    private Context context;
    private List<SuperTagImageView> tagViews;
    final ImageLightBoxViewActivity activity;

    public ImageLightBoxPagerAdapter(ImageLightBoxViewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        tagViews = new ArrayList<>();
        // Views are built eagerly, so tagViews matches the pictures list as it was at
        // construction.
        for (int i = 0; i < activity.pictures.size(); i++) {
            SuperTagImageView superTagImageView = new SuperTagImageView(context);
            PhotoView imageView = new PhotoView(context);
            superTagImageView.setImageView(imageView);
            superTagImageView.setImageScaleType(SuperTagImageView.ScaleType.CENTER_INSIDE);
            superTagImageView.setTagPadding(CommonUtils.dip2px(context, 10.0f));
            tagViews.add(superTagImageView);
        }
    }

    @Override
    public int getCount() {
        return activity.pictures == null ? 0 : activity.pictures.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // destroyItem removes nothing, so a page view stays in its container until this method
        // adds it again.
        final SuperTagImageView view = tagViews.get(position);
        String path = activity.pictures.get(position);
        if (!TextUtils.isEmpty(path)) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            final TagImageLoadCallback cacheLoadCallback = new TagImageLoadCallback(this, view, position);

            // The tag keeps the callback reachable through the page view while the load runs.
            view.setTag(cacheLoadCallback);
            Picasso.with(context).load(path).placeholder(R.drawable.bg_default_main).error(R.drawable.bg_default_main).into(cacheLoadCallback);
            PhotoView photoView = (PhotoView) view.getImageView();
            photoView.setOnPhotoTapListener(new PhotoTapCloser(this));
        }

        // A reused view may still sit in a container from an earlier pass; adding it again without
        // this removal would throw IllegalStateException, because a view can have only one parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }
}
