/*
 * Handles a click on one common filter item the same way as the colour filter. The bean's selected
 * flag is inverted, and then the adapter's listener, when it is not null, gets the clicked view
 * and the position captured at construction. The click-tracking aspect is called from a finally
 * block, so it sees every click, including ones whose handler throws.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CustomizedBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FilterCommonToggleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ FilterCommonAdapter adapter;
    final /* synthetic */ CustomizedBean bean;
    final /* synthetic */ int position;

    static {
        initStaticParts();
    }

    FilterCommonToggleClickListener(FilterCommonAdapter filterCommonAdapter, CustomizedBean customizedBean, int i) {
        this.adapter = filterCommonAdapter;
        this.bean = customizedBean;
        this.position = i;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("FilterCommonAdapter.java", FilterCommonToggleClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.FilterCommonToggleClickListener", "android.view.View", "v", "",
                "void"), 76);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // A new join point is built for each click from the shared static descriptor; this
            // listener is both this and target, and the view is the only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                this.bean.isSelected = !this.bean.isSelected;
                // A null listener is allowed: the flag still toggles, but nobody is told.
                if (this.adapter.listener != null) {
                    this.adapter.listener.onItemClick(view, this.position);
                }
            } finally {
                // Because this is in finally, tracking happens after the toggle and the listener
                // call, or after whichever of them threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
