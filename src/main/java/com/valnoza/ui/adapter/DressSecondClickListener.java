/*
 * Passes a click on to the DressAdapter's secondClickListener if one is set; otherwise it only
 * reports the click. The report goes to the ViewOnClickListenerAspectj click aspect through a join
 * point built from the static part prepared at class load.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressSecondClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressAdapter adapter;

    static {
        DressSecondClickListener.ajc$preClinit();
    }

    DressSecondClickListener(DressAdapter adapter) {
        this.adapter = adapter;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressAdapter.java", DressSecondClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressSecondClickListener", "android.view.View", "v", "", "void"), 207);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The field is read at click time, so the listener that is current on the adapter
                // is the one called.
                if(adapter.secondClickListener != null) {
                    adapter.secondClickListener.onClick(view);
                }
            }
            finally {
                // Runs after the listener, or after it throws, so the aspect sees the click either
                // way.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable from the tracking aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
