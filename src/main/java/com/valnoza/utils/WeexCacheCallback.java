/*
 * Keeps a URL-keyed cache entry in step with each response's content-md5 header, creating,
 * replacing or re-timestamping it through WeexCacheManager. Failed requests leave the cache
 * untouched.
 */
package com.valnoza.utils;

import android.text.TextUtils;

import com.valnoza.ui.bean.WeexCacheBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 销售政策网络请求回调
 */
class WeexCacheCallback implements Callback {

    final WeexCacheManager manager;

    WeexCacheCallback(WeexCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String urlKey = response.request().url().toString();
        WeexCacheBean weexCacheBean = WeexCacheManager.getInstance().findByUrl(urlKey);
        String contentMd5 = response.header("content-md5");
        String etag = response.header("etag");
        // With no entry yet the body is read, but it is stored only if a content-md5 came back to
        // compare against later.
        if (weexCacheBean == null) {
            byte[] bytes = response.body().bytes();
            if (!TextUtils.isEmpty(contentMd5)) {
                weexCacheBean = new WeexCacheBean(urlKey, System.currentTimeMillis(), contentMd5, etag, bytes);
                WeexCacheManager.getInstance().insert(weexCacheBean);
            }
        } else {
            // A non-empty md5 that differs means the content changed, so bytes, md5 and time are
            // replaced, while the stored etag is kept.
            if (!TextUtils.isEmpty(contentMd5) && !weexCacheBean.contentMd5.equals(contentMd5)) {
                byte[] bytes = response.body().bytes();
                weexCacheBean.contentMd5 = contentMd5;
                weexCacheBean.modifyTime = System.currentTimeMillis();
                weexCacheBean.file = bytes;
                WeexCacheManager.getInstance().update(weexCacheBean);
            } else {
                // The body is closed unread to release the connection; only modifyTime is
                // refreshed.
                response.body().close();
                weexCacheBean.modifyTime = System.currentTimeMillis();
                WeexCacheManager.getInstance().update(weexCacheBean);
            }
        }
    }
}
