package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Forwards a tap to the adapter's selectListener with the position fixed when this listener was
 * made.
 */
class NewSuitcaseSelectClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final NewSuitcaseAdapter adapter;
    final int position;

    static {
        initPointcut();
    }

    NewSuitcaseSelectClickListener(NewSuitcaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewSuitcaseAdapter.java", NewSuitcaseSelectClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewSuitcaseSelectClickListener", "android.view.View", "v", "", "void"), 117);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // A null selectListener leaves only the aspect call. NewSuitcaseDetailClickListener sends
                // the same view and position to detailListener instead.
                if (this.adapter.selectListener != null) {
                    this.adapter.selectListener.onItemClick(view, this.position);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jPont);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable from the click aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
