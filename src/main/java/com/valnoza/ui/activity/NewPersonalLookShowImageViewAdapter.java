/*
 * Pages through a look show's photos, one inflated image item per URL, each cropped with 6 dp
 * rounded corners and clickable. instantiateItem adds each page to the container and returns that
 * same view as the page key. That is why isViewFromObject compares identity and destroyItem
 * removes the object as a view.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class NewPersonalLookShowImageViewAdapter extends PagerAdapter {

    /**
     * Built once and shared by every page; the center crop runs before the rounding, so the
     * corners are cut from the cropped bitmap.
     */
    private MultiTransformation options;
    Activity activity;
    List<String> imageUrls;
    String title;

    public NewPersonalLookShowImageViewAdapter(Activity activity, List<String> imgUrls, String title) {
        this.activity = activity;
        this.imageUrls = imgUrls;
        this.title = title;
        options = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6f), 0));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position in
        // that case.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageLayout = LayoutInflater.from(activity).inflate(R.layout.new_person_look_show_item, container, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.look_show_img);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener is given the adapter, not the page position.
        imageView.setOnClickListener(new NewPersonalLookShowImageViewClickListener(this));
        // A null or empty URL still produces a page, just with no image loaded.
        if (!TextUtils.isEmpty(imageUrls.get(position))) {
            ImageLoader2.loadImage(activity,imageUrls.get(position),options,imageView);
        }
        // Inflating with attachToRoot false normally leaves no parent. Detaching any parent first
        // keeps addView from throwing for a view that already has one.
        ViewGroup parent = (ViewGroup) imageLayout.getParent();
        if (parent != null) {
            parent.removeView(imageLayout);
        }
        container.addView(imageLayout);

        return imageLayout;
    }

}
