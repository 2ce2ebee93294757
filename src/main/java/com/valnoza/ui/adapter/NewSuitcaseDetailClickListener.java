package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Forwards a tap to the adapter's detailListener with the position fixed when this listener was
 * made.
 */
class NewSuitcaseDetailClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final SuitcaseAdapter adapter;
    final int position;

    static {
        initPointcut();
    }

    NewSuitcaseDetailClickListener(SuitcaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewSuitcaseAdapter.java", NewSuitcaseDetailClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewSuitcaseDetailClickListener", "android.view.View", "v", "", "void"), 111);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // A null detailListener leaves only the aspect call. NewSuitcaseSelectClickListener sends
                // the same view and position to selectListener instead.
                if (this.adapter.detailListener != null) {
                    this.adapter.detailListener.onItemClick(view, this.position);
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
