/*
 * Opens the comment screen for one order record when its comment control is clicked, then reports
 * the click to the analytics click aspect. One join-point description is built in the static block
 * at class load and shared by every instance. Each click only wraps that description with this
 * listener and the clicked view before the tracking call.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.bean.RecordDetailBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WaitPayAndCancelOrderCommentClickListener implements View.OnClickListener {
    // Describes onClick for the click-tracking aspect.
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final WaitPayAndCancelOrderAdapter adapter;
    final RecordDetailBean recordDetail;

    static {
        // Must finish before any onClick, because onClick reads onClickStaticPart. Class
        // initialization ensures that order.
        initJoinPoints();
    }

    WaitPayAndCancelOrderCommentClickListener(WaitPayAndCancelOrderAdapter adapter, RecordDetailBean recordDetail) {
        this.adapter = adapter;
        this.recordDetail = recordDetail;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitPayAndCancelOrderAdapter.java",
                WaitPayAndCancelOrderCommentClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.WaitPayAndCancelOrderCommentClickListener", "android.view.View", "v",
                "", "void"), 178);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // adapter.activity and recordDetail.detailId are read at click time, so later
                // changes to either are seen.
                CommentActivity.start(adapter.activity, recordDetail.detailId);
            } finally {
                // Placed in finally, so the click is reported even when starting the screen
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and T is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
