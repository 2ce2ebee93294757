/*
 * Rx mapping step that blocks until Glide has downloaded the notice image into its cache, then
 * emits null whatever the input.
 */
package com.valnoza.utils;

import com.bumptech.glide.Glide;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.NoticeBean;

import rx.functions.Func1;

final class ImageLoader implements Func1<String, String> {

    final BaseActivity activity;

    final NoticeBean notice;

    ImageLoader(BaseActivity activity, NoticeBean notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public String call(String s) {
        return loadImage(s);
    }

    public String loadImage(String s) {
        try {
            // submit().get() blocks the calling thread, and Glide rejects it on the main thread,
            // so this must run on a background scheduler; every failure is swallowed.
            Glide.with(activity).downloadOnly().load(notice.img).submit().get();
        } catch (Exception ex) {
        }
        return null;
    }
}
