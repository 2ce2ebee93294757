/*
 * Opens the URL of a HomePageCollectionBean from a header collection item, passing the adapter's
 * context as an Activity to NoticeHelper. Each click is reported to the ViewOnClickListenerAspectj
 * click aspect through a join point built from the static part set at class load.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NoticeHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressHeaderCollectionClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressHeaderCollectionAdapter adapter;
    final HomePageCollectionBean bean;

    static {
        DressHeaderCollectionClickListener.ajc$preClinit();
    }

    DressHeaderCollectionClickListener(DressHeaderCollectionAdapter adapter, HomePageCollectionBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressHeaderCollectionAdapter.java", DressHeaderCollectionClickListener.class);
        // Describes a public void onClick(View v) for the aspect's join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressHeaderCollectionClickListener", "android.view.View", "v", "", "void"), 47);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The cast throws ClassCastException if the adapter's context is not an Activity;
                // the aspect still runs and the exception is rethrown unchanged. bean.url is read
                // at click time from the bean bound at construction.
                NoticeHelper.openUrl(((Activity)adapter.context), bean.url);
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
