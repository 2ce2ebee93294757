/*
 * Passes a click on a SearchAllFragment control to the fragment's hostCallback as a
 * setFilterEnabled call. The click is then reported to the analytics aspect through a join point
 * whose static part is built once at class load.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DrawerCloseListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SearchAllFragment fragment;

    // 埋点切面使用的静态连接点
    private static void preClinit() {
        Factory factory = new Factory("SearchAllFragment.java", DrawerCloseListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.SearchAllFragment$5", "android.view.View", "v", "", "void"), 289);
    }

    DrawerCloseListener(SearchAllFragment searchAllFragment) {
        this.fragment = searchAllFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // The flag is true whenever a view is passed in, so a normal Android click, which
                // supplies the clicked view, passes true, and only a direct onClick(null) passes
                // false.
                this.fragment.hostCallback.setFilterEnabled(v != null);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow's generic cast lets a failure from hostCallback or the aspect leave
            // unchanged, without a RuntimeException wrapper.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once when the class loads, so onClickStaticPart is set before any onClick.
        preClinit();
    }
}
