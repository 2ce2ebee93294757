/*
 * Handles taps on the front card. On an item it opens product detail with the activity's
 * collection reason. On the cover, at index -1, it records a liked entry and fades the card out
 * over 2 seconds, and the end listener takes over from there. The analytics aspect runs after
 * either branch.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CollectFlipDetailClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;
    final CollectFlipActivity activity;

    static {
        initStaticPart();
    }

    CollectFlipDetailClickListener(CollectFlipActivity activity) {
        this.activity = activity;
    }

    /**
     * Prepares the static join-point description for this onClick once, when the class loads.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("CollectFlipActivity.java", CollectFlipDetailClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.CollectFlipDetailClickListener", "android.view.View", "v", "", "void"), 325);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            try {
                if (activity.currentIndex != -1) {
                    HomePageCollectionBean item = activity.homePageList.collectionItems.get(activity.currentIndex);
                    NavigationUtils.openProductDetail(activity, item.productId, activity.collectionReason, "");
                } else {
                    // Fills swipeHistory entry 0, which belongs to the cover and which showResult
                    // skips.
                    activity.swipeHistory.add(true);
                    activity.dragView.animate().alpha(0.0F).setDuration(2000L).setListener(new FlipEndListener(this)).start();
                }
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this statement only keeps the compiler's flow checks
            // satisfied.
            throw rethrow(thrown);
        }
    }

    // onViewClickAOP declares Throwable; pass it on unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
