/*
 * Records a shortlist_click event with AdhocTracker, then opens the ProductBean's itemUrl through
 * NoticeHelper, using the DressAdapter's context as the Activity. The click's join point, built
 * from the static part prepared at class load, reaches the ViewOnClickListenerAspectj click aspect
 * after both steps, even if either throws.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NoticeHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressShortlistClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressAdapter adapter;
    final ProductBean item;

    static {
        DressShortlistClickListener.ajc$preClinit();
    }

    DressShortlistClickListener(DressAdapter adapter, ProductBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressAdapter.java", DressShortlistClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressShortlistClickListener", "android.view.View", "v", "", "void"), 239);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The event is tracked before the URL opens; if tracking throws, the URL is not
                // opened, though the aspect still runs.
                AdhocTracker.track("shortlist_click", Integer.valueOf(1));
                // Uses itemUrl, not url, and throws ClassCastException if the context is not an
                // Activity.
                NoticeHelper.openUrl(((Activity)adapter.context), item.itemUrl);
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
