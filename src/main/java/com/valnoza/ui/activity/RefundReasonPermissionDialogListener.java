/*
 * Closes the photo-permission prompt opened by RefundReasonPermissionCallback. It also reports the
 * click to the DialogOnClickAspectj analytics aspect through an AspectJ join point built for
 * onClick.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

class RefundReasonPermissionDialogListener implements DialogInterface.OnClickListener {

    final RefundReasonPermissionCallback owner;

    RefundReasonPermissionDialogListener(RefundReasonPermissionCallback refundReasonPermissionCallback) {
        this.owner = refundReasonPermissionCallback;
    }

    static {
        initClickJoinPoint();
    }

    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    /**
     * Called once by the static initializer; the resulting static part is shared by all instances
     * and every click.
     */
    private static void initClickJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RefundReasonActivity.java", RefundReasonPermissionDialogListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.RefundReasonActivity$6$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 219);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, dialog, org.aspectj.runtime.internal.Conversions.intObject(which));
            // Reporting sits in finally, so it happens whether or not dismiss throws.
            try {
                dialog.dismiss();
            } finally {
                DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because the cast to T is erased, this rethrows the caught Throwable as is, letting checked
     * exceptions leave onClick without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
