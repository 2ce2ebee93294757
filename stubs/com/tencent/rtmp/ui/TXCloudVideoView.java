// Stand-in for Tencent LiteAV live streaming (com.tencent.rtmp, LiteAVSDK, not on Maven Central; its engine is native):
// class ui.TXCloudVideoView, the video surface: a plain empty view here (no stream is ever drawn, no log shown).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    public void showLog(boolean show) {
    }
}
