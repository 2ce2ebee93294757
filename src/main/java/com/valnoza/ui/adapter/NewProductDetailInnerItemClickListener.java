/*
 * Forwards a tap on an item in the inner product list to the callback held by InnerProductAdapter,
 * passing the tapped view and the position stored at construction, then reports the tap to the
 * Sensors Analytics click aspect. The static initializer builds the join point signature once for
 * the class, before any onClick can run. Each onClick wraps the forwarding in try/finally so the
 * aspect call always follows it.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewProductDetailInnerItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final InnerProductAdapter adapter;
    /**
     * Stored when the listener is made and never updated, so a listener built for position 3
     * always reports 3.
     */
    final int position;

    static {
        initPointcut();
    }

    NewProductDetailInnerItemClickListener(InnerProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewProductDetailInnerAdapter.java", NewProductDetailInnerItemClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewProductDetailInnerItemClickListener", "android.view.View", "v", "", "void"), 106);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // When no callback is set, the tap only reaches the aspect.
                if (this.adapter.callback != null) {
                    this.adapter.callback.onItemClick(view, this.position);
                }
            } finally {
                // Runs in finally, so the aspect sees the tap even when the callback throws.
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
