/*
 * Opens the page of one brand from the wish brand list when it is clicked, passing the brand's id
 * and name, then reports the click to the analytics aspect.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WishBrandPageClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WishBrandAdapter adapter;
    /**
     * The brand bound to this row. Its id and name are read at click time.
     */
    final BrandBean brand;

    static {
        initJoinPoints();
    }

    WishBrandPageClickListener(WishBrandAdapter adapter, BrandBean brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WishBrandAdapter.java", WishBrandPageClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WishBrandPageClickListener", "android.view.View", "v", "", "void"),
                99);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // String.valueOf turns the id into text, so an id of 42 becomes "42". The context
                // must be an Activity, or the cast throws ClassCastException.
                NavigationUtils.openBrandById((Activity) adapter.context, String.valueOf(brand.id), brand.brandName);
            } finally {
                // Runs in finally, so tracking happens even when opening the page throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
