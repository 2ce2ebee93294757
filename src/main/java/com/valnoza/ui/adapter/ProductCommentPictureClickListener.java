/*
 * Opens the comment detail page when a picture inside a comment is tapped, using the activity,
 * comment id, author uid and path reached through CommentPictureAdapter, then reports the tap to
 * the Sensors Analytics aspect. The listener stores only the picture adapter, and the comment is
 * read from it at click time.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProductCommentPictureClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final CommentPictureAdapter pictureAdapter;

    static {
        initPointcut();
    }

    ProductCommentPictureClickListener(CommentPictureAdapter pictureAdapter) {
        this.pictureAdapter = pictureAdapter;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("ProductCommentAdapter.java", ProductCommentPictureClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ProductCommentPictureClickListener", "android.view.View", "v", "", "void"), 177);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // Neither the tapped view nor the picture's index is passed, so every picture in
                // one adapter opens the same comment's detail page.
                NavigationUtils.startCommentDetail(this.pictureAdapter.adapter.activity, this.pictureAdapter.comment.id, this.pictureAdapter.comment.uid, this.pictureAdapter.comment.path);
            } finally {
                // In finally, so the aspect sees the tap even when navigation throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jPont);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable from the click aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
