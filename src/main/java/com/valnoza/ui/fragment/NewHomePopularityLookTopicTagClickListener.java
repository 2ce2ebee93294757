/*
 * Switches the fragment to a tapped topic tag unless checkLoginForTopic returns true, in which
 * case nothing else happens here. On a switch, the earlier selected index is captured, the tag is
 * selected, switchTopic gets the tag and that index, and the back-to-top button is hidden. The
 * click is reported to SensorsData afterwards.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.TopicTagBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePopularityLookTopicTagClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final TopicTagSlimInjector injector;
    final TopicTagBean topicTag;

    NewHomePopularityLookTopicTagClickListener(TopicTagSlimInjector topicTagSlimInjector, TopicTagBean topicTagBean) {
        this.injector = topicTagSlimInjector;
        this.topicTag = topicTagBean;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewHomePopularityLookFragment.java", NewHomePopularityLookTopicTagClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePopularityLookTopicTagClickListener", "android.view.View", "v", "", "void"), 453);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, (Object) view);
        try {
            if (!injector.fragment.checkLoginForTopic(topicTag)) {
                // Read before selectTopic so the index is the one found for the earlier selection,
                // not for the tapped tag.
                int position = injector.fragment.findSelectedIndex();
                injector.fragment.selectTopic(topicTag);
                injector.fragment.switchTopic(topicTag, position);
                // Hidden after every switch; GONE also removes it from layout rather than only
                // making it invisible.
                injector.fragment.backToTopButton.setVisibility(View.GONE);
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
