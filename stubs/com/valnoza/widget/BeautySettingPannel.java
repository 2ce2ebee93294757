// Stands in for the beauty-settings panel of Tencent's LiteAV live demo (BeautySettingPannel, bundled with the
// MLVB LiveRoom component, see stubs/com/valnoza/liveroom): its sliders drive the live SDK's camera filters,
// which are not to be had here (no camera stream). A plain empty panel: it keeps the listener and, with no
// sliders to move, never reports a change. Only the members the app uses.
package com.valnoza.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeautySettingPannel extends FrameLayout {

    /** Change keys given with onBeautyParamsChange, as in the demo panel. */
    public static final int BEAUTYPARAM_EXPOSURE = 0;
    public static final int BEAUTYPARAM_BEAUTY = 1;
    public static final int BEAUTYPARAM_WHITE = 2;
    public static final int BEAUTYPARAM_FACE_LIFT = 3;
    public static final int BEAUTYPARAM_BIG_EYE = 4;
    public static final int BEAUTYPARAM_FILTER = 5;
    public static final int BEAUTYPARAM_FILTER_MIX_LEVEL = 6;
    public static final int BEAUTYPARAM_MOTION_TMPL = 7;
    public static final int BEAUTYPARAM_GREEN = 8;
    public static final int BEAUTYPARAM_RUDDY = 10;
    public static final int BEAUTYPARAM_NOSESCALE = 11;
    public static final int BEAUTYPARAM_CHINSLIME = 12;
    public static final int BEAUTYPARAM_FACEV = 13;
    public static final int BEAUTYPARAM_FACESHORT = 14;

    /** The panel's current settings. */
    public static class BeautyParams {
        public float exposure = 0;
        public int beautyLevel = 4;
        public int whiteLevel = 1;
        public int ruddyLevel = 0;
        public int beautyStyle = 0;
        public int filterMixLevel = 0;
        public int eyeScaleLevel = 0;
        public int faceSlimLevel = 0;
        public int faceVLevel = 0;
        public int chinLevel = 0;
        public int faceShortLevel = 0;
        public int noseSlimLevel = 0;
        public Bitmap filter;
        public String motionTmpl;
        public String greenScreenFile;
    }

    public interface BeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    private BeautyParamsChangeListener listener;

    public BeautySettingPannel(Context context) {
        super(context);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBeautyParamsChangeListener(BeautyParamsChangeListener listener) {
        this.listener = listener;
    }
}
