/*
 * Shows a short-lived points banner over the current screen. showPoint only goes on when the
 * bean's point parses above zero, and picks either the top activity or the one just below it.
 * showPointToast then inflates a ShowPointLayout into that window's decor view, fills its three
 * labels, fades it in and schedules a fade-out after three seconds. fadeOutAndRemove takes the
 * view out once its animation ends. The layout's detach callback cancels the pending hide and the
 * animation, so nothing is left running on a removed view.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ToastShowBean;

public class ActivityUtil {

    ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void showPointToast(ToastShowBean info, Activity activity) {
        try {
            // A finishing activity is skipped, so the banner is only added to a window that is
            // still in use.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }

            final ShowPointLayout pointshowDlg = new ShowPointLayout(activity);
            // Added as the last child of the decor view, so it draws above the activity's content.
            decorView.addView(pointshowDlg);

            TextView tvPointShowTitle = (TextView) pointshowDlg.findViewById(R.id.tvPointShowTitle);
            TextView tvPointShowTipTitle = (TextView) pointshowDlg.findViewById(R.id.tvPointShowTipOne);
            TextView tvPointShowTipDesc = (TextView) pointshowDlg.findViewById(R.id.tvPointShowTipTwo);
            // With point "5" the title reads "+5", and the same raw string is the format argument
            // of the description text.
            tvPointShowTitle.setText("+" + info.point);
            tvPointShowTipTitle.setText(info.toastContent);
            tvPointShowTipDesc.setText(YiApplication.getInstance().getString(R.string.yies_showpoint_tip, info.point));

            fadeInView(pointshowDlg);
            final Runnable hideRunnable = new Runnable() {
                @Override public void run() {
                    fadeOutAndRemove(pointshowDlg);
                }
            };
            // The 3000 ms delay counts from here, while the fade-in is still running, so the whole
            // banner is on screen for about three seconds.
            pointshowDlg.postDelayed(hideRunnable, 3000);

            // If the view leaves its window first, for example because the activity is destroyed,
            // the pending hide and any running animation are dropped.
            pointshowDlg.setDetachListener(new DetachListener() {
                @Override public void onDetached(View view) {
                    pointshowDlg.removeCallbacks(hideRunnable);
                    pointshowDlg.clearAnimation();
                }
            });
        } catch (Exception ex) {
        }
    }

    private static void fadeInView(View view) {
        Animation fadeInAnim =
            AnimationUtils.loadAnimation(YiApplication.getInstance(), R.anim.pointshow_fade_in);
        view.startAnimation(fadeInAnim);
    }

    static void fadeOutAndRemove(final View view) {
        Animation fadeOutAnim =
            AnimationUtils.loadAnimation(YiApplication.getInstance(), R.anim.pointshow_fade_out);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof ViewGroup) {
                    final ViewGroup parent = (ViewGroup) viewParent;
                    // Removal is posted instead of done inside the animation callback, so the
                    // parent's child list does not change while the view is still being drawn.
                    view.post(new Runnable() {
                        @Override public void run() {
                            parent.removeView(view);
                        }
                    });
                }
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(fadeOutAnim);
    }

    public void showPoint(ToastShowBean info, boolean fromLogin) {
        if (info != null && NumberUtils.parseInt(info.point) > 0) {
            // When fromLogin is true, the banner goes on the activity under the top one instead of
            // the top activity.
            Activity activity =
                fromLogin ? ActivityStack.getPreviousActivity() : ActivityStack.getTopActivity();
            showPointToast(info, activity);
        }
    }

    /** same as showPoint */
    public void showToastBean(ToastShowBean info, boolean fromLogin) {
        showPoint(info, fromLogin);
    }

    interface DetachListener {
        void onDetached(View view);
    }

    static class ShowPointLayout extends FrameLayout {

        DetachListener detachListener;

        ShowPointLayout(Context context) {
            this(context, null);
        }

        ShowPointLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater.from(context).inflate(R.layout.ll_pointshow_dlg, this);
        }

        public void setDetachListener(DetachListener listener) {
            detachListener = listener;
        }

        /**
         * Runs when the view leaves its window, either through removeView or because the window
         * goes away, and triggers the cleanup set in showPointToast.
         */
        @Override protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();

            if (detachListener != null) {
                detachListener.onDetached(this);
            }
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once, with thread safety from class initialisation.
     */
    private static class SingletonHolder {
        private static final ActivityUtil INSTANCE = new ActivityUtil();
    }
}
