/*
 * Dismisses the photo-permission dialog when one of its buttons is clicked and reports that click
 * to the SensorsData click-tracking aspect. The join-point description is built once when the
 * class loads and shared by every click. Each click wraps the dialog and button index in a new
 * join point, which is handed to the aspect after the dismiss.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Filled by the static initializer before any instance can exist; onClick only reads it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final PhotoPermissionCallback callback;

    static {
        initStaticPart();
    }

    PermissionDialogClickListener(PhotoPermissionCallback callback) {
        this.callback = callback;
    }

    // Static join point for the SensorsData click-tracking aspect
    private static void initStaticPart() {
        Factory factory = new Factory("SelfPhotoActivity.java", PermissionDialogClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SelfPhotoActivity$5$1",
                        "android.content.DialogInterface:int", "dialog:which", "", "void"), 274);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
            try {
                dialog.dismiss();
            } finally {
                // Reported in finally, so the click is tracked even when dismiss throws.
                DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged instead of wrapped, although
            // the method cannot declare checked exceptions.
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
     * checked throwable; the return type only lets the caller write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
