/*
 * Turns an image URL into a Bitmap for an Rx map step by downloading it through Glide with the
 * application context. The Glide future is awaited with a blocking get, so the call must run off
 * the main thread, as TopicPagerAdapter arranges with Schedulers.io().
 */
package com.valnoza.ui.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.valnoza.core.YiApplication;

import rx.functions.Func1;

class BitmapLoadFunc implements Func1 {

    final TopicPagerAdapter adapter;

    BitmapLoadFunc(TopicPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public Bitmap loadBitmap(String url){
        try{
            Bitmap bitmap = (Bitmap) Glide.with(YiApplication.getInstance())
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
            return bitmap;
        }catch(Exception e){
            throw new RuntimeException("");
        }
    }

    @Override
    public Object call(Object o) {
        return loadBitmap((String) o);
    }
}
