/*
 * Adds tint views behind a translucent status bar and navigation bar on KitKat and later. The
 * constructor decides translucency from the activity theme and window flags and lets
 * StatusBarConfig measure the bars. It drops navigation tint when there is no navigation bar, and
 * only then inserts hidden tint views into the decor view. The setters act on the status bar view,
 * which exists only when statusTranslucent is true, so each one checks that flag first.
 */
package com.valnoza.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * 沉浸式状态栏
 */
public class SystemBarTint {

    /**
     * Value of the qemu.hw.mainkeys system property, or null before KitKat or when the reflective
     * read fails.
     */
    static String qemuMainKeysProp;

    // reads the "qemu.hw.mainkeys" system property through reflection
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is a hidden platform class, so its get(String) is reached by
                // reflection, and any Throwable leaves the value null.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                qemuMainKeysProp = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                qemuMainKeysProp = null;
            }
        }
    }

    private final StatusBarConfig config;

    private boolean statusTranslucent;
    private boolean navTranslucent;
    private View statusBarView;
    private View navBarView;
    private boolean visible;

    @TargetApi(19)
    public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorView = (ViewGroup) win.getDecorView();

        // check theme attrs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int[] attrs = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                // Theme attributes are read first; the window flags below can only turn
                // translucency on, never off.
                statusTranslucent = a.getBoolean(0, false);
                navTranslucent = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navTranslucent = true;
            }
        }

        // Built after both flags are settled, since StatusBarConfig receives them.
        config = new StatusBarConfig(activity, statusTranslucent, navTranslucent);

        // no nav bar, no translucent
        if (!config.hasNavigationBar())
            navTranslucent = false;

        // navTranslucent must be final before the status view is added, because that view's right
        // margin depends on it.
        if (statusTranslucent) {
            addStatusBarView(activity, decorView);
        }
        if (navTranslucent) {
            addNavBarView(activity, decorView);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorView) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MATCH_PARENT,
                config.getStatusBarHeight());
        lp.gravity = Gravity.TOP;
        // When a translucent navigation bar sits on the side, the status tint stops short of it by
        // the bar's width.
        if (navTranslucent && !config.isNavigationAtBottom()) {
            lp.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(lp);
        // default background
        statusBarView.setBackgroundColor(0x99000000);
        // Starts hidden until setStatusBarVisible(true).
        statusBarView.setVisibility(View.GONE);
        // The decor view is a FrameLayout, which is why FrameLayout.LayoutParams with gravity are
        // used.
        decorView.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorView) {
        navBarView = new View(context);
        FrameLayout.LayoutParams lp;
        // Bottom navigation gets a full-width strip of the bar's height; side navigation gets a
        // full-height strip of the bar's width on the right.
        if (config.isNavigationAtBottom()) {
            lp = new FrameLayout.LayoutParams(MATCH_PARENT,
                    config.getNavigationBarHeight());
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
                    MATCH_PARENT);
            lp.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(lp);
        // default background
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);
        decorView.addView(navBarView);
    }

    @TargetApi(11)
    public void setStatusBarAlpha(float alpha) {
        // View.setAlpha needs API 11, and statusBarView is null unless statusTranslucent is true.
        if (statusTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    public void setStatusBarColor(int color) {
        if (statusTranslucent) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        // The requested state is stored even when there is no tint view to change.
        this.visible = visible;
        if (statusTranslucent) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


}
