// Stand-in for Tencent LiteAV live streaming (com.tencent.rtmp, LiteAVSDK, not on Maven Central; its engine is native):
// class TXLiveBase. The licence is accepted; nothing is checked with Tencent's servers.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
    }
}
