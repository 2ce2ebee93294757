/*
 * Loads the next page of product comments when clicked. It reads the current and total page from
 * the activity's commentPage and calls the activity's loadComments, passing the constant 5 as its
 * second argument. The click is wrapped in an AspectJ join point whose static part is built once
 * at class load. The Sensors Analytics click aspect is notified after the body runs, whether or
 * not a page was requested.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * "More comments" click. It requests the next page while pages remain. commentPage is null until the
 * first comment page has loaded, and then the click does nothing.
 */
class NewProductDetailMoreCommentsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    final NewProductDetailActivity activity;

    static {
        initJoinPoints();
    }

    NewProductDetailMoreCommentsClickListener(NewProductDetailActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewProductDetailActivity.java", NewProductDetailMoreCommentsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewProductDetailMoreCommentsClickListener", "android.view.View", "v", "",
                        "void"), 568);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // The null check guards the paging state. With page 2 of totalPage 3 the test
                // passes and page 3 is requested. At page 3 of 3, or when totalPage is 0, nothing
                // is loaded.
                if (this.activity.commentPage != null && this.activity.commentPage.page < this.activity.commentPage.totalPage) {
                    int page = this.activity.commentPage.page + 1;
                    this.activity.loadComments(page, 5);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
