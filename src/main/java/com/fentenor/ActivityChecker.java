package com.fentenor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fentenor.adhocsdk.AdhocTracker;

/**
 * Checks about the app, its activities, views and strings that the SDK makes in many places.
 */
public class ActivityChecker {
    private static final String DEBUG_ACTIVITY = "com.fentenor.editor.testernew.AdhocDebugActivity";
    private static final String CAPTURE_ACTIVITY = "com.fentenor.editor.testernew.AdhocCaptureActivity";
    private static final String KEY_MINIMIZED = "adhoc_float_window_minimized";
    private static final String KEY_BACK_TO_MENU = "adhoc_back_to_menu";

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AdhocLog.w(e);
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AdhocLog.w(e);
            return 0;
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing part counts
     * as 0 and a part that is no number compares as text. Negative when {@code a} is lower.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            if (isNumeric(x) && isNumeric(y)) {
                try {
                    c = Long.valueOf(x).compareTo(Long.valueOf(y));
                } catch (NumberFormatException e) {
                    c = x.compareTo(y);
                }
            } else {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** Views in the tree under {@code view}, itself included. */
    public static int countViews(View view) {
        if (view == null) {
            return 0;
        }
        int count = 1;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countViews(group.getChildAt(i));
            }
        }
        return count;
    }

    /**
     * The topmost shown window root above the activity's own decor view (a dialog or popup), or
     * null when the activity's window is on top.
     */
    public static View findView(View[] views, WindowManager.LayoutParams[] params, View contentView) {
        if (views == null) {
            return null;
        }
        for (int i = views.length - 1; i >= 0; i--) {
            View view = views[i];
            if (view == null || view == contentView) {
                if (view == contentView) {
                    return null;
                }
                continue;
            }
            if (view.getVisibility() != View.VISIBLE || "adhoc_float".equals(view.getTag())) {
                continue;
            }
            WindowManager.LayoutParams lp = params != null && i < params.length ? params[i] : null;
            if (lp == null || lp.type >= WindowManager.LayoutParams.FIRST_APPLICATION_WINDOW) {
                return view;
            }
        }
        return null;
    }

    public static View findDialogView(View[] views, WindowManager.LayoutParams[] params, View contentView) {
        View view = findView(views, params, contentView);
        if (view == null) {
            AdhocLog.w("not found Dialog View");
        }
        return view;
    }

    public static int getScreenDensity(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().densityDpi;
    }

    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /** Activities the visual experiments apply to: not the SDK's own debug screens. */
    public static boolean isAllowed(Activity activity) {
        return activity != null && !isSdkActivity(activity);
    }

    /** Activities whose stop does not count as the app leaving the foreground. */
    public static boolean isIgnoredActivity(Activity activity) {
        return CommonUtils.isAssistActivity(activity) || (activity != null && isSdkActivity(activity));
    }

    private static boolean isSdkActivity(Activity activity) {
        String name = activity.getClass().getName();
        return name.equals(DEBUG_ACTIVITY) || name.equals(CAPTURE_ACTIVITY);
    }

    /** True when the app's manifest meta-data {@code key} is true (e.g. "com.tester.debug"). */
    public static boolean isDebugEnabled(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta != null && meta.getBoolean(key, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The tester chose the floating menu instead of the editor (saved by the debug screen). */
    public static boolean isBackToMenuEnabled() {
        return AdhocTracker.sAdhocContext != null && PreferenceHelper.getBoolean(KEY_BACK_TO_MENU, false);
    }

    /** The debug assistant's floating window is folded away. */
    public static boolean isMinimized() {
        return AdhocTracker.sAdhocContext != null && PreferenceHelper.getBoolean(KEY_MINIMIZED, false);
    }

    /** Visual editing needs API 14 and a device whose window manager the SDK can read. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    public static boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Double.parseDouble(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
