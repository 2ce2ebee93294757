/*
 * Forwards a click to the DressAdapter's pageListener when one is set, with the position fixed at
 * construction. The click is then reported to the ViewOnClickListenerAspectj click aspect through
 * a join point built from the static part prepared at class load.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressPageItemClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressAdapter adapter;
    final int position;

    static {
        DressPageItemClickListener.ajc$preClinit();
    }

    DressPageItemClickListener(DressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressAdapter.java", DressPageItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressPageItemClickListener", "android.view.View", "v", "", "void"), 269);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The field is read at each click, so clearing pageListener on the adapter
                // silences this handler without rebinding.
                if(adapter.pageListener != null) {
                    adapter.pageListener.onItemClick(view, position);
                }
            }
            finally {
                // This is reached even if the listener throws, so the aspect sees every click.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable from the tracking aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable leaves as is.
        throw (T) thrown;
    }
}
