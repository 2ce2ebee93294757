package com.dorlavan.adsdk.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the page indicator with the banner and tells the banner's listener.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerAdView bannerAdView;
    final IndicatorView indicatorView;

    PageChangeListener(BannerAdView bannerAdView, IndicatorView indicatorView) {
        this.bannerAdView = bannerAdView;
        this.indicatorView = indicatorView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicatorView.setCurrent(position);
        if (bannerAdView.listener != null) {
            bannerAdView.listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
