/*
 * Removes one picture from the adapter's list when its delete control is tapped. It then tells the
 * picture listener the new count and refreshes the whole list. The tap is reported to the
 * analytics click aspect afterward.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommentPictureDeleteClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final PictureAdapter adapter;
    final int position;

    static {
        initStaticPart();
    }

    CommentPictureDeleteClickListener(PictureAdapter pictureAdapter, int i) {
        this.adapter = pictureAdapter;
        this.position = i;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("CommentPictureAdapter.java", CommentPictureDeleteClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.CommentPictureDeleteClickListener", "android.view.View", "v", "", "void"), 103);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            try {
                // Removes by the index stored at construction. For example, with three pictures
                // and position 1, items 0 and 2 remain and the count sent next is 2.
                this.adapter.pictures.remove(this.position);
                // The size is read after the removal, so it reflects the shortened list.
                this.adapter.pictureListener.onPictureCountChanged(this.adapter.pictures.size());
                // The full refresh comes after the count callback, so every row is redrawn from
                // the updated list.
                this.adapter.notifyDataSetChanged();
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
