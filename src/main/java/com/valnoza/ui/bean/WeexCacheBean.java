/*
 * Row object for a file cache. The second constructor stores a normalized URL, its MD5 key, the
 * modification time, a content hash, an etag and the file bytes; the no-arg constructor leaves
 * every field at its default.
 */
package com.valnoza.ui.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;

/**
 * weex 数据库表
 */
public class WeexCacheBean implements Serializable {
    public int id;
    public String urlMd5;
    public String url;
    public long modifyTime;
    public String contentMd5;
    public String etag;
    public byte[] file;

    public WeexCacheBean() {
    }

    public WeexCacheBean(String path, long modifyTime, String contentMd5, String etag, byte[] targetFile) {
        // Key and url both come from the same normalized form of path, so two URLs that differ
        // only in query or fragment share one key.
        this.urlMd5 = getJsMd5Name(path);
        this.url = getJsPath(path);
        this.modifyTime = modifyTime;
        this.contentMd5 = contentMd5;
        this.etag = etag;
        this.file = targetFile;
    }

    private String getJsMd5Name(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null path gives a null key, and the url field is then null as well.
            return null;
        }
        String path = getJsPath(url);
        if (!TextUtils.isEmpty(path)) {
            return CommonUtils.md5(path);
        }
        return null;
    }

    private String getJsPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Keeps only scheme, host and path, dropping port, user info, query and fragment; a
        // missing scheme or host is written as the text null.
        return uri.getScheme() + "://" + uri.getHost() + uri.getPath();
    }
}
