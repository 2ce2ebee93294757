package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.valnoza.R;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    Context context;
    List<String> imageUrls;
    boolean looping;
    private LayoutInflater inflater;
    private List<ImageView> imageViews;
    private int screenWidth;
    private int imageHeight;

    public ImagePagerAdapter(Context context, List<String> imageUrls,
                             boolean looping) {
        super();
        this.context = context;
        this.imageUrls = imageUrls;
        this.looping = looping;
        inflater = LayoutInflater.from(context);
        screenWidth = ResourceUtils.getScreenWidth();
        // The height is 1.25 × the screen width. For example, a 1080px width gives 1350px.
        imageHeight = (int) (screenWidth * 1.25f);
        try {
            // One ImageView per URL is built up front, doubled for two URLs so neighbour pages
            // never share a view. A null list throws here, which leaves imageViews null, but
            // getCount then returns 0.
            int size = imageUrls.size();
            int viewCount = size == 2 ? 4 : size;
            imageViews = new ArrayList<>();
            for (int i = 0; i < viewCount; i++) {
                ImageView itemImageView = (ImageView) inflater.inflate(R.layout.viewpager_imageview, null);
                imageViews.add(itemImageView);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * Pages are never removed here. instantiateItem detaches a view from its old parent before
     * adding it again.
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object arg2) {

    }

    @Override
    public int getCount() {
        // No pages for a missing or empty list, otherwise a single page or an endless loop
        if (imageUrls == null || imageUrls.isEmpty()) {
            return 0;
        }
        // With two or more images, MAX_VALUE pages make the paging loop in practice. Positions map
        // back by modulo in instantiateItem.
        return imageUrls.size() != 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 images, position 7 uses image 1. The same ImageView serves every
        // position with the same remainder by the view count.
        int realPosition = position % (imageViews.size());
        ImageView itemImageView = imageViews.get(realPosition);
        try {
            ImageLoader2.loadImageWithSmallPlaceholder(context, imageUrls.get(position % imageUrls.size()), itemImageView);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The shared view may still be attached from an earlier page, and addView throws if a
        // child already has a parent.
        ViewGroup imageParent = (ViewGroup) itemImageView.getParent();
        if (imageParent != null) {
            imageParent.removeView(itemImageView);
        }
        container.addView(itemImageView);
        itemImageView.setOnClickListener(new PicturePreviewClickListener(this));
        return itemImageView;
    }

}
