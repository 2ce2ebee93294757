/*
 * Builds an image URL carrying x-oss-process resize parameters for a target width and height. Any
 * "!" suffix is cut off first. GIFs get a resize only, while other images also get a WebP
 * conversion. The parameter is joined with "&" if the URL already has a query, otherwise with "?".
 */
package com.valnoza.utils;

import android.text.TextUtils;

public class OssImageUrlBuilder {

    public static String buildOssImageUrl(String url, int showWidth, int showHeight) {
        // Null or empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String realUrl = url;
        // Everything from the first "!" on is dropped: "a.jpg!thumb" becomes "a.jpg".
        if (url.contains("!")) {
            realUrl = url.substring(0, url.indexOf("!"));
        }
        String ossImageUrl;
        // The check matches ".gif" anywhere in the URL, including inside a query string.
        if (realUrl.contains(".gif")) {
            if (realUrl.contains("?")) {
                ossImageUrl = appendResizeParamAmp(realUrl, showWidth, showHeight);
            } else {
                ossImageUrl = appendResizeParam(realUrl, showWidth, showHeight);
            }
        } else {
            if (realUrl.contains("?")) {
                ossImageUrl = appendWebpParamAmp(realUrl, showWidth, showHeight);
            } else {
                // Example: "a.jpg" with 100 and 200 gives
                // "a.jpg?x-oss-process=image/resize,mfit,w_100,h_200/format,webp".
                ossImageUrl = appendWebpParam(realUrl, showWidth, showHeight);
            }
        }
        return ossImageUrl;
    }

    private static String appendResizeParam(String imgUrl, int width, int height) {
        return String.format("%s?x-oss-process=image/resize," +
                "mfit,w_%d,h_%d", imgUrl, width, height);
    }

    private static String appendResizeParamAmp(String imgUrl, int width, int height) {
        return String.format("%s&x-oss-process=image/resize," +
                "mfit,w_%d,h_%d", imgUrl, width, height);
    }

    private static String appendWebpParam(String imgUrl, int width, int height) {
        return String.format("%s?x-oss-process=image/resize," +
                "mfit,w_%d,h_%d/format,webp", imgUrl, width, height);
    }

    private static String appendWebpParamAmp(String imgUrl, int width, int height) {
        return String.format("%s&x-oss-process=image/resize," +
                "mfit,w_%d,h_%d/format,webp", imgUrl, width, height);
    }
}
