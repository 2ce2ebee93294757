// Stand-in for Meituan's Walle channel reader (com.meituan.android.walle:library, not on Maven Central):
// class com.meituan.android.walle.WalleChannelReader. Walle reads the channel written into a signed APK's signing
// block by the release build; no build here writes one, so there is no channel (null), as Walle answers then.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
