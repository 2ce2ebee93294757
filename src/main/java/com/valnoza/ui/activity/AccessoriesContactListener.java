/*
 * Handles the btnClose button of the accessories tip dialog. It dismisses the dialog and then
 * opens the chat screen through NavigationUtils.openQiyuChat, with the activity's mActivity and a
 * fixed text label. Tracking follows the pattern used across these listeners: one static
 * join-point description built at class load, and a per-click join point passed to the click
 * aspect afterwards.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccessoriesContactListener implements View.OnClickListener {
    /**
     * Assigned once by the static block that follows. Moving that block above this line would let
     * the null initializer run last and wipe the value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final OderDetailActivity activity;
    final AppDialog dialog;

    static {
        initStaticParts();
    }

    AccessoriesContactListener(OderDetailActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("OderDetailActivity.java", AccessoriesContactListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "",
                "void"), 220);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                dialog.dismiss();
                // The dialog is dismissed first, so it is already closed when the chat opens. The
                // label is a literal and is not read from the order.
                NavigationUtils.openQiyuChat(activity.mActivity, "次租衣箱进行中");
            } finally {
                // Reached both when the chat opens normally and when either call throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets onClick rethrow checked throwables without wrapping; the generic cast is erased, so no
     * ClassCastException can occur.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
