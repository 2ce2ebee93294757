package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the product detail page for the liked product bound to this item.
 */
class LikeProductClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ ProductAdapter2 adapter;
    final /* synthetic */ ProductBean product;

    static {
        initStaticParts();
    }

    LikeProductClickListener(ProductAdapter2 likeProductAdapter, ProductBean productBean) {
        this.adapter = likeProductAdapter;
        this.product = productBean;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("LikeProductAdapter.java", LikeProductClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.LikeProductClickListener", "android.view.View", "v", "",
                "void"), 77);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // adapter.context is passed without a cast, together with the product's id, reason
                // and path.
                NavigationUtils.openProductDetail(this.adapter.context, this.product.product_id, this.product.reason, this.product.path);
            } finally {
                // This runs in finally so the click is tracked even if navigation throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Checked exceptions pass through as they are, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
