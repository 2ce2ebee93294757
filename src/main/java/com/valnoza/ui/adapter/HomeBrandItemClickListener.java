/*
 * Opens a brand page when a brand item in the home pager is clicked. The brand id and the brand
 * collection id both come from the bean captured at construction. They are passed to the
 * navigation helper with the adapter's context, cast to Activity. The click-tracking aspect gets
 * the join point afterwards from a finally block.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomeBrandBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeBrandItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ HomeBrandPagerAdapter adapter;
    final /* synthetic */ HomeBrandBean brand;

    static {
        initStaticParts();
    }

    /**
     * The adapter itself is kept, so its context is read at click time rather than when the
     * listener is built.
     */
    HomeBrandItemClickListener(HomeBrandPagerAdapter homeBrandPagerAdapter, HomeBrandBean homeBrandBean) {
        this.adapter = homeBrandPagerAdapter;
        this.brand = homeBrandBean;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("HomeBrandAdapter.java", HomeBrandItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.HomeBrandItemClickListener", "android.view.View", "v", "", "void"),
                79);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // The adapter's context must be an Activity; otherwise the cast throws before
                // navigation, and the error is rethrown after tracking runs.
                NavigationUtils.openBrandById((Activity) this.adapter.context, this.brand.brandId, this.brand.brandCollectionId);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
