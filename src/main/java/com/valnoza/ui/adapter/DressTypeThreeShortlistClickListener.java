package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.NoticeHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler that records a shortlist event and then opens a search item's URL, using the
 * adapter's source as the path.
 */
class DressTypeThreeShortlistClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressTypeThreeAdapter adapter;
    final HomeSerarchItemBean bean;

    static {
        DressTypeThreeShortlistClickListener.ajc$preClinit();
    }

    DressTypeThreeShortlistClickListener(DressTypeThreeAdapter adapter, HomeSerarchItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressTypeThreeAdapter.java", DressTypeThreeShortlistClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressTypeThreeShortlistClickListener", "android.view.View", "v", "", "void"), 78);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Tracked before navigation, so the event is recorded even if the cast or
                // openUrlWithPath throws.
                AdhocTracker.track("shortlist_click", Integer.valueOf(1));
                // The source is read at click time, not at construction. adapter.context must be
                // an Activity, or the cast throws ClassCastException.
                NoticeHelper.openUrlWithPath(((Activity)adapter.context), bean.url, adapter.source);
            }
            finally {
                // Runs in finally, so every click is reported whatever the tracking or navigation
                // calls do.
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
