/*
 * Opens the redirect URL of one hover item through NoticeHelper, using the helper's activity as
 * context. It also reports each tap to the analytics click aspect. The join-point descriptor is
 * created once in the static initializer and reused for every click. The aspect is notified in a
 * finally block, after the URL call has returned or thrown.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HoverItemBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePageHoverClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NewHomePageHelper helper;
    /**
     * The item is fixed at construction. A listener built for one hover item always opens that
     * item's URL, even if the helper's data changes later.
     */
    final HoverItemBean hoverBean;

    static {
        ajc$preClinit();
    }

    NewHomePageHoverClickListener(NewHomePageHelper helper, HoverItemBean hoverItemBean) {
        this.helper = helper;
        this.hoverBean = hoverItemBean;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewHomePageHelper.java", NewHomePageHoverClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePageHoverClickListener", "android.view.View", "v", "", "void"), 586);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            try {
                // The URL is read at tap time, not at construction, so a later change to
                // redirectUrl on the same bean takes effect.
                NoticeHelper.openUrl(this.helper.activity, this.hoverBean.redirectUrl);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the caught object itself. The generic T makes the compiler treat it as unchecked, so
     * no wrapping is needed.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
