/*
 * Forwards a click to the DressAdapter's firstClickListener when one is set. The field is read at
 * click time, so a listener assigned after binding is still used. Each click is then reported to
 * the ViewOnClickListenerAspectj click aspect through a join point built from the static part set
 * at class load.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressFirstClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressAdapter adapter;

    static {
        // Fills ajc$tjp_0 during class initialization, before any onClick can pass it to
        // Factory.makeJP.
        DressFirstClickListener.ajc$preClinit();
    }

    DressFirstClickListener(DressAdapter adapter) {
        this.adapter = adapter;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressAdapter.java", DressFirstClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressFirstClickListener", "android.view.View", "v", "", "void"), 198);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                if(adapter.firstClickListener != null) {
                    adapter.firstClickListener.onClick(view);
                }
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged; the catch is needed because
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable from the tracking aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
