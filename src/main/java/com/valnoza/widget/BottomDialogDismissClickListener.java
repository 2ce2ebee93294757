/*
 * Closes a BottomDialog's dialog on click when dismissing is enabled and the dialog is showing,
 * then reports every click to the Sensors Data click aspect. One static join-point description is
 * built at class load and combined with each click's view to form the join point passed to that
 * aspect.
 */
package com.valnoza.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BottomDialogDismissClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final BottomDialog dialogHolder;
    final boolean dismissOnClick;

    static {
        initStaticPart();
    }

    BottomDialogDismissClickListener(final BottomDialog dialogHolder, final boolean dismissOnClick) {
        this.dialogHolder = dialogHolder;
        this.dismissOnClick = dismissOnClick;
    }

    private static void initStaticPart() {
        final Factory factory = new Factory("BottomDialog.java", BottomDialogDismissClickListener.class);
        // Describes onClick as a method named onClick on this class that takes one View named v
        // and returns void.
        BottomDialogDismissClickListener.onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.BottomDialogDismissClickListener", "android.view.View", "v", "", "void"), 66);
    }

    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(BottomDialogDismissClickListener.onClickStaticPart, this, this, view);
            try {
                // Skipped when dismissing is disabled or the dialog is already hidden, so repeated
                // clicks do nothing.
                if (this.dismissOnClick && this.dialogHolder.dialog.isShowing()) {
                    this.dialogHolder.dialog.dismiss();
                }
            }
            finally {
                // Runs in finally so the click is still reported if dismissing throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        }
        catch (Throwable t) {
            // Rethrows the original Throwable unwrapped, checked ones included, because the
            // generic cast in sneakyThrow is erased.
            throw sneakyThrow(t);}
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {throw (T) thrown;}
}
