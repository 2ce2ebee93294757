/*
 * Opens the product detail page for a closet item when its product area is tapped, then reports
 * the tap to the Sensors Analytics aspect. The context comes from the adapter reached through
 * SuitcaseItemHolder, and the product id and path come from the item bean stored at construction.
 * There is no listener or stock check, so every tap navigates.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.UserClosetBean.UserClosetItemsBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewSuitcaseProductClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final SuitcaseItemHolder holder;
    final UserClosetBean.UserClosetItemsBean item;

    static {
        initPointcut();
    }

    NewSuitcaseProductClickListener(SuitcaseItemHolder holder, UserClosetBean.UserClosetItemsBean item) {
        this.holder = holder;
        this.item = item;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("NewSuitcaseAdapter.java", NewSuitcaseProductClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewSuitcaseProductClickListener", "android.view.View", "v", "", "void"), 266);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // NumberParser turns the string productId into an int. The reason argument is a
                // literal empty string here, while the inner product list passes the bean's
                // reason.
                NavigationUtils.startProductDetail(this.holder.adapter.context, NumberParser.parseInt(this.item.productId), "", this.item.path);
            } finally {
                // Runs in finally, so the aspect sees the tap even when navigation throws.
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
