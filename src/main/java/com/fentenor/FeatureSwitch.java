package com.fentenor;

/**
 * Which optional parts the app has: RecyclerView lists are handled when the app carries them.
 */
public class FeatureSwitch {
    private static Boolean recycler;

    public static boolean isRecyclerViewSupported() {
        if (recycler == null) {
            try {
                Class.forName("androidx.recyclerview.widget.RecyclerView");
                recycler = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                recycler = Boolean.FALSE;
            }
        }
        return recycler;
    }

    public static boolean isEnabled() {
        return isRecyclerViewSupported();
    }
}
