/*
 * Forwards a tap on a comment picture to the adapter's callback. It passes the holder's image view
 * and the position fixed at construction, so the callback can act on that exact view. Taps are
 * reported to the analytics click aspect whether or not a callback is set.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommentPictureClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final PictureAdapter adapter;
    /**
     * Kept so the callback receives the holder's image view rather than the clicked view v.
     */
    final PictureViewHolder holder;
    final int position;

    static {
        initStaticPart();
    }

    CommentPictureClickListener(PictureAdapter pictureAdapter, PictureViewHolder pictureViewHolder, int i) {
        this.adapter = pictureAdapter;
        this.holder = pictureViewHolder;
        this.position = i;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("CommentPictureAdapter.java", CommentPictureClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.CommentPictureClickListener", "android.view.View", "v", "", "void"), 94);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // With a null callback the tap does nothing apart from the analytics report in the
                // finally block.
                if (this.adapter.callback != null) {
                    this.adapter.callback.onPictureClick(this.holder.image, this.position);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable as it is, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
