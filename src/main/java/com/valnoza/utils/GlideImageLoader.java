package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f;
import com.bumptech.glide.load.d;
import com.bumptech.glide.request.h;
import com.valnoza.R;

/**
 * Static helpers that start image loads into an ImageView. Each picks its entry call by context
 * type, Activity through c_2.a and any other Context through c_2.b. URLs ending in ".gif" or
 * ".GIF" go through g() and also get the com.bumptech.glide.load.engine.h.b option.
 */
public class GlideImageLoader {

    /**
     * A null context, a null view or an empty URL leaves the view untouched. width and height
     * reach the chain only in the Activity GIF branch and the non-Activity static branch.
     */
    public static void loadImageSized(Context context, String url, int width, int height, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        // The Activity branches return early, so the calls after this block run only for other
        // Context types.
        if (context instanceof Activity) {
            // Case matters: only the exact suffixes match, so "a.Gif" or "a.gif?v=2" take the
            // static path below.
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                c_2.a((Activity) context).g().a(url).a(h.d(R.color.bg_four)
                        .b(R.color.bg_four)
                        .b(true)
                        .c(width, height)
                        .a(com.bumptech.glide.load.engine.h.b))
                        .a(targetImageView);
                return;
            }

            c_2.a((Activity) context).a(url)
                    .a(h.d(R.color.bg_four)
                            .b(R.color.bg_four))
                    .a(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            c_2.b(context).g().a(url).a(h.d(R.color.bg_four)
                    .b(R.color.bg_four)
                    .b(true)
                    .a(com.bumptech.glide.load.engine.h.b))
                    .a(targetImageView);
            return;
        }

        c_2.b(context).a(url)
                .c(width, height)
                .a(h.d(R.color.bg_four)
                        .b(R.color.bg_four))
                .a(targetImageView);
    }

    /**
     * Same as loadImageWithPlaceholder with no transformation.
     */
    public static void loadImage(Context context, String url, int placeHolder, ImageView targetImageView) {
        loadImageWithPlaceholder(context, url, placeHolder, null, targetImageView);
    }

    /**
     * Unlike the other loaders, an empty URL is not ignored. The view gets R.mipmap.product_seat,
     * not placeHolder. transformation may be null, and it is then left out of the chain.
     */
    public static void loadImageWithPlaceholder(Context context, String url, int placeHolder, d transformation, ImageView targetImageView) {

        if (context == null || targetImageView == null)
            return;

        if (TextUtils.isEmpty(url)) {
            targetImageView.setImageResource(R.mipmap.product_seat);
            return;
        }

        // Each of the eight leaf branches below assigns req, so the single a(targetImageView) at
        // the end always has a request to run.
        f req;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                if (transformation != null) {
                    req = c_2.a(activity).g().a(url)
                            .a(h.d(placeHolder)
                                    .b(placeHolder)
                                    .a(com.bumptech.glide.load.engine.h.b))
                            .a(h.b(transformation));
                } else {
                    req = c_2.a(activity).g().a(url)
                            .a(h.d(placeHolder)
                                    .b(placeHolder)
                                    .a(com.bumptech.glide.load.engine.h.b));
                }
            } else {
                if (transformation == null) {
                    req = c_2.a(activity).a(url)
                            .a(h.d(placeHolder)
                                    .b(placeHolder));
                } else {
                    req = c_2.a(activity).a(url)
                            .a(h.d(placeHolder)
                                    .b(placeHolder))
                            .a(h.b(transformation));
                }
            }
        } else {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                if (transformation != null) {
                    req = c_2.b(context).g().a(url)
                            .a(h.d(placeHolder)
                                    .b(placeHolder)
                                    .a(com.bumptech.glide.load.engine.h.b))
                            .a(h.b(transformation));
                } else {
                    req = c_2.b(context).g().a(url)
                            .a(h.d(placeHolder)
                                    .b(placeHolder)
                                    .a(com.bumptech.glide.load.engine.h.b));
                }
            } else {
                if (transformation == null) {
                    req = c_2.b(context).a(url)
                            .a(h.d(placeHolder)
                                    .b(placeHolder));
                } else {
                    req = c_2.b(context).a(url)
                            .a(h.d(placeHolder)
                                    .b(placeHolder))
                            .a(h.b(transformation));
                }
            }
        }

        req.a(targetImageView);
    }


    /**
     * Uses R.drawable.newseat_normal as placeHolder and no transformation.
     */
    public static void loadDefaultImage(Context context, String url, ImageView targetImageView) {
        loadImageWithPlaceholder(context, url, R.drawable.newseat_normal, null, targetImageView);
    }

    /**
     * Same placeHolder as loadDefaultImage, with the given transformation added.
     */
    public static void loadDefaultImageWithTransform(Context context, String url, d transformation, ImageView targetImageView) {
        loadImageWithPlaceholder(context, url, R.drawable.newseat_normal, transformation, targetImageView);
    }

    /**
     * Only the non-GIF chains add k(). GIF URLs get the same placeHolder without it. An empty URL
     * leaves the view as it was, which differs from loadImageWithPlaceholder.
     */
    public static void loadCircleImage(Context context, String url, int placeHolder, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                c_2.a((Activity) context).g().a(url)
                        .a(h.d(placeHolder)
                                .b(placeHolder)
                                .a(com.bumptech.glide.load.engine.h.b))
                        .a(targetImageView);
                return;
            }

            c_2.a((Activity) context).a(url)
                    .a(h.d(placeHolder)
                            .b(placeHolder)
                            .k())
                    .a(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            c_2.b(context).g().a(url)
                    .a(h.d(placeHolder)
                            .b(placeHolder)
                            .a(com.bumptech.glide.load.engine.h.b))
                    .a(targetImageView);
        } else {
            c_2.b(context).a(url)
                    .a(h.d(placeHolder)
                            .b(placeHolder)
                            .k())
                    .a(targetImageView);
        }

    }

    /**
     * Fixed-resource form of loadCircleImage using R.mipmap.seat_type_circle, with the same GIF
     * rule and the same skip on empty input.
     */
    public static void loadSeatTypeCircleImage(Context context, String url, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                c_2.a((Activity) context).g().a(url)
                        .a(h.d(R.mipmap.seat_type_circle)
                                .b(R.mipmap.seat_type_circle)
                                .a(com.bumptech.glide.load.engine.h.b))
                        .a(targetImageView);
                return;
            }

            c_2.a((Activity) context).a(url)
                    .a(h.d(R.mipmap.seat_type_circle)
                            .b(R.mipmap.seat_type_circle)
                            .k())
                    .a(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            c_2.b(context).g().a(url)
                    .a(h.d(R.mipmap.seat_type_circle)
                            .b(R.mipmap.seat_type_circle)
                            .a(com.bumptech.glide.load.engine.h.b))
                    .a(targetImageView);
        } else {
            c_2.b(context).a(url)
                    .a(h.d(R.mipmap.seat_type_circle)
                            .b(R.mipmap.seat_type_circle)
                            .k())
                    .a(targetImageView);
        }

    }

    /**
     * R.mipmap.seat_productdetail_big is passed to both h.d and b, and no k() is added on either
     * path.
     */
    public static void loadProductDetailImage(Context context, String url, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                c_2.a((Activity) context).g().a(url)
                        .a(h.d(R.mipmap.seat_productdetail_big)
                                .b(R.mipmap.seat_productdetail_big)
                                .a(com.bumptech.glide.load.engine.h.b))
                        .a(targetImageView);
                return;
            }

            c_2.a((Activity) context).a(url)
                    .a(h.d(R.mipmap.seat_productdetail_big)
                            .b(R.mipmap.seat_productdetail_big))
                    .a(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            c_2.b(context).g().a(url)
                    .a(h.d(R.mipmap.seat_productdetail_big)
                            .b(R.mipmap.seat_productdetail_big)
                            .a(com.bumptech.glide.load.engine.h.b))
                    .a(targetImageView);
        } else {
            c_2.b(context).a(url)
                    .a(h.d(R.mipmap.seat_productdetail_big)
                            .b(R.mipmap.seat_productdetail_big))
                    .a(targetImageView);
        }

    }

    /**
     * Same chains as loadImageSized without width and height, using R.color.bg_four.
     */
    public static void loadBgImage(Context context, String url, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                c_2.a((Activity) context).g().a(url)
                        .a(h.d(R.color.bg_four)
                                .b(R.color.bg_four)
                                .a(com.bumptech.glide.load.engine.h.b))
                        .a(targetImageView);
                return;
            }

            c_2.a((Activity) context).a(url)
                    .a(h.d(R.color.bg_four)
                            .b(R.color.bg_four))
                    .a(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            c_2.b(context).g().a(url)
                    .a(h.d(R.color.bg_four)
                            .b(R.color.bg_four)
                            .a(com.bumptech.glide.load.engine.h.b))
                    .a(targetImageView);
        } else {
            c_2.b(context).a(url)
                    .a(h.d(R.color.bg_four)
                            .b(R.color.bg_four))
                    .a(targetImageView);
        }

    }

    /**
     * Same resource and GIF rule as loadSeatTypeCircleImage, but without k() on the static path.
     */
    public static void loadSeatTypeImage(Context context, String url, ImageView targetImageView) {

        if (context == null || targetImageView == null || TextUtils.isEmpty(url))
            return;

        if (context instanceof Activity) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                c_2.a((Activity) context).g().a(url)
                        .a(h.d(R.mipmap.seat_type_circle)
                                .b(R.mipmap.seat_type_circle)
                                .a(com.bumptech.glide.load.engine.h.b))
                        .a(targetImageView);
                return;
            }

            c_2.a((Activity) context).a(url)
                    .a(h.d(R.mipmap.seat_type_circle)
                            .b(R.mipmap.seat_type_circle))
                    .a(targetImageView);
            return;
        }

        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            c_2.b(context).g().a(url)
                    .a(h.d(R.mipmap.seat_type_circle)
                            .b(R.mipmap.seat_type_circle)
                            .a(com.bumptech.glide.load.engine.h.b))
                    .a(targetImageView);
        } else {
            c_2.b(context).a(url)
                    .a(h.d(R.mipmap.seat_type_circle)
                            .b(R.mipmap.seat_type_circle))
                    .a(targetImageView);
        }

    }


}
