/*
 * Opens the detail page of a cart item in one of two ways, chosen by the item's productType and
 * productDetailUrl. It uses the adapter's context, reached through the CartItemHolder. Types 2 and
 * 3 go to NavigationUtils.openWebView, and every other type goes to NoticeHelper.openUrl. An empty
 * or null URL opens nothing. The click is reported to the Sensors Data aspect in a finally block
 * in every case.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarProductDetailClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    final CartItemDetailBean item;
    final CartItemHolder holder;

    ShoppingCarProductDetailClickListener(CartItemHolder cartItemHolder, CartItemDetailBean cartItemDetailBean) {
        this.holder = cartItemHolder;
        this.item = cartItemDetailBean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShoppingCarProductAdapter.java", ShoppingCarProductDetailClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ShoppingCarProductDetailClickListener", "android.view.View", "v", "", "void"), 132);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // For example, type 3 with a URL opens the web view, while type 2 with an empty
                // URL fails here and also fails the else-if, so nothing opens.
                if ((this.item.productType == 2 || this.item.productType == 3) && !TextUtils.isEmpty(this.item.productDetailUrl)) {
                    NavigationUtils.openWebView(this.holder.adapter.context, this.item.productDetailUrl);
                } else if (!TextUtils.isEmpty(this.item.productDetailUrl)) {
                    // Reached for any type other than 2 or 3 with a non-empty URL, such as type 1.
                    // The context is cast to Activity here, unlike in the web-view branch.
                    NoticeHelper.openUrl((Activity) this.holder.adapter.context, this.item.productDetailUrl);
                }
            } finally {
                // Runs whether a page opened, nothing opened, or a call threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Errors from either opener or from the cast are rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
