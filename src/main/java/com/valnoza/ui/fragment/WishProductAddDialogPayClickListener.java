/*
 * Click handler that closes its AppDialog and then opens the pay page at index 0 in the fragment's
 * activity. As in the other dialog handlers, a join point built from a class-level descriptor goes
 * to the analytics click aspect in a finally block. The click is therefore reported whether or not
 * the body completes.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.AppDialog;

class WishProductAddDialogPayClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;
    /**
     * Used only for its mActivity, which is the context for the pay-page navigation.
     */
    final WishProductFragment outer;
    final AppDialog dialog;

    static {
        initJoinPoint();
    }

    WishProductAddDialogPayClickListener(WishProductFragment fragment, AppDialog dialog) {
        this.outer = fragment;
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory jpf = new org.aspectj.runtime.reflect.Factory("WishProductFragment.java", WishProductAddDialogPayClickListener.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.WishProductAddDialogPayClickListener", "android.view.View", "v", "", "void"), 552);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint clickJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
            try {
                dialog.dismiss();
                // Runs only after dismiss returns; if dismiss throws, navigation is skipped but
                // the click is still reported.
                NavigationUtils.openPayPageByIndex(outer.mActivity, 0);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
