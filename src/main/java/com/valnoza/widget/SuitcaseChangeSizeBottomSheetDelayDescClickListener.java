/*
 * Closes the change-size bottom sheet and opens the item's delay-description URL in the captured
 * activity when its view is clicked. Each click body runs inside an AspectJ join point, built from
 * a static part prepared once when the class loads, and that join point is handed to the Sensors
 * Data click aspect.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitcaseChangeSizeBottomSheetDelayDescClickListener implements View.OnClickListener {

    final SuitcaseChangeSizeBottomSheetDialog dialog;
    final Activity activity;
    final UserClosetBean.UserClosetItemsBean item;

    SuitcaseChangeSizeBottomSheetDelayDescClickListener(SuitcaseChangeSizeBottomSheetDialog dialog, Activity activity, UserClosetBean.UserClosetItemsBean item) {
        this.dialog = dialog;
        this.activity = activity;
        this.item = item;
    }

    /**
     * Static join-point description shared by all instances. The static initializer fills it
     * before any onClick can run.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initClickPointcut();
    }

    private static void initClickPointcut() {
        Factory factory = new Factory("SuitcaseChangeSizeBottomSheetDialog.java", SuitcaseChangeSizeBottomSheetDelayDescClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.SuitcaseChangeSizeBottomSheetDelayDescClickListener", "android.view.View", "v", "", "void"), 106);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                dialog.dismiss();
                NoticeHelper.openUrl(this.activity, item.delayDescUrl);
            } finally {
                // This runs in finally, so the analytics aspect records the click even when
                // dismiss or openUrl throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable, including checked ones raised by the aspect, escapes unchanged as the
            // method's own exception.
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows a checked throwable from the click aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
