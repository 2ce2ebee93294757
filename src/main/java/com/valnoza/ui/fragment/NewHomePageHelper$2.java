package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Filter button handler in the home list. It opens the activity's right drawer, which holds the
 * filter layout.
 */
class NewHomePageHelper$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewHomePageHelper this$0;

    static {
        ajc$preClinit();
    }

    NewHomePageHelper$2(NewHomePageHelper this$0) {
        this.this$0 = this$0;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewHomePageHelper.java", NewHomePageHelper$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePageHelper$2", "android.view.View", "v", "", "void"), 226);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            try {
                // Needs the activity, which destroy() clears.
                this.this$0.activity.openRightDrawer();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
