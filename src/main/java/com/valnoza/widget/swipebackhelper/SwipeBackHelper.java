package com.valnoza.widget.swipebackhelper;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Swipe right to go back, per activity: {@link #attach} in onCreate, settings through {@link #with}, the layout goes in
 * at {@link #onPostCreate}, and {@link #detach} in onDestroy.
 */
public final class SwipeBackHelper {

    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    private SwipeBackHelper() {
    }

    public static void attach(Activity activity) {
        if (!PAGES.containsKey(activity)) {
            PAGES.put(activity, new SwipeBackPage(activity));
        }
    }

    /** The activity's page settings (attaching it when needed). */
    public static SwipeBackPage with(Activity activity) {
        attach(activity);
        return PAGES.get(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        return with(activity);
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page != null) {
            page.install();
        }
    }

    public static void detach(Activity activity) {
        PAGES.remove(activity);
    }
}
