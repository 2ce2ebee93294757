// Stand-in for the AMap (Gaode) location SDK: class com.amap.api.location.AMapLocationClient. The SDK is served
// (com.amap.api:location) but asks AMap's servers, which can't be had here. startLocation answers, on the main thread
// as the SDK does, with the location in the setting (see LocationSetting), or with a failed location
// (ERROR_CODE_FAILURE_CONNECTION) when there is none.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation location = LocationSetting.read();
                if (location == null) {
                    location = new AMapLocation("network");
                    location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                }
                if (option != null && option.isOnceLocation()) {
                    started = false;
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
