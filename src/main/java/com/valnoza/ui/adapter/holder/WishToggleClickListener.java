package com.valnoza.ui.adapter.holder;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.WishBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Sends the request matching the wish's selection state.
 */
class WishToggleClickListener implements View.OnClickListener {
    // Join point reported to the click tracking aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final WishBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("WishHolder.java", WishToggleClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.WishToggleClickListener", "android.view.View", "v", "", "void"), 258);
    }

    final WishHolder holder;

    WishToggleClickListener(WishHolder wishHolder, WishBean wishBean) {
        this.holder = wishHolder;
        this.bean = wishBean;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP_clickAspect = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                // isSelect picks the call. Selected wishes send removeWish with id and source
                // page; others send addWish with name and path as well. isSelect is not
                // changed here, so repeated taps repeat the same call until something else updates
                // the bean.
                if (this.bean.isSelect) {
                    ApiRequester.getInstance().removeWish(this.bean.productId, this.holder.source);
                } else {
                    ApiRequester.getInstance().addWish(this.bean.productId, this.bean.productName, this.holder.source, this.bean.path);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP_clickAspect);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
