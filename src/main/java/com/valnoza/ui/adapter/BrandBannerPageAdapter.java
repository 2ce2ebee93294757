/*
 * Pager adapter that builds one full-size, center-cropped ImageView per banner, loads its image
 * through GlideImageLoader and opens the banner's URL when the image is tapped. instantiateItem
 * returns the page view itself as the key object, so isViewFromObject compares by identity and
 * destroyItem casts the object back to a View to remove it.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.base.BasePageAdapter;
import com.valnoza.ui.bean.BrandBannerBean;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

/**
 * 品牌页面Banner
 */
public class BrandBannerPageAdapter extends BasePageAdapter {

    private Context context;
    private List<BrandBannerBean> banners;

    public BrandBannerPageAdapter(Context context, List<BrandBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works only because instantiateItem returns the view itself as the page object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BrandBannerBean banner = banners.get(position);
        ImageView view = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 异步加载图片
        GlideImageLoader.loadDefaultImage(context, banner.bannerImage, view);

        // The click casts context to Activity, so the adapter must be created with an Activity
        // context or tapping a banner throws.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开链接
                NoticeJumpHelper.openUrl((Activity) context, banner.bannerUrl);
            }
        });
        // The page must be added to the container before it is returned, as PagerAdapter requires.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
