/*
 * Sends a tap on a closet item to the itemClickListener of the adapter reached through
 * SuitcaseItemHolder, along with the tapped view and the position stored when the listener was
 * built, then reports the tap to the Sensors Analytics aspect. The adapter's listener is read at
 * click time, while the position is fixed. The aspect signature is made once in the static
 * initializer.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewSuitcaseItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final SuitcaseItemHolder holder;
    final int position;

    static {
        initPointcut();
    }

    NewSuitcaseItemClickListener(SuitcaseItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewSuitcaseAdapter.java", NewSuitcaseItemClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewSuitcaseItemClickListener", "android.view.View", "v", "", "void"), 259);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // When itemClickListener is null, the tap only reaches the aspect.
                if (this.holder.adapter.itemClickListener != null) {
                    this.holder.adapter.itemClickListener.onItemClick(view, this.position);
                }
            } finally {
                // In finally, so the aspect sees the tap even if the listener throws.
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
