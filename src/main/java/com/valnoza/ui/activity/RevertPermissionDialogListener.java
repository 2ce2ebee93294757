package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

/**
 * Unlike the other permission prompts, this listener also calls initMap after dismissing,
 * whichever button is pressed.
 */
class RevertPermissionDialogListener implements DialogInterface.OnClickListener {
    final RevertPermissionCallback owner;

    RevertPermissionDialogListener(RevertPermissionCallback revertPermissionCallback) {
        this.owner = revertPermissionCallback;
    }

    static {
        // Runs once at class load, so clickJoinPoint is set before any onClick.
        initClickJoinPoint();
    }

    private static org.aspectj.lang.b clickJoinPoint;

    private static void initClickJoinPoint() {
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("RevertActivity.java", RevertPermissionDialogListener.class);
        clickJoinPoint = factory.a("method-execution",
                factory.a("1", "onClick", "com.valnoza.ui.activity.RevertActivity$23$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1095);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            org.aspectj.lang.a_2 joinPoint = org.aspectj.a.b.b.a(clickJoinPoint, this, this, dialog, org.aspectj.a.a.b.a(which));
            try {
                dialog.dismiss();
                owner.activity.initMap();
            } finally {
                // Placed in finally so onClickAOP runs even when dismiss or initMap throws.
                DialogOnClickAspectj.aspectOf().onClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included, because T is inferred as an
     * unchecked type at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
