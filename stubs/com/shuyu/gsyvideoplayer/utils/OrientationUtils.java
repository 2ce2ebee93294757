// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer, not on Maven Central): class utils.OrientationUtils. It follows no sensor here: the screen
// type is the activity's requested orientation (landscape 0, anything else portrait 1), as set when it was made.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final int screenType;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        screenType = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public int getScreenType() {
        return screenType;
    }

    public void releaseListener() {
    }
}
