/*
 * Reports which option was chosen when its view is clicked, by passing the stored position to the
 * adapter's listener. The clicked view is not forwarded; only the index fixed at construction is.
 * Each click is wrapped in a join point that the tracking aspect receives from a finally block.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HuaBeiFQOptionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ HuaBeiFQAdapter adapter;
    final /* synthetic */ int position;

    static {
        initStaticParts();
    }

    /**
     * Only the adapter and an index are kept; no bean is captured, so the listener on the other
     * side must map the index to its data.
     */
    HuaBeiFQOptionClickListener(HuaBeiFQAdapter huaBeiFQAdapter, int i) {
        this.adapter = huaBeiFQAdapter;
        this.position = i;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("HuaBeiFQAdapter.java", HuaBeiFQOptionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.HuaBeiFQOptionClickListener", "android.view.View", "view", "",
                "void"), 70);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // With no listener set, the click does nothing except reach the tracking aspect.
                if (this.adapter.listener != null) {
                    this.adapter.listener.onItemSelected(this.position);
                }
            } finally {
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
