/*
 * Opens a web view for one brand page link icon when its view is tapped, using the context held by
 * the adapter and the icon's URL. Each instance is bound to the adapter and icon passed at
 * construction, and each tap is also reported to the analytics click aspect.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BrandPageLinkIcons;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BrandPageLinkIconsItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final BrandPageLinkIconsAdapter adapter;
    final BrandPageLinkIcons icons;

    static {
        initStaticPart();
    }

    BrandPageLinkIconsItemClickListener(BrandPageLinkIconsAdapter brandPageLinkIconsAdapter, BrandPageLinkIcons brandPageLinkIcons) {
        this.adapter = brandPageLinkIconsAdapter;
        this.icons = brandPageLinkIcons;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("BrandPageLinkIconsAdapter.java", BrandPageLinkIconsItemClickListener.class);
        // Built once in the static initializer, so every click reuses the same static description
        // of onClick rather than rebuilding it.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.BrandPageLinkIconsItemClickListener", "android.view.View", "v", "", "void"), 49);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // The URL is read from the icon when the tap happens, not when the listener is
                // made.
                NavigationUtils.openWebView((Context) this.adapter.context, this.icons.iconUrl);
            } finally {
                // Sits in a finally block, so the click is reported even when opening the web view
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Catching Throwable and rethrowing it unchanged lets checked throwables from the
            // wrapped code leave onClick, which declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable as it is, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
