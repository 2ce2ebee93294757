/*
 * Chooses one of three return-flow actions from the stored position. With position 1 it opens the
 * introduction URL when the isEnterCainiao flag is 1, the status is "3" and a URL is present, and
 * otherwise opens revert-done. With position 0 it opens the revert screen, and with any other
 * value it only tracks the tap. The action is wrapped in an AspectJ join point that is passed to
 * the click tracking aspect from a finally block.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.fentenor.adhocsdk.AdhocTracker;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseingRevertClickListener implements View.OnClickListener {
    // Static part of the onClick join point handed to the click tracking aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Its context is cast to Activity in the URL and revert branches.
     */
    final BoxListAdapter owner;

    /**
     * Row data captured at construction; supplies the status, the URL and the order id.
     */
    final BoxListBean bean;

    /**
     * Selects the action rather than being forwarded anywhere: 1 means the done or intro path, 0
     * means revert.
     */
    final int position;

    static {
        // Sets clickStaticPart once at class load.
        initStaticPart();
    }

    SuitcaseingRevertClickListener(final BoxListAdapter owner, int i, BoxListBean bean) {
        this.owner = owner;
        this.position = i;
        this.bean = bean;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SuitcaseingAdapter.java", SuitcaseingRevertClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SuitcaseingRevertClickListener", "android.view.View", "v", "",
                "void"), 256);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            try {
                if (this.position == 1) {
                    // The flag defaults to 0 when unset. The && chain stops at the first false
                    // term, so boxCodeInfo is checked for null before its URL is read, and
                    // "3".equals tolerates a null statusType. For example, with the flag at 0 the
                    // chain stops there and revert-done opens.
                    if (AdhocTracker.getFlag("isEnterCainiao", 0).intValue() == 1
                            && "3".equals(bean.statusType) && bean.boxCodeInfo != null && !TextUtils.isEmpty(bean.boxCodeInfo.cainiaoIntroductionUrl)) {
                        NoticeHelper.openUrl((Activity) owner.context, bean.boxCodeInfo.cainiaoIntroductionUrl);
                    } else {
                        // The fallback whenever any part of the condition above is false, for
                        // example when the flag is 1 but statusType is "2".
                        NavigationUtils.openRevertDone(owner.context, NumberParser.parseLong(bean.orderInfoId), false);
                    }
                } else if (this.position == 0) {
                    // Casts the context to Activity and passes the order id parsed to a long.
                    NavigationUtils.openRevert(((Activity) owner.context), NumberParser.parseLong(bean.orderInfoId));
                }
            } finally {
                // Runs for every position value, including the ones that perform no action.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
