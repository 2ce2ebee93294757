package com.dorlavan.adsdk;

import com.dorlavan.adsdk.adentity.PlatformAdInfo;
import com.dorlavan.adsdk.ui.BannerAdView;

import java.util.ArrayList;

/**
 * Follows which of the banner's ads is on screen.
 */
class BannerListener implements BannerAdView.Callback {
    final BannerAd bannerAd;
    final ArrayList<PlatformAdInfo> ads;
    int current = 0;
    boolean visible = false;

    BannerListener(BannerAd bannerAd, ArrayList<PlatformAdInfo> ads) {
        this.bannerAd = bannerAd;
        this.ads = ads;
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
    }

    @Override
    public void onVisibilityChanged(boolean attached) {
        visible = attached;
    }
}
