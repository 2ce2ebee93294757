/*
 * Handles a click on the search type guide overlay by removing the clicked view from its layout
 * and storing true under the search type guide key in the default preferences. It then calls the
 * activity's showSearchGuide, so the preference is stored before control passes on. Each click is
 * reported to the analytics click aspect through a join point built from a descriptor made once
 * for the class.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchTypeGuideClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SearchProductActivity activity;
    final FrameLayout layout;

    static {
        initJoinPointStaticPart();
    }

    SearchTypeGuideClickListener(SearchProductActivity activity1, FrameLayout layout) {
        this.activity = activity1;
        this.layout = layout;
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("SearchProductActivity.java", SearchTypeGuideClickListener.class);
        onClickStaticPart = factory
                .makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                        "com.valnoza.ui.activity.SearchProductActivity$7", "android.view.View", "v", "", "void"), 365);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                layout.removeView(view);
                DefaultInfoPrefs.getInstance().putBoolean("show_search_type_guide", true);
                // Called only after the view is removed and the flag is stored.
                activity.showSearchGuide();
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
     * Casting to an erased type parameter lets any Throwable, checked or not, leave onClick
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
