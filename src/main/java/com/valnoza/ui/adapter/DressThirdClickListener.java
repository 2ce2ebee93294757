/*
 * Forwards a click to the DressAdapter's thirdClickListener when one is set. Either way, the
 * click's join point, built from the static part prepared at class load, is then handed to the
 * ViewOnClickListenerAspectj click aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressThirdClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressAdapter adapter;

    static {
        // Fills ajc$tjp_0 when the class is initialized, before any onClick passes it to
        // Factory.makeJP.
        DressThirdClickListener.ajc$preClinit();
    }

    DressThirdClickListener(DressAdapter adapter) {
        this.adapter = adapter;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressAdapter.java", DressThirdClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressThirdClickListener", "android.view.View", "v", "", "void"), 216);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                if(adapter.thirdClickListener != null) {
                    adapter.thirdClickListener.onClick(view);
                }
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable throwable) {
            // Catches and rethrows the same throwable, so a listener's exception reaches the
            // caller unchanged after the aspect has run.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable from the tracking aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
