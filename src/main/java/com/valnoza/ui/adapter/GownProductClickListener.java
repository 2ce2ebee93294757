/*
 * Opens the gown detail screen for one product when its item is clicked. The product bean is
 * captured at construction. Its id is turned into a string and passed with its path to the
 * navigation helper, with the adapter's context used as the host Activity. The tracking aspect
 * receives the click join point afterwards from a finally block.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GownProductClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ ProductAdapter adapter;
    final /* synthetic */ ProductBean product;

    static {
        initStaticParts();
    }

    GownProductClickListener(ProductAdapter productAdapter, ProductBean productBean) {
        this.adapter = productAdapter;
        this.product = productBean;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("GownAdapter.java", GownProductClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.GownProductClickListener", "android.view.View", "v", "", "void"), 81);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // The cast requires the adapter's context to be an Activity. Any other Context
                // throws ClassCastException, which still passes through the finally block and is
                // then rethrown unchanged.
                NavigationUtils.openGownDetail((Activity) this.adapter.context, String.valueOf(this.product.product_id), this.product.path);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves here as it is, without being
        // wrapped.
        throw (T) thrown;
    }
}
