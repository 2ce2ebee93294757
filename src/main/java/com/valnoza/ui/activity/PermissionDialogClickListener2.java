/*
 * Button listener for the permission dialog raised by CapturePermissionCallback; every button just
 * dismisses the dialog. The dismissal runs inside an AspectJ join point whose finally block
 * reports the click to the dialog analytics aspect.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PermissionDialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Built once in the static initializer and reused for each click.
     */
    private static JoinPoint.StaticPart pointcut;

    final CapturePermissionCallback owner;

    PermissionDialogClickListener2(CapturePermissionCallback owner) {
        this.owner = owner;
    }

    static {
        Factory factory = new Factory("SysInfoActivity.java", PermissionDialogClickListener2.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SysInfoActivity$6$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 290);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, dialog, Conversions.intObject(which));
            try {
                // Nothing here depends on which, so every button acts the same way.
                dialog.dismiss();
            } finally {
                DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // Any failure, including one thrown by the aspect, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
