package com.valnoza.utils;

import com.bumptech.glide.c_2;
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

    /**
     * Loads notice.img without resizing. Any exception is swallowed and null is always returned,
     * so the next step runs either way.
     */
    public String loadImage(String s) {
        try {
            c_2.a(activity).f().a(notice.img).b().get();
        } catch (Exception ex) {
        }
        return null;
    }
}
