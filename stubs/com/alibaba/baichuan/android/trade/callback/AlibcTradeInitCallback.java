// Stand-in for Alibaba Baichuan (Taobao sign-in and trade SDK, not on Maven Central): interface com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
