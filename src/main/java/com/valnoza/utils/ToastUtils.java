/*
 * Shows short messages through two custom toast layouts. Most entry points, whatever their name or
 * Context argument, end in showSlotTipToast, which inflates ll_slot_tip_toast against the
 * application instance and ignores any context passed in. showTipToast, and the methods forwarding
 * to it, instead inflate ll_tip_toast with the caller's context, centered, and skip the toast when
 * CommonUtils.isContextValid rejects that context. showAppToastView hands off to the separate
 * ToastUtil class.
 */
package com.valnoza.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnoza.R;
import com.valnoza.core.YiApplication;

/**
 * Toast Utils
 */
public class ToastUtils {

    /**
     * The context argument is not used; the slot toast always uses the application instance.
     */
    public static void showToast(Context context, String text) {
        showSlotToast(text);
    }


    /**
     * 显示slot toast
     */
    public static void showSlotToastWithContext(Context context, String text) {

        showSlotToast(text);
    }


    /**
     * 显示slot toast
     */
    public static void showSlotToast(String text) {
        showSlotTipToast(text);
    }

    /**
     * 显示自定义toast
     */
    public static void showTipToast(Context context, String text) {
        // Returns without showing anything when CommonUtils.isContextValid rejects the context.
        if (!CommonUtils.isContextValid(context)) {
            return;
        }
        Toast toast = new Toast(context);
        // Only this layout is centered; the slot toast keeps the default toast position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = View.inflate(context, R.layout.ll_tip_toast, null);
        TextView tv = view.findViewById(R.id.tvMsg);
        tv.setText(text);
        toast.setView(view);
        toast.show();
    }

    /**
     * 显示自定义slot toast
     */
    public static void showSlotTipToast(String text) {
        // Built on the application instance, so it needs no Activity; any Context argument of the
        // callers is dropped before this point.
        Toast toast = new Toast(YiApplication.getInstance());
        View view = View.inflate(YiApplication.getInstance(),
                R.layout.ll_slot_tip_toast, null);
        TextView tv = view.findViewById(R.id.tvSlotToast);
        tv.setText(text);
        toast.setView(view);
        toast.show();
    }


    // ---------- 同一提示的各个调用名：都显示 slot toast ----------

    public static void show(String text) {
        showSlotToast(text);
    }

    public static void show(Context context, String text) {
        showSlotToast(text);
    }

    public static void showWithContext(Context context, String text) {
        // Goes through showSlotToastWithContext, which also ignores the context.
        showSlotToastWithContext(context, text);
    }

    public static void showShort(Context context, String text) {
        showSlotToast(text);
    }

    public static void showLong(Context context, String text) {
        showSlotToast(text);
    }

    public static void showError(String text) {
        showSlotToast(text);
    }

    public static void showError(Context context, String text) {
        showSlotToast(text);
    }

    public static void showErrorToast(String text) {
        showSlotToast(text);
    }

    public static void showTip(String text) {
        showSlotTipToast(text);
    }

    public static void showNotice(String text) {
        showSlotToast(text);
    }

    public static void showSuccess(Context context, String text) {
        // Unlike most names here, this one takes the context-checked, centered ll_tip_toast path.
        showTipToast(context, text);
    }

    public static void showSuccessToast(Context context, String text) {
        showTipToast(context, text);
    }

    public static void showAppToastView(String text) {
        // Delegates to ToastUtil, a different class from this one.
        ToastUtil.showAppToastView(text);
    }

    public static void showTip(Context context, String text) {
        showTipToast(context, text);
    }

}
