/*
 * Loads remote images into ImageViews through Glide, picking a GIF request when the URL ends in
 * ".gif" or ".GIF" and a normal bitmap request otherwise. Each public method fixes a
 * placeholder/error drawable and cache options, then builds the request from the Activity when the
 * Context is one, or from the plain Context otherwise. The loadImage overloads and the three alias
 * methods at the end all funnel into the five-argument loadImage. That method is the only path
 * that accepts a Transformation and the only one that changes the view when the URL is empty.
 * currentDateTime is a separate helper that formats the current clock time as text.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds only static methods and keeps no state, so calls are independent of each other and of call
 * order.
 */
public class ImageLoader2 {

    /**
     * Builds a fresh SimpleDateFormat on each call rather than sharing one, since that class is
     * not safe to share across threads. The result uses the device's default time zone, e.g.
     * year-month-day then 24-hour hours:minutes:seconds.
     */
    public static String currentDateTime(){
        SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date2 = dateformat2.format(new Date(System.currentTimeMillis()));
        return date2;
    }

    /**
     * Passes a null transformation, so the caller's defaultImage serves as both placeholder and
     * error image with no bitmap transform.
     */
    public static void loadImage(Context context, String url, int defaultImage, ImageView iv) {
        loadImage(context, url, defaultImage, null, iv);
    }

    /**
     * Returns silently on a null context or view. Eight branches cover Activity vs plain Context,
     * GIF vs static, and with vs without a transformation.
     */
    public static void loadImage(Context context, String url, int defaultImage, Transformation<Bitmap> transformation, ImageView iv) {
        if (context == null || iv == null) {
            return;
        }
        // A null or empty URL shows icon_loading directly and starts no Glide request, so
        // defaultImage is not used in this case.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.icon_loading);
        } else {
            // Glide.with(Activity) scopes the request to that Activity's lifecycle. Other
            // Contexts, such as an Application, fall through to Glide.with(Context).
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The suffix test is exact: "a.gif" and "A.GIF" match, but "a.Gif" or
                // "a.gif?w=100" do not and load through the static-image path.
                if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                    if (transformation != null) {
                        // GIF requests use DiskCacheStrategy.NONE, so Glide neither writes to nor
                        // reads from its disk cache for them. The transformation comes in a second
                        // apply call that is merged onto the placeholder options.
                        Glide.with(activity).asGif().load(url).apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage).diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions.bitmapTransform(transformation)).into(iv);
                    } else {
                        Glide.with(activity).asGif().load(url).apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage).diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv);
                    }
                } else {
                    if (transformation != null) {
                        // Static images keep Glide's default disk caching, since only the GIF path
                        // sets a strategy.
                        Glide.with(activity).load(url).apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage)).apply(RequestOptions.bitmapTransform(transformation)).into(iv);
                    } else {
                        Glide.with(activity).load(url).apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage)).into(iv);
                    }
                }
            } else {
                // Repeats the four request shapes of the Activity branch, built from
                // Glide.with(context) instead.
                if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                    if (transformation != null) {
                        Glide.with(context).asGif().load(url).apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage).diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions.bitmapTransform(transformation)).into(iv);
                    } else {
                        Glide.with(context).asGif().load(url).apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage).diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv);
                    }
                } else {
                    if (transformation != null) {
                        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage)).apply(RequestOptions.bitmapTransform(transformation)).into(iv);
                    } else {
                        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(defaultImage).error(defaultImage)).into(iv);
                    }
                }
            }
        }
    }

    /**
     * Uses default_loading as both placeholder and error image, with no transformation.
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        loadImage(context, url, R.drawable.default_loading, null, iv);
    }

    /**
     * Same as the three-argument form but applies the given bitmap transformation on top.
     */
    public static void loadImage(Context context, String url, Transformation<Bitmap> transformation, ImageView iv) {
        loadImage(context, url, R.drawable.default_loading, transformation, iv);
    }

    /**
     * 加载图片带指定占位符
     */
    public static void loadImageWithPlaceholder(Context context, String imageUrl, int placeholderRes, ImageView imageView) {
        // Unlike loadImage, an empty URL returns without touching the view, so it keeps whatever
        // it showed before.
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (context instanceof Activity) {
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                Glide.with((Activity) context).asGif().load(imageUrl)
                        .apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(imageView);
            } else {
                // Non-GIF requests here add dontAnimate() to the options, which loadImage does not do.
                Glide.with((Activity) context).load(imageUrl)
                        .apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes).dontAnimate())
                        .into(imageView);
            }
        } else {
            // Mirrors the Activity branch, including dontAnimate on static images.
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                Glide.with(context).asGif().load(imageUrl).apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
            } else {
                Glide.with(context).load(imageUrl).apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes).dontAnimate()).into(imageView);
            }
        }
    }
    /**
     * 加载图片，使用默认占位图
     */
    public static void loadImageWithDefault(Context context, String imageUrl, ImageView imageView) {
        // Same request shapes as loadImageWithPlaceholder with default_pic fixed as placeholder
        // and error, dontAnimate included for static images.
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (context instanceof Activity) {
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                            Glide.with((Activity) context).asGif().load(imageUrl)
                                    .apply(RequestOptions.placeholderOf(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .into(imageView);
            } else {
                Glide.with((Activity) context).load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.default_pic).error(R.drawable.default_pic).dontAnimate())
                        .into(imageView);
            }
        } else {
                if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                    Glide.with(context).asGif().load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
                } else {
                    Glide.with(context).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.default_pic).error(R.drawable.default_pic).dontAnimate()).into(imageView);
                }
        }
    }

    /**
     * 加载图片，使用小图占位图
     */
    public static void loadImageWithSmallPlaceholder(Context context, String imageUrl, ImageView imageView) {
        // Uses confirm_small_pic. Static requests here have no dontAnimate, unlike
        // loadImageWithDefault.
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (context instanceof Activity) {
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                            Glide.with((Activity) context).asGif().load(imageUrl)
                                    .apply(RequestOptions.placeholderOf(R.drawable.confirm_small_pic).error(R.drawable.confirm_small_pic).diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .into(imageView);
            } else {
                Glide.with((Activity) context).load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.confirm_small_pic).error(R.drawable.confirm_small_pic))
                        .into(imageView);
            }
        } else {
                if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                    Glide.with(context).asGif().load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.confirm_small_pic).error(R.drawable.confirm_small_pic).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
                } else {
                    Glide.with(context).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.confirm_small_pic).error(R.drawable.confirm_small_pic)).into(imageView);
                }
        }
    }

    /**
     * 加载图片，使用上传默认占位图
     */
    public static void loadImageWithDefaultPlaceholder(Context context, String imageUrl, ImageView imageView) {
        // Uses default_pic_upload for placeholder and error. GIFs skip the disk cache and static
        // images use Glide's default caching.
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (context instanceof Activity) {
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                            Glide.with((Activity) context).asGif().load(imageUrl)
                                    .apply(RequestOptions.placeholderOf(R.drawable.default_pic_upload).error(R.drawable.default_pic_upload).diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .into(imageView);
            } else {
                Glide.with((Activity) context).load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.default_pic_upload).error(R.drawable.default_pic_upload))
                        .into(imageView);
            }
        } else {
                if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                    Glide.with(context).asGif().load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.default_pic_upload).error(R.drawable.default_pic_upload).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
                } else {
                    Glide.with(context).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.default_pic_upload).error(R.drawable.default_pic_upload)).into(imageView);
                }
        }
    }

    /**
     * 加载图片，使用上传默认占位图，GIF 使用另一种磁盘缓存策略
     */
    public static void loadImageWithTimestamp(Context context, String imageUrl, ImageView imageView) {
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        currentDateTime();
        if (context instanceof Activity) {
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                            // GIFs here use DiskCacheStrategy.ALL, so Glide may store both the
                            // fetched data and the decoded result on disk. Every other method in
                            // this class sets NONE for GIFs.
                            Glide.with((Activity) context).asGif().load(imageUrl)
                                    .apply(RequestOptions.placeholderOf(R.drawable.default_pic_upload).error(R.drawable.default_pic_upload).diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .into(imageView);
            } else {
                Glide.with((Activity) context).load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.default_pic_upload).error(R.drawable.default_pic_upload))
                        .into(imageView);
            }
        } else {
                if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                    Glide.with(context).asGif().load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.default_pic_upload).error(R.drawable.default_pic_upload).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
                } else {
                    Glide.with(context).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.default_pic_upload).error(R.drawable.default_pic_upload)).into(imageView);
                }
        }
    }

    /**
     * 加载图片，使用默认占位图，图片URL为空时不加载
     */
    public static void loadImageWithLoadingPlaceholder(Context context, String imageUrl, ImageView imageView) {
        // Matches loadImageWithDefault in drawable and GIF handling but leaves out dontAnimate on
        // static images.
        if (context == null || imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        if (context instanceof Activity) {
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                            Glide.with((Activity) context).asGif().load(imageUrl)
                                    .apply(RequestOptions.placeholderOf(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .into(imageView);
            } else {
                Glide.with((Activity) context).load(imageUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.default_pic).error(R.drawable.default_pic))
                        .into(imageView);
            }
        } else {
                if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                    Glide.with(context).asGif().load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
                } else {
                    Glide.with(context).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.default_pic).error(R.drawable.default_pic)).into(imageView);
                }
        }
    }

    // ---------- 调用方使用的其他名字 ----------

    public static void displayImage(Context context, String url, ImageView iv) {
        // Resolves to the three-argument loadImage, so default_loading is the placeholder and an
        // empty URL shows icon_loading.
        loadImage(context, url, iv);
    }

    public static void loadWithTransformation(Context context, String url, Transformation<Bitmap> transformation, ImageView iv) {
        // Goes through loadImage with default_loading as the placeholder and error image.
        loadImage(context, url, transformation, iv);
    }

    public static void loadWithPlaceholderAndTransformation(Context context, String url, int defaultImage, Transformation<Bitmap> transformation, ImageView iv) {
        // Straight pass-through to the five-argument loadImage.
        loadImage(context, url, defaultImage, transformation, iv);
    }

}
