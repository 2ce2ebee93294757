/*
 * Opens an editorial card's URL on the topic home screen when the card is clicked. It reaches the
 * fragment's activity through the item injector. A static part built once when the class loads
 * describes onClick. Each click turns it into a join point, opens the URL, and in a finally block
 * reports the click to the analytics aspect. Any throwable is rethrown unwrapped.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.EditorialsPageBean.EditorialBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomeTopicEditorialCardClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final EditorialItemInjector injector;
    final EditorialBean bean;

    /**
     * Keeps a reference to the bean rather than its URL, so bean.url is read at the moment of the
     * click.
     */
    HomeTopicEditorialCardClickListener(EditorialItemInjector editorialItemInjector, EditorialBean editorialBean) {
        this.injector = editorialItemInjector;
        this.bean = editorialBean;
    }

    static {
        initStaticPart();
    }

    /**
     * 静态方法，用于生成织入方法的信息
     */
    private static void initStaticPart() {
        Factory factory = new Factory("HomeTopicFragment.java",
                HomeTopicEditorialCardClickListener.class);
        // The signature describes the onClick declared here: one View parameter named v, no
        // exceptions, void return.
        clickStaticPart = factory.makeSJP(
                "method-execution", factory
                        .makeMethodSig(
                                "1",
                                "onClick",
                                "com.valnoza.ui.fragment.HomeTopicEditorialCardClickListener",
                                "android.view.View", "v", "",
                                "void"), 247);
    }

    @Override
    public void onClick(final View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this,
                    this, v);
            try {
                // The activity is looked up through injector.fragment on each click, not captured
                // when the listener is built.
                NoticeHelper.openUrl(injector.fragment.mActivity, bean.url);
            } finally {
                // Placed in finally so the click is tracked whether openUrl succeeds or throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
