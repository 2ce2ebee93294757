/*
 * Opens a HomeItemBean's url together with its path through NoticeHelper.openUrlWithPath, using
 * the DressAdapter's context as the Activity. After the call, or after it throws, the click's join
 * point from the static part set at class load goes to the ViewOnClickListenerAspectj click
 * aspect.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DressItemUrlWithPathClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressAdapter adapter;
    final HomeItemBean item;

    static {
        // Sets ajc$tjp_0 once at class initialization, before any handler can be clicked.
        DressItemUrlWithPathClickListener.ajc$preClinit();
    }

    DressItemUrlWithPathClickListener(DressAdapter adapter, HomeItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressAdapter.java", DressItemUrlWithPathClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressItemUrlWithPathClickListener", "android.view.View", "v", "", "void"), 261);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Both url and path are read from the bound item at click time; a non-Activity
                // context makes the cast throw ClassCastException.
                NoticeHelper.openUrlWithPath(((Activity)adapter.context), item.url, item.path);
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
