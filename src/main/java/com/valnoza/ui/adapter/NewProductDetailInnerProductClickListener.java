/*
 * Handles a tap on a product in the inner product list. It first lets the adapter's optional
 * clickListener see the view, then opens that product's detail page, and finally reports the tap
 * to the Sensors Analytics aspect. The product bean is stored at construction, so the page opened
 * is for the product bound when the listener was made. The join point signature is built once in
 * the static initializer and reused by every onClick.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.InnerProductBean.ProductVOBean;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewProductDetailInnerProductClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final InnerProductAdapter adapter;
    final InnerProductBean.ProductVOBean product;

    static {
        initPointcut();
    }


    NewProductDetailInnerProductClickListener(InnerProductAdapter adapter, InnerProductBean.ProductVOBean product) {
        this.adapter = adapter;
        this.product = product;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewProductDetailInnerAdapter.java", NewProductDetailInnerProductClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewProductDetailInnerProductClickListener", "android.view.View", "v", "", "void"), 113);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // A null clickListener only skips this notice and does not stop the navigation
                // below.
                if (this.adapter.clickListener != null) {
                    this.adapter.clickListener.onClick(view);
                }

                // productId is a string that NumberParser turns into an int before it reaches
                // startProductDetail, while reason and path are passed unchanged.
                NavigationUtils.startProductDetail(this.adapter.context, NumberParser.parseInt(this.product.productId), this.product.reason, this.product.path);
            } finally {
                // Runs in finally, so the aspect is called even when the clickListener or the
                // navigation throws.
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
