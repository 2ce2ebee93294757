/*
 * Opens the first banner's URL from a SharePhotoListBean in the fragment's activity when tapped.
 * The click is then reported to the SensorsData aspect through an AspectJ join point whose static
 * part is prepared once for the class.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewHomePopularityLookBannerClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final NewHomePopularityLookFragment fragment;
    /**
     * The bean is kept by reference, so its bannerList is read at click time rather than when the
     * listener is made.
     */
    final SharePhotoListBean bean;

    NewHomePopularityLookBannerClickListener(NewHomePopularityLookFragment newHomePopularityLookFragment, SharePhotoListBean sharePhotoListBean) {
        this.fragment = newHomePopularityLookFragment;
        this.bean = sharePhotoListBean;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewHomePopularityLookFragment.java", NewHomePopularityLookBannerClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.NewHomePopularityLookBannerClickListener", "android.view.View", "v", "", "void"), 794);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, (Object) view);
        try {
            // Only the first entry of bannerList is used, so the list must hold at least one
            // banner or get(0) throws before any URL is opened.
            NoticeHelper.openUrl(fragment.mActivity, bean.bannerList.get(0).bannerUrl);
        } finally {
            // The finally block reports the click even when get(0) or openUrl throws.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }
}
