/*
 * Reports a click on a topic pager item to the DressTopicPagerAdapter's listener, when one is set,
 * with the position captured at construction. The click's join point, built from the static part
 * prepared at class load, goes to the ViewOnClickListenerAspectj click aspect after the listener
 * returns or throws.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressTopicPagerItemClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressTopicPagerAdapter adapter;
    /**
     * Set once when the handler is made: a handler built for page 0 always reports 0.
     */
    final int position;

    static {
        DressTopicPagerItemClickListener.ajc$preClinit();
    }

    DressTopicPagerItemClickListener(DressTopicPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressTopicPagerAdapter.java", DressTopicPagerItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressTopicPagerItemClickListener", "android.view.View", "v", "", "void"), 121);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Checked at each click, since the adapter's listener may be unset.
                if(adapter.listener != null) {
                    adapter.listener.onItemClick(view, position);
                }
            }
            finally {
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
