/*
 * Pager adapter for lookbook banners: each page is a full-size, center-cropped ImageView whose
 * image loads through GlideImageLoader and whose tap opens the banner URL via NoticeJumpHelper.
 * The ImageView serves as both the page and its key object, so isViewFromObject compares by
 * identity and destroyItem removes it from the container.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.base.BasePageAdapter;
import com.valnoza.ui.bean.BrandLookBookBean;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

/**
 * Lookbook的轮播
 */
public class BrandLookBookPageAdapter extends BasePageAdapter {

    Context context;
    private List<BrandLookBookBean> banners;

    public BrandLookBookPageAdapter(Context context, List<BrandLookBookBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BrandLookBookBean banner = banners.get(position);

        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // The listener captures this position's banner, and the cast means the adapter must be
        // built with an Activity context.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开链接
                NoticeJumpHelper.openUrl((Activity) context, banner.bannerUrl);
            }
        });
        // 异步加载图片
        GlideImageLoader.loadDefaultImage(context, banner.bannerImage, view);
        // The page must be added to the container before it is returned, as PagerAdapter requires.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
