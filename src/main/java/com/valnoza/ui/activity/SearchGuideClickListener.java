/*
 * Handles a click on the search guide overlay by removing the clicked view from its layout,
 * storing true under the search guide key in the default preferences, and hiding the activity's
 * guide layout. Each click is also reported to the analytics click aspect through a join point
 * built from a descriptor made once for the class.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchGuideClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SearchProductActivity activity;
    final FrameLayout layout;

    static {
        // Runs once when the class loads, so every click reuses the same descriptor.
        initJoinPointStaticPart();
    }

    SearchGuideClickListener(SearchProductActivity activity1, FrameLayout layout) {
        this.activity = activity1;
        this.layout = layout;
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("SearchProductActivity.java", SearchGuideClickListener.class);
        onClickStaticPart = factory
                .makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                        "com.valnoza.ui.activity.SearchProductActivity$6", "android.view.View", "v", "", "void"), 326);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                layout.removeView(view);
                DefaultInfoPrefs.getInstance().putBoolean("show_search_guide", true);
                activity.guideLayout.setVisibility(View.GONE);
            } finally {
                // Placed in finally so the analytics report still happens when a step above
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * Casting to an erased type parameter lets any Throwable, checked or not, pass through onClick
     * unchanged; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
