package com.dorlavan.adsdk;

import com.dorlavan.adsdk.loader.AdLoader;

/**
 * Shows the banner's ads once loaded, and passes the outcome to the app's listener.
 */
class LoaderCallback implements AdLoader.Callback {
    final BannerAd bannerAd;

    LoaderCallback(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void onLoaded() {
        bannerAd.showBanner(true);
        if (bannerAd.adListener != null) {
            bannerAd.adListener.onAdReady();
        }
    }

    @Override
    public void onFailed(String reason) {
        if (bannerAd.adListener != null) {
            bannerAd.adListener.onAdFailed(reason);
        }
    }
}
