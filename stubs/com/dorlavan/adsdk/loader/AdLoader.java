// Stands in for the banner ad SDK's ad loader (com.dorlavan.adsdk.loader.AdLoader), which asks the ad
// network for ads of a placement. The ad network can't be had here: every load answers "no ad" through
// the callback, on the main thread, and the loader never holds ads.
package com.dorlavan.adsdk.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dorlavan.adsdk.adentity.PlatformAdInfo;

import java.util.ArrayList;

public class AdLoader {
    public interface Callback {
        void onLoaded();

        void onFailed(String reason);
    }

    public Activity activity;
    public String placementId;
    public int adType;
    public Callback callback;
    public ArrayList<PlatformAdInfo> adInfos = new ArrayList<PlatformAdInfo>();

    public boolean hasAds() {
        return !adInfos.isEmpty();
    }

    public void load() {
        final Callback cb = callback;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onFailed("no ad");
            }
        });
    }
}
