/*
 * Pages through a list of image URLs full screen, with one PhotoView created per URL in the
 * constructor and reused whenever its page is shown. Each shown page is sized to the screen width
 * with wrapped height and loaded through Glide. A tap anywhere on the photo finishes the hosting
 * activity. Views are never removed in destroyItem, so the same view object is both the page and
 * its key.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valnoza.R;
import com.valnoza.ui.activity.ImageViewActivity;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.widget.photoview.PhotoAttacher.OnPhotoTapListener;
import com.valnoza.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewAdapter extends PagerAdapter {
    private ImageViewActivity activity;
    private List<String> imageUrls;
    private List<PhotoView> photoViews;
    private int screenWidth;

    public ImageViewAdapter(ImageViewActivity context, List<String> imageUrls) {
        activity = context;
        this.imageUrls = imageUrls;
        screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        photoViews = new ArrayList<>();
        // imageUrls must be non-null here even though getCount tolerates null, and the view list
        // stays index-aligned with the URLs.
        for(String s:imageUrls){
            photoViews.add(new PhotoView(context));
        }
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = photoViews.get(position);

        // An empty URL still gets its view added to the pager, but nothing is loaded into it.
        if (!TextUtils.isEmpty(imageUrls.get(position))) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            photoView.setLayoutParams(params);
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photoView.setAdjustViewBounds(true);
            GlideImageLoader.loadImage(activity, imageUrls.get(position), R.mipmap.seat_productdetail_big, photoView);
        }
        // A View may have only one parent, and addView throws if it already has one. Because
        // destroyItem leaves views attached, a page shown again must first be detached from
        // wherever it still sits.
        ViewParent parent = photoView.getParent();
        ViewGroup p = null;
        if(parent != null) {
            p = (ViewGroup)parent;
            p.removeView(photoView);
        }
        container.addView(photoView);
        // Both tap callbacks close the viewer, whether or not the tap carries coordinates.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap() {
                activity.finish();
            }

            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
