package com.dorlavan.adsdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlavan.adsdk.adentity.PlatformAdInfo;

/**
 * A click on an ad opens its link and tells the app's listener.
 */
class ClickListener implements View.OnClickListener {
    final BannerAd bannerAd;
    final PlatformAdInfo adInfo;

    ClickListener(BannerAd bannerAd, PlatformAdInfo adInfo) {
        this.bannerAd = bannerAd;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        if (!adInfo.isValidClicableAd()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getAdLinkedUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(intent);
        if (bannerAd.adListener != null) {
            bannerAd.adListener.onAdClick();
        }
    }
}
