/*
 * Opens a HomeItemBean's url through NoticeHelper, using the DressAdapter's context as the
 * Activity. The click's join point, built from the static part prepared at class load, goes to the
 * ViewOnClickListenerAspectj click aspect after the URL call, even if that call throws.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressItemUrlClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressAdapter adapter;
    final HomeItemBean item;

    static {
        DressItemUrlClickListener.ajc$preClinit();
    }

    DressItemUrlClickListener(DressAdapter adapter, HomeItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressAdapter.java", DressItemUrlClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressItemUrlClickListener", "android.view.View", "v", "", "void"), 402);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Throws ClassCastException if the context is not an Activity; item.url is read at
                // click time from the item bound at construction.
                NoticeHelper.openUrl(((Activity)adapter.context), item.url);
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable throwable) {
            // Rethrows the throwable itself, not a wrapper, since onClick cannot declare checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a throwable from the tracking aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
