/*
 * Closes a dialog when one of its buttons is clicked and reports the click to
 * DialogOnClickAspectj. A static join-point description is built once when the class loads. Each
 * onClick wraps that description with the dialog and button index into a join point, dismisses the
 * dialog, then hands the join point to the aspect.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;

class InviteFriendDialogClickListener implements DialogInterface.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart pointcut = null;
    final InviteFriendPermissionCallback outer;

    static {
        // The static block runs before any instance exists, so pointcut is set before onClick can
        // read it.
        initPointcut();
    }

    InviteFriendDialogClickListener(InviteFriendPermissionCallback outer) {
        this.outer = outer;
    }

    private static void initPointcut() {
        org.aspectj.runtime.reflect.Factory exFactory = new org.aspectj.runtime.reflect.Factory("InviteFriendActivity.java", InviteFriendDialogClickListener.class);
        pointcut = exFactory.makeSJP("method-execution",
                exFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.InviteFriendActivity$3$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 142);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        try {
            org.aspectj.lang.JoinPoint makeJP = org.aspectj.runtime.reflect.Factory.makeJP(pointcut, this, (Object) this, (Object) dialog, org.aspectj.runtime.internal.Conversions.intObject(which));
            try {
                dialog.dismiss();
            } finally {
                // The finally makes the aspect run even when dismiss throws.
                DialogOnClickAspectj.aspectOf().onClickAOP(makeJP);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows whatever the aspect throws without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown as it is.
        throw (T) thrown;
    }
}
