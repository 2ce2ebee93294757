/*
 * Shows short messages in three ways: a Snackbar on an activity's content view, a centered toast
 * inflated with a given context, or a toast built on the application context. Most entry points,
 * including several that take a Context, end in showAppToastView and never read that context. Only
 * showSnackbar, showToastView(Context, String) and showTip need a live activity.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import com.google.android.material.snackbar.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnoza.R;
import com.valnoza.core.YiApplication;

/**
 * Toast工具类
 */
public class ToastUtil {

    public static void showSnackbar(final Context context, CharSequence text, boolean canClose, int length, View.OnClickListener onClickListener) {
        // Returns quietly unless DisplayUtils reports a live activity; the Activity cast below
        // relies on that check.
        if (!DisplayUtils.isActivityAlive(context)) return;
        View container = ((Activity) context).findViewById(android.R.id.content);
        if (container == null) return;

        Snackbar snackbar;

        if (canClose) {
            // Tapping the action dismisses the Snackbar, so the empty handler still gives a white
            // close button.
            snackbar = Snackbar.make(container, text, length).setActionTextColor(Color.WHITE).setAction("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            snackbar = Snackbar.make(container, text, length);
        }

        // Looking up the Snackbar's text view is wrapped so a failed lookup is skipped; when
        // found, long messages may use up to 30 lines.
        try {
            TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            if (tv != null) {
                tv.setMaxLines(30);//设置最多显示的行数
            }
        } catch (Exception e) {
        }
        // A tap anywhere on the Snackbar runs onClickListener.
        snackbar.getView().setOnClickListener(onClickListener);

        snackbar.show();


    }

    public static void showToast(Context context, String text) {
        showAppToast(text);
    }

    public static void showAppToast(String text) {
        showAppToastView(text);
    }

    public static void showToastView(Context context, String text) {
        if (!DisplayUtils.isActivityAlive(context)) return;
        Toast toast = new Toast(context);
        // Centered on screen, unlike showAppToastView, which keeps the toast's default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = View.inflate(context, R.layout.ff_global_toast, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_text_view);
        tv.setText(text);
        toast.setView(view);
        toast.show();
    }

    public static void showAppToastView(String text) {
        // Uses the application context, so it needs no activity; its layout and text view ids
        // differ from showToastView's.
        Toast toast = new Toast(YiApplication.getInstance());
        View view = View.inflate(YiApplication.getInstance(), R.layout.ff_global_toast_v, null);
        TextView tv = (TextView) view.findViewById(R.id.text1);
        tv.setText(text);
        toast.setView(view);
        toast.show();
    }

    public static void showToastCompat(Context context, String text) {
        showAppToast(text);
    }

    public static void show(String text) {
        showAppToast(text);
    }

    public static void show(Context context, String text) {
        // Reaches showAppToastView through showToast, so the context is not read.
        showToast(context, text);
    }

    public static void showText(String text) {
        showAppToast(text);
    }

    public static void showTip(Context context, String text) {
        // Unlike the other wrappers, this one uses the activity-bound, centered toast.
        showToastView(context, text);
    }

    public static void showToastView(String text) {
        showAppToastView(text);
    }

}
