/*
 * Opens the URL of one home page collection when its item is clicked, using the adapter's context
 * as the Activity for the notice helper. The collection bean is captured at construction, and its
 * URL is read at click time. The handler runs inside a try whose finally passes the per-click join
 * point to the tracking aspect, and any throwable is rethrown unchanged.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HomePageCollectionItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ HomeCollectionAdapter adapter;
    final /* synthetic */ HomePageCollectionBean collection;

    static {
        initStaticParts();
    }

    HomePageCollectionItemClickListener(HomeCollectionAdapter homeCollectionAdapter, HomePageCollectionBean homePageCollectionBean) {
        this.adapter = homeCollectionAdapter;
        this.collection = homePageCollectionBean;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        // The descriptor is created once and shared; each click adds only its own join point.
        Factory factory = new Factory("HomePageCollectionItemAdapter.java",
                HomePageCollectionItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.HomePageCollectionItemClickListener", "android.view.View", "v",
                "", "void"), 63);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // No analytics event is sent here, unlike the banner listener. The context must be
                // an Activity, or the cast throws.
                NoticeHelper.openUrl((Activity) this.adapter.context, this.collection.url);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
