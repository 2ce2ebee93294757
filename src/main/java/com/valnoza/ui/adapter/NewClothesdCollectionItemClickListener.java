/*
 * Opens the URL of a tapped collection item, using the Activity reached through the binder's
 * adapter. It does no login check and tracks no event of its own. The AspectJ join point for
 * onClick is built first and passed to the Sensors Data click aspect in a finally block, so the
 * aspect runs whether or not opening the URL throws.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NoticeHelper;

class NewClothesdCollectionItemClickListener implements View.OnClickListener {
    final CollectionItemBinder holder;
    final HomePageCollectionBean collection;
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NewClothesdAdapter.java", NewClothesdCollectionItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.NewClothesdCollectionItemClickListener", "android.view.View", "v", "", "void"), 423);
    }

    NewClothesdCollectionItemClickListener(CollectionItemBinder binder, HomePageCollectionBean collection) {
        this.holder = binder;
        this.collection = collection;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                // The adapter context must be an Activity; otherwise the cast throws, and the
                // exception is rethrown unchanged after the aspect has run.
                NoticeHelper.openUrl((Activity) holder.adapter.context, collection.url);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Checked throwables from the aspect are passed through as they are, without being
            // wrapped in a RuntimeException.
            throw rethrow(throwable);
        }
    }

    // Rethrows the click tracking's checked throwables unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
