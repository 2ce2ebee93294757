/*
 * Toggles a settle item's checked flag on tap and reloads settlement data for the checked items,
 * reporting each click to the analytics click aspect. Each listener pairs one bean with the
 * injector whose activity shows loading and fetches data. The static join point is built once when
 * the class loads and is combined with the clicked view on each click.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.InHandShowInfoBean;

class SuitcasingClothesSettleCheckClickListener implements View.OnClickListener { 
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    /**
     * Used only to reach its activity, which receives all three calls in onClick.
     */
    final SettleItemInjector injector;
    final InHandShowInfoBean bean;

    SuitcasingClothesSettleCheckClickListener(SettleItemInjector injector, InHandShowInfoBean bean) {
        this.injector = injector;
        this.bean = bean;
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SuitcasingClothesSettleActivity.java", SuitcasingClothesSettleCheckClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SuitcasingClothesSettleCheckClickListener", "android.view.View", "view", "", "void"), 431);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                // 切换选中状态后重新请求结算数据
                bean.checked = !bean.checked;
                // The flag is flipped first, so getCheckedStockIds already reflects this tap: an
                // item just checked is included and one just unchecked is left out.
                injector.activity.showLoading();
                injector.activity.loadData(injector.activity.getCheckedStockIds(), false);
            } finally {
                // Runs even if showLoading or loadData throws, so the aspect sees every tap.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows the throwable as it is, whatever its type, without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
