package com.dorlavan.adsdk;

/**
 * What an ad view tells the app: an ad is ready, no ad could be had, the user clicked the ad.
 */
public interface BaseAdListener {
    void onAdReady();

    void onAdFailed(String reason);

    void onAdClick();
}
