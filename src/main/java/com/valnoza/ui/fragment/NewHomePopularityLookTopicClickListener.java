/*
 * Opens a sub-topic's URL in the fragment's activity when its view is tapped. The click is then
 * reported to the SensorsData aspect through an AspectJ join point built from a static part
 * prepared once per class.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SharePhotoListBean.SubTopicDetail;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePopularityLookTopicClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final NewHomePopularityLookFragment fragment;
    /**
     * The url is read from this object at click time, not at construction, so the value held when
     * the tap happens is the one opened.
     */
    final SubTopicDetail detail;

    NewHomePopularityLookTopicClickListener(NewHomePopularityLookFragment newHomePopularityLookFragment, SubTopicDetail subTopicDetail) {
        this.fragment = newHomePopularityLookFragment;
        this.detail = subTopicDetail;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewHomePopularityLookFragment.java", NewHomePopularityLookTopicClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePopularityLookTopicClickListener", "android.view.View", "v", "", "void"), 819);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, (Object) view);
        try {
            NoticeHelper.openUrl(fragment.mActivity, detail.url);
        } finally {
            // Runs in finally so the click is reported even if openUrl throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
