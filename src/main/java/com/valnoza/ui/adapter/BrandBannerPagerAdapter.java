/*
 * Supplies one full-size, center-cropped ImageView per banner bean to a ViewPager-style host.
 * instantiateItem builds the view, attaches it to the container and returns it as the page key.
 * isViewFromObject matches that key by identity, and destroyItem detaches the same view again. The
 * page count follows the banner list, and each image is fetched through the shared image loader.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.base.RefreshablePagerAdapter;
import com.valnoza.ui.bean.BrandBannerBean;
import com.valnoza.utils.ImageLoader2;

import java.util.List;

/**
 *
 * PagerAdapter用于轮播图片
 *
 */
public class BrandBannerPagerAdapter extends RefreshablePagerAdapter {

    Context context;
    private List<BrandBannerBean> banners;

    public BrandBannerPagerAdapter(Context context, List<BrandBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final BrandBannerBean bannerBean = banners.get(position);

        ImageView item = new ImageView(context);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadImage(context, bannerBean.bannerImage, item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        container.addView(item);
        // This view is the key that the host later passes back to isViewFromObject and
        // destroyItem.
        return item;
    }
}
