/*
 * Turns a stored image URL into a resized thumbnail URL by appending an x-oss-process parameter
 * carrying the target width and height. Any "!" suffix is stripped first, GIF URLs are only
 * resized while all others are also converted to WebP, and "?" or "&" is chosen by whether a query
 * string is already present. Every public alias below delegates to buildThumbnailUrl.
 */
package com.valnoza.utils;

import android.text.TextUtils;

/**
 * 图片URL处理工具类
 */
public class ImageUrlUtils {
    
    /**
     * 构建缩略图URL - 根据图片类型自动处理
     * @param imageUrl 原始图片URL
     * @param width 目标宽度
     * @param height 目标高度
     * @return 处理后的URL
     */
    public static String buildThumbnailUrl(String imageUrl, int width, int height) {
        // Null or empty input returns null, not an empty string.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        
        // 去掉"!"及其之后的部分
        if (imageUrl.contains("!")) {
            // Everything from the first "!" onward is dropped, including any query after it, so
            // "p.jpg!s?a=1" becomes "p.jpg" and then takes the "?" form.
            imageUrl = imageUrl.substring(0, imageUrl.indexOf("!"));
        }
        
        // GIF图片特殊处理
        if (imageUrl.contains(".gif")) {
            // 如果已经包含参数，使用&拼接
            if (imageUrl.contains("?")) {
                // Reached when ".gif" appears anywhere in the URL; the match is case-sensitive, so
                // ".GIF" falls through to the WebP branch.
                return buildResizeUrlWithAmp(imageUrl, width, height);
            }
            return buildResizeUrl(imageUrl, width, height);
        }
        
        // 其他图片转换为WebP格式
        if (imageUrl.contains("?")) {
            return buildWebpUrlWithAmp(imageUrl, width, height);
        }
        // Example: "h/p.jpg" with 100 and 200 gives
        // "h/p.jpg?x-oss-process=image/resize,mfit,w_100,h_200/format,webp".
        return buildWebpUrl(imageUrl, width, height);
    }
    
    /**
     * 构建调整大小的URL（用于?参数拼接）
     */
    public static String buildResizeUrl(String url, int width, int height) {
        // Unlike the other three builders this one is public, so callers can resize without the
        // WebP step or the "!" stripping.
        return String.format("%s?x-oss-process=image/resize,mfit,w_%d,h_%d", url, width, height);
    }
    
    /**
     * 构建调整大小的URL（用于&参数拼接）
     */
    private static String buildResizeUrlWithAmp(String url, int width, int height) {
        return String.format("%s&x-oss-process=image/resize,mfit,w_%d,h_%d", url, width, height);
    }
    
    /**
     * 构建WebP格式URL（用于?参数拼接）
     */
    private static String buildWebpUrl(String url, int width, int height) {
        return String.format("%s?x-oss-process=image/resize,mfit,w_%d,h_%d/format,webp", url, width, height);
    }
    
    /**
     * 构建WebP格式URL（用于&参数拼接）
     */
    private static String buildWebpUrlWithAmp(String url, int width, int height) {
        return String.format("%s&x-oss-process=image/resize,mfit,w_%d,h_%d/format,webp", url, width, height);
    }

    // ---------- 同一缩略图地址的各个调用名 ----------

    public static String getResizedUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

    public static String getSizedUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

    public static String resizeUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

    public static String buildSizedUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

    public static String resizeImageUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

    public static String buildResizedUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

    public static String buildImageUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

    public static String getThumbUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

    public static String getImageUrl(String imageUrl, int width, int height) {
        return buildThumbnailUrl(imageUrl, width, height);
    }

}
