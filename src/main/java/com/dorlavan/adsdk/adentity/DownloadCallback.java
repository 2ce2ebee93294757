/*
 * Image-download callback that records the finished file path on a PlatformAdInfo, raises its
 * cached-image count, and passes that count, the ad and the caller's userInfo to an optional
 * listener.
 */
package com.dorlavan.adsdk.adentity;

import com.dorlavan.adsdk.util.ImageDownloader;

/**
 * Keeps the downloaded picture's path on the ad and reports how many pictures it has cached.
 */
class DownloadCallback implements ImageDownloader.Callback {
    final PlatformAdInfo adInfo;
    final PlatformAdInfo.DownloadListener listener;
    final int eventType;
    final Object userInfo;

    DownloadCallback(PlatformAdInfo adInfo, PlatformAdInfo.DownloadListener listener, int eventType, Object userInfo) {
        this.adInfo = adInfo;
        this.listener = listener;
        this.eventType = eventType;
        this.userInfo = userInfo;
    }

    @Override
    public void onDownloaded(String path) {
        // Each success overwrites the previous path, so only the latest picture's path is kept.
        adInfo.pathOfAdImg = path;
        adInfo.cachedImgCount++;
        if (listener != null) {
            listener.onResult(adInfo.cachedImgCount, adInfo, userInfo);
        }
    }

    @Override
    public void onFailed() {
        // Failure reports the count unchanged, e.g. still 2 after two earlier successes.
        if (listener != null) {
            listener.onResult(adInfo.cachedImgCount, adInfo, userInfo);
        }
    }
}
