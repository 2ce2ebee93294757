package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.utils.NoticeHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler that opens a search item's URL, using the adapter's source as the path.
 */
class DressTypeThreeItemClickListener implements  View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DressTypeThreeAdapter adapter;
    /**
     * The bean is captured at construction. The source is not captured.
     */
    final HomeSerarchItemBean bean;

    static {
        DressTypeThreeItemClickListener.ajc$preClinit();
    }

    DressTypeThreeItemClickListener(DressTypeThreeAdapter adapter, HomeSerarchItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DressTypeThreeAdapter.java", DressTypeThreeItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.DressTypeThreeItemClickListener", "android.view.View", "v", "", "void"), 62);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // adapter.source is read at click time, so it reflects the current source, not
                // the one set when the handler was created. The context must be an Activity.
                NoticeHelper.openUrlWithPath(((Activity)adapter.context), bean.url, adapter.source);
            }
            finally {
                // Runs in finally, so the click is reported even if navigation throws.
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
