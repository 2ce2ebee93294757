/*
 * Retries loading the feed for the fragment's currently selected topic when the retry view is
 * tapped. The click is then reported to the SensorsData aspect through an AspectJ join point.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePopularityLookRetryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final NewHomePopularityLookFragment fragment;

    NewHomePopularityLookRetryClickListener(NewHomePopularityLookFragment newHomePopularityLookFragment) {
        this.fragment = newHomePopularityLookFragment;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewHomePopularityLookFragment.java", NewHomePopularityLookRetryClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePopularityLookRetryClickListener", "android.view.View", "v", "", "void"), 382);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, (Object) view);
        try {
            // With no selected topic there is nothing to reload, so the tap is only reported.
            if (fragment.selectedTopic != null) {
                // hasLoad is cleared first so the topic is marked as not loaded before
                // loadTopicFeed runs for it again.
                fragment.selectedTopic.hasLoad = false;
                fragment.loadTopicFeed(fragment.selectedTopic);
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
