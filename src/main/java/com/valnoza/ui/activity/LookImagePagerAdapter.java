/*
 * Feeds a ViewPager with one page per image URL, each shown center-cropped with rounded corners.
 * instantiateItem inflates a page, loads its image, adds it to the container and returns the view
 * itself as the page key; isViewFromObject compares against that key and destroyItem removes it.
 * Tapping any page makes a tracking call and opens ImageLightBoxViewActivity with the whole URL
 * list and the title.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.constant.UserPhotoTracker;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片详情适配器
 */

class LookImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> imageUrls;
    private String title;
    private MultiTransformation imageOptions;

    public LookImagePagerAdapter(Activity activity, List<String> imageUrls, String title) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.title = title;
        // Built once and shared by every page: center crop first, then corners rounded by 6 dp
        // converted to pixels, with a margin of 0.
        imageOptions = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication
                        .getInstance(), 6.0F), 0));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem, which reads imageUrls directly, is
        // only reached when the list is non-null.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object key) {
        return view == key;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout
                .shadow_person_look_pager_image_layout, container, false);
        final ImageView pictureFolderHead = view.findViewById(R.id.ivPicture);

        pictureFolderHead.setScaleType(ImageView.ScaleType.CENTER_CROP);

        pictureFolderHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserPhotoTracker.trackLargePhoto();
                ImageLightBoxViewActivity.start(activity,
                        imageUrls, null,title);
            }
        });
        // An empty URL skips loading and leaves the image view as inflated.
        if(!TextUtils.isEmpty(imageUrls.get(position))){
            GlideImageLoader.loadDefaultImageWithTransform(activity, imageUrls.get(position),
                    imageOptions, pictureFolderHead);
        }
        // Detaches the view from any previous parent, because addView rejects a child that already
        // has one.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
