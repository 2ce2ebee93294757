/*
 * ViewPager adapter that shows a list of image URLs as zoomable PhotoViews sized to the screen
 * width. The constructor creates one PhotoView per entry ahead of time, and instantiateItem hands
 * back the view stored for that position. Because views are created once and kept, instantiateItem
 * first detaches a view from any parent still holding it before adding it to the container. A tap
 * on or outside any photo finishes the hosting activity through PhotoTapFinishListener.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.ui.activity.ImageViewActivity;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    ImageViewActivity activity;
    private List<String> images;
    private int screenWidth;
    private List<PhotoView> photoViews;

    public PhotoPagerAdapter(ImageViewActivity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
        //获得屏幕的宽度
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The default display's width in pixels becomes each photo's layout width.
        this.screenWidth = wm.getDefaultDisplay().getWidth();

        this.photoViews = new ArrayList<>();
        // There is one PhotoView per entry, so photoViews and images share indices. getCount reads
        // images, so both lists must keep the same size.
        for (String url: images){
            this.photoViews.add(new PhotoView(activity));
        }
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key is the PhotoView itself, since instantiateItem returns the view.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = photoViews.get(position);
        // An empty or null URL skips sizing and loading, so that page stays blank but is still
        // added and still closes the activity on tap.
        if (!TextUtils.isEmpty(images.get(position))) {
            photoView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photoView.setAdjustViewBounds(true);
            ImageLoader2.loadImage(activity, images.get(position), R.drawable.ic_launcher, photoView);
        }

        // Nothing else detaches a page's view, so it can still have a parent here. addView throws
        // IllegalStateException for a child that already has a parent.
        ViewGroup vg = (ViewGroup) photoView.getParent();
        if (vg != null)
            vg.removeView(photoView);
        container.addView(photoView);
        photoView.setOnPhotoTapListener(new PhotoTapFinishListener(this));

        return photoView;
    }
}
