/*
 * Dismisses the dialog that points the user to permission settings and reports each click to an
 * analytics aspect. A static join-point descriptor is built once when the class loads. Each
 * onClick wraps this listener, the dialog and the pressed button into a join point and hands it to
 * DialogOnClickAspectj after the dismiss.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PermissionSettingClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once by the static initializer and shared by all instances.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final ImagePermissionListener listener;

    static {
        initStaticParts();
    }

    PermissionSettingClickListener(ImagePermissionListener imagePermissionListener) {
        this.listener = imagePermissionListener;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ConsignSellerActivity.java", PermissionSettingClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ConsignSellerActivity$8$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 456);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The finally block makes the aspect run even if dismiss throws, and any throwable is
            // then rethrown unchanged.
            JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, dialog, Conversions.intObject(which));
            try {
                dialog.dismiss();
            } finally {
                DialogOnClickAspectj.aspectOf().onClickAOP(makeJP);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
