/*
 * Closes the picture search result screen with an OK result when its confirm control is clicked,
 * then hands the click to the analytics click aspect. The join point's static part is created once
 * when the class loads, and each click wraps it together with the clicked view.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchPictureResultConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final SearchPictureResultActivity activity;

    static {
        initJoinPoint();
    }

    SearchPictureResultConfirmClickListener(SearchPictureResultActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SearchPictureResultActivity.java", SearchPictureResultConfirmClickListener.class);
        // This is the one static description of onClick(View), reused for every click on every
        // instance.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SearchPictureResultConfirmClickListener", "android.view.View", "v", "", "void"), 161);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);

            try {
                // -1 is Activity.RESULT_OK, which tells the caller the shown result was accepted,
                // unlike the back listener's 0.
                this.activity.setResult(-1);
                this.activity.finish();
            } finally {
                // Reporting from finally keeps analytics counting the click even when finishing
                // fails.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable from the click aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the throwable leaves unchanged.
        throw (T) thrown;
    }
}
