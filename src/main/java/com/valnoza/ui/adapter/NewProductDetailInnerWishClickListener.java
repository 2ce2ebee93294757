/*
 * Toggles a product's wish-list state from the inner product list. If the InnerProductBean is
 * marked as wished, it asks ApiRequester to remove the wish. Otherwise it records an
 * add-to-favorite event with AdhocTracker and asks ApiRequester to add the wish. Both requests
 * carry the adapter's sourceTag, and every tap is then reported to the Sensors Analytics aspect.
 * onClick never writes isWish, so it picks the same request on each tap until other code changes
 * that flag.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.InnerProductBean.ProductVOBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewProductDetailInnerWishClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final InnerProductAdapter adapter;
    final InnerProductBean innerBean;
    final InnerProductBean.ProductVOBean product;

    static {
        initPointcut();
    }


    NewProductDetailInnerWishClickListener(InnerProductAdapter adapter, InnerProductBean innerBean, InnerProductBean.ProductVOBean product) {
        this.adapter = adapter;
        this.innerBean = innerBean;
        this.product = product;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewProductDetailInnerAdapter.java", NewProductDetailInnerWishClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewProductDetailInnerWishClickListener", "android.view.View", "v", "", "void"), 123);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // isWish is read from innerBean, while the id, name and path come from product,
                // and both beans are fixed at construction.
                if (this.innerBean.isWish) {
                    ApiRequester.getInstance().removeWish(this.product.productId, this.adapter.sourceTag);
                } else {
                    // The tracking event is sent only on the add branch, before the add request.
                    AdhocTracker.track("Add_To_Favorite", 1);
                    ApiRequester.getInstance().addWish(this.product.productId, this.product.productName, this.adapter.sourceTag, this.product.path);
                }
            } finally {
                // In finally, so the aspect is called even if a request call throws.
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
