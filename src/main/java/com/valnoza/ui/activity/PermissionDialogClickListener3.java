/*
 * Handles a button press on the location-permission dialog shown by LocationPermissionCallback. It
 * dismisses the dialog, sets the location prompt to the location_expand text and hides the error
 * row. It reaches SelectCityActivity through the callback that created it. Each click is reported
 * to the dialog analytics aspect through a JoinPoint built from a static part that is prepared
 * once at class load.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;
import com.valnoza.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 城市选择页面-定位权限弹框点击监听
 */
class PermissionDialogClickListener3 implements DialogInterface.OnClickListener {

    /**
     * Shared by all instances and set by the static initializer before the first click.
     */
    private static JoinPoint.StaticPart onClickPart = null;

    final LocationPermissionCallback callback;

    static {
        initJoinPoints();
    }

    PermissionDialogClickListener3(LocationPermissionCallback callback) {
        this.callback = callback;
    }

    // AspectJ 埋点织入的静态连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectCityActivity.java", PermissionDialogClickListener3.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelectCityActivity$5$1",
                "android.content.DialogInterface:int", "dialog:which", "", "void"), 237);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which is boxed so the join point holds both the dialog and the button index; the
            // body below runs the same for any button.
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, dialog, Conversions.intObject(which));
            try {
                dialog.dismiss();
                callback.activity.locationAutoText.setText(callback.activity.getString(R.string.location_expand));
                callback.activity.locationErrorLayout.setVisibility(View.GONE);
            } finally {
                // Runs in finally, so the click is reported even if dismissing or updating the
                // views throws.
                DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 埋点切面方法声明了 Throwable，这里原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the caught Throwable is thrown again without being
        // wrapped.
        throw (T) thrown;
    }
}
