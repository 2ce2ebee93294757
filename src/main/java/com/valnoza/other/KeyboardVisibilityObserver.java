/*
 * Detects the soft keyboard showing or hiding by checking the decor view's visible display frame
 * height on every global layout pass, and reports jumps larger than 200 px to a listener.
 * observe() builds an instance, whose constructor registers the layout listener, and then attaches
 * the callback. Layout passes run before the callback is set update the baseline but report
 * nothing. lastVisibleHeight is the height last accepted as the baseline.
 */
package com.valnoza.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出 隐藏监听
 */
public class KeyboardVisibilityObserver {
    private KeyboardListener callback;
    private View rootView;

    int lastVisibleHeight;

    public static void observe(Activity activity, KeyboardListener callback) {
        new KeyboardVisibilityObserver(activity).setCallback(callback);
    }

    private void setCallback(KeyboardListener callback) {
        this.callback = callback;
    }

    public KeyboardVisibilityObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println(visibleHeight + "");

                // Zero means no baseline yet, so the first layout pass only records the height and
                // reports nothing.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                // A drop from 1800 to 1000 is 800 > 200, so it is reported as shown with 800.
                // Changes of 200 px or less return before the baseline update, so the old baseline
                // is kept: 1800 → 1700 is ignored, and a later 1500 is then measured against 1800
                // (300) and reported.
                if (lastVisibleHeight - visibleHeight > 200) {
                    if (callback != null)
                        callback.onKeyboardShown(lastVisibleHeight - visibleHeight);
                } else if (visibleHeight - lastVisibleHeight > 200) {
                    if (callback != null)
                        callback.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                } else {
                    return;
                }
                lastVisibleHeight = visibleHeight;
            }
        });
    }


    public interface KeyboardListener {
        /**
         * Both callbacks receive the absolute change in visible height, in pixels.
         */
        void onKeyboardShown(int hiddenOffset);

        void onKeyboardHidden(int hiddenOffset);
    }

}
