/*
 * Handles the add tap on a wish item from WishHolder. Logged-out users are sent to login and the
 * method returns at once. Otherwise the bean's string fields are parsed as numbers. If the item
 * can be sold now and has stock, a ClickAddClotheEvent with the bean and the holder's source is
 * posted on the default EventBus. Tracking and unchecked rethrow work as in the other listeners.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.event.other.ClickAddClotheEvent;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Posts an add event for the wish when it is on sale and in stock.
 */
class WishAddCartClickListener implements View.OnClickListener {
    // Join point reported to the click tracking aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final WishBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("WishHolder.java", WishAddCartClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.WishAddCartClickListener", "android.view.View", "v", "", "void"), 277);
    }

    final WishHolder holder;

    WishAddCartClickListener(WishHolder wishHolder, WishBean wishBean) {
        this.holder = wishHolder;
        this.bean = wishBean;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP_clickAspect = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                if (!AppConfig.getInstance().isLoggedIn()) {
                    // holder.context must be an Activity here, or the cast throws. null is passed
                    // where the other listeners pass an empty url.
                    NavigationUtils.openLoginWithUrl((Activity) this.holder.context, null);
                    // The return inside try still runs the finally block, so the click is still
                    // tracked.
                    return;
                }
                int presaleDisplay = NumberParser.parseInt(this.bean.presaleDisplay);
                long saleTime = NumberParser.parseLong(this.bean.saleTime);
                long dateline = NumberParser.parseLong(this.bean.serverTime);
                int stockNum = NumberParser.parseInt(this.bean.stockNum);
                // Sellable means either not a presale item (presaleDisplay not 1) or a sale time
                // already reached by the bean's server time, and stock above 0. Example:
                // presaleDisplay 1, saleTime 2000 and serverTime 1500 post nothing; the same with
                // saleTime 1500 and stockNum 3 posts the event.
                if ((presaleDisplay != 1 || saleTime <= dateline) && stockNum > 0) {
                    EventBus.getDefault().post(new ClickAddClotheEvent(this.bean, this.holder.source));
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
