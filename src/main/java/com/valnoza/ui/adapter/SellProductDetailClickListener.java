/*
 * Opens a sell-product item's detail page by passing its productDetailUrl and the adapter's
 * activity to NoticeHelper.openUrl when the bound view is clicked. The constructor captures the
 * adapter and the item, and onClick reads the URL only at click time, so later edits to the bean
 * are seen. Each click is wrapped in an AspectJ join point that is handed to the Sensors Data
 * click aspect in a finally block, so the analytics hook runs whether or not opening the URL
 * throws.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SellProductItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SellProductDetailClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer when the class loads, before any onClick can run, and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    final SellProductItemBean item;
    final SellProductAdapter adapter;

    SellProductDetailClickListener(SellProductAdapter sellProductAdapter, SellProductItemBean sellProductItemBean) {
        this.adapter = sellProductAdapter;
        this.item = sellProductItemBean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SellProductAdapter.java", SellProductDetailClickListener.class);
        // Describes the intercepted method as public void onClick(View v) declared in this class.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SellProductDetailClickListener", "android.view.View", "v", "", "void"), 116);
    }

    @Override
    public void onClick(View view) {
        try {
            // The listener is both the executing object and the target, and the clicked view is
            // the single argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                NoticeHelper.openUrl(this.adapter.activity, this.item.productDetailUrl);
            } finally {
                // Runs after openUrl even when it throws, so every click is reported.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Throwables from openUrl or from the aspect both leave unchanged, with no wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable passes through as itself.
        throw (T) thrown;
    }
}
