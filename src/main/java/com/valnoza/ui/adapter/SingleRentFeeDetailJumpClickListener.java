/*
 * Opens the jump URL of a fee entry in a single-rent order when the fee row is clicked, passing
 * the adapter's context to NoticeHelper.openUrl. The DespoitFeeBean is captured at construction,
 * and its jumpUrl is read at click time. A fee with a null or empty URL makes the click do nothing
 * except analytics. The Sensors Data click aspect receives the join point in a finally block, and
 * any throwable is rethrown unchanged.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SingleRentOrderBean.DespoitFeeBean;
import com.valnoza.ui.bean.SingleRentOrderBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleRentFeeDetailJumpClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    final SingleRentOrderBean.DespoitFeeBean feeBean;
    /**
     * Supplies the context, which is cast to Activity when a URL is opened.
     */
    final SingleRentFeeDetailAdapter adapter;

    SingleRentFeeDetailJumpClickListener(SingleRentFeeDetailAdapter singleRentFeeDetailAdapter, SingleRentOrderBean.DespoitFeeBean despoitFeeBean) {
        this.adapter = singleRentFeeDetailAdapter;
        this.feeBean = despoitFeeBean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleRentFeeDetailAdapter.java", SingleRentFeeDetailJumpClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SingleRentFeeDetailJumpClickListener", "android.view.View", "v", "", "void"), 77);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // TextUtils.isEmpty treats both null and zero-length strings as empty, so either
                // one skips opening.
                if (!TextUtils.isEmpty(this.feeBean.jumpUrl)) {
                    // The context must be an Activity for this cast to succeed.
                    NoticeHelper.openUrl((Activity) this.adapter.context, this.feeBean.jumpUrl);
                }
            } finally {
                // Runs whether a URL was opened, skipped or failed.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Failures from the cast or from openUrl leave as they are.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
