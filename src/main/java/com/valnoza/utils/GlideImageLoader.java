/*
 * Starts Glide loads of a URL into an ImageView, each public method fixing a placeholder and error
 * image plus optional sizing, circle crop or bitmap transformation. Most methods return silently
 * on a null context, null view or empty URL, leaving the view as it was. loadImageWithPlaceholder
 * instead shows product_seat for an empty URL. The short methods at the end only forward to the
 * main loaders. Glide.with ties each request to the lifecycle of the Activity or Context passed
 * in.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;

/**
 * Static helpers that start image loads into an ImageView. Each picks its entry call by context
 * type, Activity and any other Context through Glide.with. URLs ending in ".gif" or
 * ".GIF" go through asGif() and also get DiskCacheStrategy.NONE.
 */
public class GlideImageLoader {

    /**
     * Uses the bg_four color as placeholder and error. width and height reach override only for an
     * Activity GIF and a non-Activity still image; the other two branches load at Glide's default
     * target size. Only the GIF branches skip the memory cache.
     */
    public static void loadImageSized(Context context, String url, int width, int height, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            // The suffix test matches exactly ".gif" and ".GIF", so a URL ending in ".Gif" takes
            // the still-image path.
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                Glide.with((Activity) context).asGif().load(url).apply(RequestOptions.placeholderOf(R.color.bg_four)
                        .error(R.color.bg_four)
                        .skipMemoryCache(true)
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(targetImageView);
                return;
            }

            Glide.with((Activity) context).load(url)
                    .apply(RequestOptions.placeholderOf(R.color.bg_four)
                            .error(R.color.bg_four))
                    .into(targetImageView);
            return;
        }

        // Any Context that is not an Activity instance, such as an application context, continues
        // here.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            Glide.with(context).asGif().load(url).apply(RequestOptions.placeholderOf(R.color.bg_four)
                    .error(R.color.bg_four)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(targetImageView);
            return;
        }

        // Size is set on the builder before apply. apply only replaces options set explicitly in
        // its RequestOptions, so the override survives.
        Glide.with(context).load(url)
                .override(width, height)
                .apply(RequestOptions.placeholderOf(R.color.bg_four)
                        .error(R.color.bg_four))
                .into(targetImageView);
    }

    /**
     * Passes a null transformation, so only the untransformed branches of the main method can run.
     */
    public static void loadImage(Context context, String url, int placeHolder, ImageView targetImageView) {
        loadImageWithPlaceholder(context, url, placeHolder, null, targetImageView);
    }

    /**
     * Main loader for a caller-chosen placeholder. req is built in one of eight branches (Activity
     * or not, GIF or not, transformation or not) and started once at the end.
     */
    public static void loadImageWithPlaceholder(Context context, String url, int placeHolder, Transformation<Bitmap> transformation, ImageView targetImageView) {

        if (context == null || targetImageView == null)
            return;

        // Unlike the other loaders, an empty URL sets product_seat immediately and ignores
        // placeHolder.
        if (TextUtils.isEmpty(url)) {
            targetImageView.setImageResource(R.mipmap.product_seat);
            return;
        }

        // Wildcard type because asGif() branches give RequestBuilder<GifDrawable> and the others
        // RequestBuilder<Drawable>; into() accepts either.
        RequestBuilder<?> req;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                if (transformation != null) {
                    // The transformation goes in a second apply, so it merges with the placeholder
                    // and cache options instead of replacing them.
                    req = Glide.with(activity).asGif().load(url)
                            .apply(RequestOptions.placeholderOf(placeHolder)
                                    .error(placeHolder)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .apply(RequestOptions.bitmapTransform(transformation));
                } else {
                    req = Glide.with(activity).asGif().load(url)
                            .apply(RequestOptions.placeholderOf(placeHolder)
                                    .error(placeHolder)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE));
                }
            } else {
                // Still images keep Glide's default disk caching; only the GIF branches turn it
                // off.
                if (transformation == null) {
                    req = Glide.with(activity).load(url)
                            .apply(RequestOptions.placeholderOf(placeHolder)
                                    .error(placeHolder));
                } else {
                    req = Glide.with(activity).load(url)
                            .apply(RequestOptions.placeholderOf(placeHolder)
                                    .error(placeHolder))
                            .apply(RequestOptions.bitmapTransform(transformation));
                }
            }
        } else {
            // Same four chains as the Activity branch, started from the plain Context.
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                if (transformation != null) {
                    req = Glide.with(context).asGif().load(url)
                            .apply(RequestOptions.placeholderOf(placeHolder)
                                    .error(placeHolder)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .apply(RequestOptions.bitmapTransform(transformation));
                } else {
                    req = Glide.with(context).asGif().load(url)
                            .apply(RequestOptions.placeholderOf(placeHolder)
                                    .error(placeHolder)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE));
                }
            } else {
                if (transformation == null) {
                    req = Glide.with(context).load(url)
                            .apply(RequestOptions.placeholderOf(placeHolder)
                                    .error(placeHolder));
                } else {
                    req = Glide.with(context).load(url)
                            .apply(RequestOptions.placeholderOf(placeHolder)
                                    .error(placeHolder))
                            .apply(RequestOptions.bitmapTransform(transformation));
                }
            }
        }

        // Every path that reaches here has assigned req, so the request always starts.
        req.into(targetImageView);
    }


    /**
     * newseat_normal placeholder and no transformation; an empty URL still gets product_seat from
     * the main method.
     */
    public static void loadDefaultImage(Context context, String url, ImageView targetImageView) {
        loadImageWithPlaceholder(context, url, R.drawable.newseat_normal, null, targetImageView);
    }

    /**
     * A null transformation here yields the same request as loadDefaultImage.
     */
    public static void loadDefaultImageWithTransform(Context context, String url, Transformation<Bitmap> transformation, ImageView targetImageView) {
        loadImageWithPlaceholder(context, url, R.drawable.newseat_normal, transformation, targetImageView);
    }

    /**
     * Circle crop applies only to still images. A GIF URL loads uncropped with disk caching off,
     * and an empty URL leaves the view unchanged.
     */
    public static void loadCircleImage(Context context, String url, int placeHolder, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                Glide.with((Activity) context).asGif().load(url)
                        .apply(RequestOptions.placeholderOf(placeHolder)
                                .error(placeHolder)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(targetImageView);
                return;
            }

            // circleCrop shapes the loaded image; Glide does not apply transformations to
            // placeholder or error drawables, so those keep their own shape.
            Glide.with((Activity) context).load(url)
                    .apply(RequestOptions.placeholderOf(placeHolder)
                            .error(placeHolder)
                            .circleCrop())
                    .into(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            Glide.with(context).asGif().load(url)
                    .apply(RequestOptions.placeholderOf(placeHolder)
                            .error(placeHolder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(targetImageView);
        } else {
            Glide.with(context).load(url)
                    .apply(RequestOptions.placeholderOf(placeHolder)
                            .error(placeHolder)
                            .circleCrop())
                    .into(targetImageView);
        }

    }

    /**
     * loadCircleImage with the placeholder fixed to seat_type_circle; GIFs are likewise left
     * uncropped.
     */
    public static void loadSeatTypeCircleImage(Context context, String url, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                Glide.with((Activity) context).asGif().load(url)
                        .apply(RequestOptions.placeholderOf(R.mipmap.seat_type_circle)
                                .error(R.mipmap.seat_type_circle)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(targetImageView);
                return;
            }

            Glide.with((Activity) context).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_type_circle)
                            .error(R.mipmap.seat_type_circle)
                            .circleCrop())
                    .into(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            Glide.with(context).asGif().load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_type_circle)
                            .error(R.mipmap.seat_type_circle)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(targetImageView);
        } else {
            Glide.with(context).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_type_circle)
                            .error(R.mipmap.seat_type_circle)
                            .circleCrop())
                    .into(targetImageView);
        }

    }

    /**
     * Large product-detail placeholder, no transform on any branch. Still images keep default
     * caching; GIFs skip the disk cache.
     */
    public static void loadProductDetailImage(Context context, String url, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                Glide.with((Activity) context).asGif().load(url)
                        .apply(RequestOptions.placeholderOf(R.mipmap.seat_productdetail_big)
                                .error(R.mipmap.seat_productdetail_big)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(targetImageView);
                return;
            }

            Glide.with((Activity) context).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_productdetail_big)
                            .error(R.mipmap.seat_productdetail_big))
                    .into(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            Glide.with(context).asGif().load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_productdetail_big)
                            .error(R.mipmap.seat_productdetail_big)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(targetImageView);
        } else {
            Glide.with(context).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_productdetail_big)
                            .error(R.mipmap.seat_productdetail_big))
                    .into(targetImageView);
        }

    }

    /**
     * Same bg_four placeholder as loadImageSized, but with no size override and the memory cache
     * left on for GIFs.
     */
    public static void loadBgImage(Context context, String url, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                Glide.with((Activity) context).asGif().load(url)
                        .apply(RequestOptions.placeholderOf(R.color.bg_four)
                                .error(R.color.bg_four)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(targetImageView);
                return;
            }

            Glide.with((Activity) context).load(url)
                    .apply(RequestOptions.placeholderOf(R.color.bg_four)
                            .error(R.color.bg_four))
                    .into(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            Glide.with(context).asGif().load(url)
                    .apply(RequestOptions.placeholderOf(R.color.bg_four)
                            .error(R.color.bg_four)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(targetImageView);
        } else {
            Glide.with(context).load(url)
                    .apply(RequestOptions.placeholderOf(R.color.bg_four)
                            .error(R.color.bg_four))
                    .into(targetImageView);
        }

    }

    /**
     * Uncropped counterpart of loadSeatTypeCircleImage: same placeholder, no circleCrop on any
     * branch.
     */
    public static void loadSeatTypeImage(Context context, String url, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                Glide.with((Activity) context).asGif().load(url)
                        .apply(RequestOptions.placeholderOf(R.mipmap.seat_type_circle)
                                .error(R.mipmap.seat_type_circle)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(targetImageView);
                return;
            }

            Glide.with((Activity) context).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_type_circle)
                            .error(R.mipmap.seat_type_circle))
                    .into(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            Glide.with(context).asGif().load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_type_circle)
                            .error(R.mipmap.seat_type_circle)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(targetImageView);
        } else {
            Glide.with(context).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.seat_type_circle)
                            .error(R.mipmap.seat_type_circle))
                    .into(targetImageView);
        }

    }



    // ---------- 调用方使用的其他名字 ----------

    /** 同 loadDefaultImage */
    public static void loadImage(Context context, String url, ImageView targetImageView) {
        // Other loadImage overloads take an int placeholder or a Transformation; with four
        // arguments, Java picks between those by the static type of the third.
        loadDefaultImage(context, url, targetImageView);
    }

    public static void load(Context context, String url, ImageView targetImageView) {
        // Second name for the same default load with the newseat_normal placeholder.
        loadDefaultImage(context, url, targetImageView);
    }

    /** 头像：圆形，占位 seat_type_circle，同 loadSeatTypeCircleImage */
    public static void loadAvatar(Context context, String url, ImageView targetImageView) {
        // An empty URL here leaves the view unchanged, unlike the default loaders, which set
        // product_seat.
        loadSeatTypeCircleImage(context, url, targetImageView);
    }

    /** 横幅：同 loadBgImage */
    public static void loadBannerImage(Context context, String url, ImageView targetImageView) {
        // The placeholder cannot be chosen here; it is always the bg_four color.
        loadBgImage(context, url, targetImageView);
    }

    /** 同 loadDefaultImageWithTransform */
    public static void loadTransformedImage(Context context, String url, Transformation<Bitmap> transformation, ImageView targetImageView) {
        // A null transformation falls back to the untransformed request in
        // loadImageWithPlaceholder.
        loadDefaultImageWithTransform(context, url, transformation, targetImageView);
    }

    public static void loadImageWithTransformation(Context context, String url, Transformation<Bitmap> transformation, ImageView targetImageView) {
        // Forwards exactly as loadTransformedImage does.
        loadDefaultImageWithTransform(context, url, transformation, targetImageView);
    }


    public static void loadImageWithTransform(Context context, String url, int placeHolder, Transformation<Bitmap> transformation, ImageView targetImageView) {
        // The only alias that lets the caller choose both the placeholder and the transformation.
        loadImageWithPlaceholder(context, url, placeHolder, transformation, targetImageView);
    }

    /** same as loadImage with a placeholder */
    public static void loadImageWithPlaceholder(Context context, String url, int placeHolder, ImageView targetImageView) {
        // Calls loadImage, which calls the five-argument loadImageWithPlaceholder with a null
        // transformation. The method names alternate, so the chain ends there instead of
        // recursing.
        loadImage(context, url, placeHolder, targetImageView);
    }

    /** same as loadDefaultImageWithTransform */
    public static void loadImage(Context context, String url, Transformation<Bitmap> transformation, ImageView targetImageView) {
        // A literal null as the third argument can only match this overload, since an int cannot
        // be null; it then loads with newseat_normal and no transform.
        loadDefaultImageWithTransform(context, url, transformation, targetImageView);
    }

}
