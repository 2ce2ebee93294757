/*
 * Opens the comment's productLink through NoticeHelper when tapped from a CommentHolder2 row.
 * replyView is disabled first, so further taps are not delivered while it stays disabled. A
 * ReenableRunnable built with this listener is then posted on replyView to run 500 ms later.
 * Tracking and unchecked rethrow work as in the other click listeners here.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NoticeHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the product link, disabling the view for a short moment.
 */
class UserPhotoReplyClickListener implements View.OnClickListener {
    // Join point reported to the click tracking aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final Activity activity;

    final ProductCommentBean bean;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("UserPhotoHolder.java", UserPhotoReplyClickListener.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.UserPhotoReplyClickListener", "android.view.View", "v", "", "void"), 223);
    }

    final CommentHolder2 holder;

    UserPhotoReplyClickListener(CommentHolder2 userPhotoHolder, Activity activity, ProductCommentBean productCommentBean) {
        this.holder = userPhotoHolder;
        this.activity = activity;
        this.bean = productCommentBean;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP_clickAspect = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                // Disabled before the url is opened, so a second tap that lands while the link
                // starts is ignored by the view.
                this.holder.replyView.setEnabled(false);
                NoticeHelper.openUrl(this.activity, this.bean.productLink);
                // Posted on replyView, so it runs on the UI thread at least 500 ms later.
                this.holder.replyView.postDelayed(new ReenableRunnable(this), 500L);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP_clickAspect);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
