package com.valnoza.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens a product's item URL with its native path attached.
 */
class ProductItemUrlClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final ProductAdapter3 adapter;
    final ProductBean product;

    static {
        initPointcut();
    }

    ProductItemUrlClickListener(ProductAdapter3 adapter, ProductBean product) {
        this.adapter = adapter;
        this.product = product;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("ProductAdapter.java", ProductItemUrlClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ProductItemUrlClickListener", "android.view.View", "v", "", "void"), 107);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // The tracking event is sent before the URL is built, so it counts the tap even if
                // opening fails.
                AdhocTracker.track("shortlist_click", 1);
                StringBuffer sb = new StringBuffer();
                // The suffix starts with '&', so itemUrl must already hold a query string. For
                // example, "x?id=5" with path "p" gives "x?id=5&jumpNativePath=p". A null itemUrl
                // or path is appended as the text "null", and path is URL-encoded.
                sb.append(this.product.itemUrl).append("&jumpNativePath="). append(Uri.encode(this.product.path));

                NoticeHelper.openUrl((Activity) this.adapter.context, sb.toString());
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jPont);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable from the click aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
