/*
 * Handles a click in a dialog shown by CiZuSuitHistoryFragment. It closes the dialog, then opens a
 * chat screen through NavigationUtils.openQiyuChat, using the fragment's mActivity and a fixed
 * label string. Each click also builds an AspectJ join point and passes it to the analytics
 * aspect, which runs after the body even when the body throws. The join point's static part is
 * built once, when the class loads.
 */
package com.valnoza.ui.fragment;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.AppDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CiZuSuitHistoryAccessoriesChatClickListener implements android.view.View.OnClickListener {

    final CiZuSuitHistoryFragment fragment;
    final AppDialog dialog;

    CiZuSuitHistoryAccessoriesChatClickListener(final CiZuSuitHistoryFragment fragment, final AppDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            JoinPoint verge = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // The dialog is dismissed first, so it is already closed when the chat screen
                // opens.
                this.dialog.dismiss();
                NavigationUtils.openQiyuChat(this.fragment.mActivity, "次租衣箱进行中");
            } finally {
                // Because this runs in finally, the click is reported even if dismiss or the
                // navigation call throws; the throwable still propagates afterwards.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(verge);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once when the class loads, before any onClick, so makeJP never reads an unset
        // static part.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("CiZuSuitHistoryFragment.java", CiZuSuitHistoryAccessoriesChatClickListener.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.CiZuSuitHistoryAccessoriesChatClickListener", "android.view.View", "v", "", "void"), 151);
    }

    /**
     * This field has no initializer on purpose. Static initializers run in textual order, so an
     * initializer here would overwrite the value that initJoinPoints has just set.
     */
    private static JoinPoint.StaticPart onClickStaticPart;


}
