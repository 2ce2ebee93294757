/*
 * Activity lifecycle hooks that drive foreground timing and experiment refresh. A start is counted
 * in AutoStatTrack. A resume after being in the background reloads flags and resets timing. A stop
 * of any activity not ignored by ActivityChecker marks the app stopped and records the exit.
 */
package com.fentenor;

import android.app.Activity;

public class CommonUtils {


    public static void onActivityStart(final Activity activity) {
        AutoStatTrack.getInstance().recordStart();
    }

    public static void onActivityResume(final Activity activity) {
            AdhocLog.info("CommonUtils", "onActivityResume -------- ");

    /* 检测是否回前台了 */
        if (ForegroundState.isBackground()) {
            ExperimentFlags2.reload();
            ExperimentController.getInstance().onForeground();
            // Cleared here so further resumes skip this block.
            ForegroundState.setBackground(false);
            AutoStatTrack.getInstance().recordResume();
        }
    }

    public static void onActivityStop(Activity activity) {
        AdhocLog.info("CommonUtils", "onActivityStop -------- ");

        boolean isAssistActivity = ActivityChecker.isIgnoredActivity(activity);
        if (!isAssistActivity) {
            ForegroundState.onStop();
            AutoStatTrack.getInstance().recordExit();
        }
    }

    public static boolean isAssistActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Matches one exact class name; subclasses don't match.
        return activity.getClass().getName().equals("com.tencent.connect.common.AssistActivity");
    }
}
