/*
 * Receives the Bitmap from TopicPagerAdapter's loading chain on the main thread and puts it into
 * the page's ResizableImageView. On success it writes the bitmap's pixel size into the
 * TopicPartBean and then tells the adapter's partListener; on error it shows img_default_375
 * instead.
 */
package com.valnoza.ui.adapter;

import android.graphics.Bitmap;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.widget.ResizableImageView;

import rx.Subscriber;

class TopicImageSubscriber extends Subscriber {

    final TopicPagerAdapter adapter;
    final ResizableImageView imageView;
    final TopicPartBean part;
    final int position;

    TopicImageSubscriber(TopicPagerAdapter adapter, ResizableImageView imageView, TopicPartBean part, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.part = part;
        this.position = position;
    }

    public void showBitmap(Bitmap bitmap){
        if (bitmap != null) {
            // Sizes are stored as decimal strings, e.g. a 750 x 1334 bitmap gives partWidth "750"
            // and partHeight "1334".
            part.partHeight = String.valueOf(bitmap.getHeight());
            part.partWidth = String.valueOf(bitmap.getWidth());
            imageView.setImageBitmap(bitmap);

            // Called after each successful load rather than from a tap, and only when a
            // partListener has been set.
            if (adapter.partListener != null)
                adapter.partListener.onPartClick(position,part);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        imageView.setImageDrawable(YiApplication.getInstance().getResources().getDrawable(R.drawable.img_default_375));
    }

    @Override
    public void onNext(Object o) {
        showBitmap((Bitmap) o);
    }
}
