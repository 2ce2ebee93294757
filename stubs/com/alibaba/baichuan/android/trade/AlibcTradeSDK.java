// Stand-in for Alibaba Baichuan (Taobao sign-in and trade SDK, not on Maven Central): class com.alibaba.baichuan.android.trade.AlibcTradeSDK.
// Alibaba's servers can't be reached here, so initialisation fails: the callback's onFailure is called on the main thread.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    /** Code given to the init callback: the SDK's servers can't be reached. */
    public static final int INIT_FAILED_NO_SERVICE = 1001;

    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(INIT_FAILED_NO_SERVICE, "Baichuan service not reachable");
            }
        });
    }
}
