/*
 * Handles the checkout button. If the fragment's selectedIds is empty it shows the
 * nothing-selected toast; otherwise it starts ShoppingCarOrderActivity with the fragment's
 * selectedCartIds as the "cartIdList" extra. As in the other cart listeners, each click is
 * reported to the click-tracking aspect in a finally block, and throwables pass through rethrow
 * unchanged.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.ShoppingCarOrderActivity;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarCheckoutClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ShoppingCarFragment fragment;

    static {
        initJoinPoint();
    }

    ShoppingCarCheckoutClickListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ShoppingCarFragment.java", ShoppingCarCheckoutClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.ShoppingCarCheckoutClickListener", "android.view.View", "v", "",
                        "void"), 371);
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point is built before the handler body, so the finally block always has it
            // to report.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                // Only selectedIds decides whether the order screen opens; selectedCartIds is then
                // passed as it stands, whatever it holds.
                if (fragment.selectedIds.size() == 0) {
                    ToastUtil.showAppToast("您还没有选择商品哦~");
                } else {
                    Intent intent = new Intent(fragment.mActivity, ShoppingCarOrderActivity.class);
                    // Renaming the "cartIdList" key means matching it wherever the order screen
                    // reads the list.
                    intent.putExtra("cartIdList", fragment.selectedCartIds);
                    fragment.mActivity.startActivity(intent);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
