/*
 * Renders share posters off screen. Each generator inflates a detached layout, fills it with
 * product images fetched synchronously through Glide and with prices, and for the tall poster also
 * with the saved nickname, avatar and a code image, then draws it into a white-backed bitmap. The
 * whole build runs inside a single-item Observable map on the io scheduler, and the bitmap reaches
 * the caller's Subscriber on the Android main thread after the caller's lifecycle transformer.
 * generateProductPoster makes the tall poster, generateAppletPoster the small card, and
 * shareToMoments and shareToWechat only forward to them.
 */
package com.valnoza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ShareForGuideBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.span.CurrencySymbolSpan;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareImageManager {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * once, by the class loader.
     */
    private static class SingletonHolder {
        public static ShareImageManager instance = new ShareImageManager();
    }

    private ShareImageManager() {

    }

    public static ShareImageManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 切换被观察者和观察者操作的多线程封装方法
     */
    public static void subscribeOnIoObserveOnMain(Observable observable, Observable.Transformer transformer, Subscriber subscriber) {
        // compose runs after observeOn, so the lifecycle transformer sees main-thread emissions;
        // the raw types leave the emitted type unchecked at compile time.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(subscriber);
    }


    public Bitmap createBitmapFromView(View mContent, int mWidth, int mHeigh) {
        // Both specs are EXACTLY, so the view is forced to the given pixel size whatever its
        // layout params say; layout then makes getWidth and getHeight match it.
        mContent.measure(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mHeigh, View.MeasureSpec.EXACTLY));
        mContent.layout(0, 0, mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
        // ARGB_8888 uses 4 bytes per pixel, so a 750 x 1334 px poster takes about 4 MB.
        Bitmap mBitmap = Bitmap.createBitmap(mContent.getWidth(), mContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        // The white fill gives transparent parts of the layout a solid background in the output.
        mCanvas.drawColor(Color.WHITE);
        mContent.draw(mCanvas);
        // The bitmap is handed back unrecycled; the caller decides its lifetime.
        return mBitmap;
    }

    public void generateProductPoster(Context context, ShareForGuideBean shareForGuideBean, LifecycleTransformer bindToLifecycle, Subscriber subscriber) {
        // just emits one value that call ignores, so the map body runs once per subscription, on
        // an io thread.
        subscribeOnIoObserveOnMain(Observable.just("").map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String content) {
                // Center-crop then 6dp rounded corners; in this poster only the single-product
                // image uses this chain.
                MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0));
                // Inflated with no parent, so the view never attaches to a window; it is measured
                // and drawn only by createBitmapFromView.
                View mContent = LayoutInflater.from(YiApplication.getInstance()).inflate(R.layout.ll_share_product_poster, null);
                CircleImageView civ = (CircleImageView) mContent.findViewById(R.id.civ);
                LinearLayout llPrice = (LinearLayout) mContent.findViewById(R.id.llPrice);
                TextView tvTall = (TextView) mContent.findViewById(R.id.tvTall);
                TextView tvTip = (TextView) mContent.findViewById(R.id.tvTip);
                LinearLayout llTwo_One = (LinearLayout) mContent.findViewById(R.id.llTwo_One);
                ImageView ivOne = (ImageView) mContent.findViewById(R.id.ivOne);
                ImageView ivTwo = (ImageView) mContent.findViewById(R.id.ivTwo);
                LinearLayout llTwo_Two = (LinearLayout) mContent.findViewById(R.id.llTwo_Two);
                ImageView ivThree = (ImageView) mContent.findViewById(R.id.ivThree);
                ImageView ivFour = (ImageView) mContent.findViewById(R.id.ivFour);
                LinearLayout llProductOne = (LinearLayout) mContent.findViewById(R.id.llProductOne);
                ImageView ivZero = (ImageView) mContent.findViewById(R.id.ivZero);
                TextView tvPrice = (TextView) mContent.findViewById(R.id.tvPrice);
                TextView tvLinePrice = (TextView) mContent.findViewById(R.id.tvLinePrice);
                ImageView ivApplet = (ImageView) mContent.findViewById(R.id.ivApplet);
                // 375 x 667 dp; at a density of 2 this is 750 x 1334 px.
                int mWidth = CommonUtils.dipToPx(YiApplication.getInstance(), 375f);
                int mHeigh = CommonUtils.dipToPx(YiApplication.getInstance(), 667f);
                // Nickname and avatar come from saved user preferences, not from the bean.
                tvTall.setText(UserPrefs.getInstance().getString("nickname"));

                // A 40dp square, circle-cropped by Glide before it reaches the CircleImageView.
                int dimen = CommonUtils.dipToPx(YiApplication.getInstance(), 40);
                Bitmap bitmap;
                String headImg = UserPrefs.getInstance().getString("headImg");
                if (!TextUtils.isEmpty(headImg)) {
                    try {
                        // submit(...).get() blocks the current thread until the image is ready,
                        // which Glide allows only off the main thread; the io scheduler supplies
                        // such a thread.
                        bitmap = Glide.with(context)
                                .asBitmap()
                                .load(headImg)
                                .apply(new RequestOptions().circleCrop())
                                .submit(dimen, dimen)
                                .get();
                        // On any load failure the exception is swallowed and civ keeps whatever
                        // the layout set.
                        if(bitmap !=null){
                            civ.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {

                    }
                }
                // 小程序码最多尝试加载3次
                Bitmap bitmapQrcode = null;
                // Each pass loads only while no bitmap exists yet; with an empty
                // wxAppletShareImage all three passes do nothing and the code image stays null.
                for (int i = 0; i < 3; i++) {
                    if (bitmapQrcode != null)
                        break;
                    if (!TextUtils.isEmpty(shareForGuideBean.wxAppletShareImage)) {
                        try {
                            // The code image is fetched as a 60dp square without animation.
                            bitmapQrcode = Glide.with(context)
                                    .asBitmap()
                                    .load(shareForGuideBean.wxAppletShareImage)
                                    .dontAnimate()
                                    .submit(CommonUtils.dipToPx(60), CommonUtils.dipToPx(60))
                                    .get();
                        } catch (Exception e) {

                        }
                        if (bitmapQrcode != null) {
                            try{
                                ivApplet.setImageBitmap(bitmapQrcode);
                            }catch (Exception e){

                            }
                        }
                    }
                }
                if (bitmapQrcode == null) {
                    // INVISIBLE rather than GONE keeps the space of the tip and the code image, so
                    // the rest of the poster does not shift.
                    tvTip.setVisibility(View.INVISIBLE);
                    ivApplet.setVisibility(View.INVISIBLE);
                }


                // productInfos must be non-null; an empty list goes to the multi-product branch
                // and loads no images.
                if (shareForGuideBean.productInfos.size() == 1) {
                    llTwo_One.setVisibility(View.GONE);
                    llTwo_Two.setVisibility(View.GONE);
                    llProductOne.setVisibility(View.VISIBLE);
                    // Only the first item is used, its image fetched at 290 x 340 dp.
                    ShareForGuideBean.ProductInfosBean productInfosBean = shareForGuideBean.productInfos.get(0);
                    Bitmap bitmap1;
                    try {
                        bitmap1 = Glide.with(context)
                                .asBitmap()
                                .load(productInfosBean.thumbPic)
                                .apply(new RequestOptions())
                                .apply(RequestOptions.bitmapTransform(multi))
                                .submit(CommonUtils.dipToPx(290), CommonUtils.dipToPx(340))
                                .get();

                        if (bitmap1 != null) {
                            ivZero.setImageBitmap(bitmap1);
                        }
                    } catch (Exception e) {
                    }
                    // An empty sale price leaves tvPrice with the layout's own text.
                    if (!TextUtils.isEmpty(productInfosBean.salePrice)) {
                        tvPrice.setText(productInfosBean.salePrice);
                    }
                    if (!TextUtils.isEmpty(productInfosBean.marketPrice)) {
                        // setFlags replaces the paint's whole flag set, leaving just
                        // strike-through and anti-aliasing.
                        tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        SpannableString mSpannableString = new SpannableString(productInfosBean.marketPrice);
                        CurrencySymbolSpan span = new CurrencySymbolSpan();
                        mSpannableString.setSpan(span, 0, mSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvLinePrice.setText(mSpannableString);
                    }
                } else {
                    llTwo_One.setVisibility(View.VISIBLE);
                    llProductOne.setVisibility(View.GONE);
                    // llPrice is hidden only here; the single-product branch leaves it as the
                    // layout declares.
                    llPrice.setVisibility(View.GONE);
                    int index = shareForGuideBean.productInfos.size();
                    for (int i = 0; i < index; i++) {
                        // Each fetch blocks in turn, so total time grows with the list length.
                        ShareForGuideBean.ProductInfosBean productInfosBean = shareForGuideBean.productInfos.get(i);
                        try {
                            // Loads through the application for Glide, unlike the other loads that
                            // use the caller's context, and applies no rounded-corner transform.
                            Bitmap bitmap1 = Glide.with(YiApplication.getInstance())
                                    .asBitmap()
                                    .load(productInfosBean.thumbPic)
                                    .apply(new RequestOptions())
                                    .submit(CommonUtils.dipToPx(290), CommonUtils.dipToPx(340))
                                    .get();
                            // Skipping here also skips the visibility change below, so if item 1
                            // or 2 fails and no later item loads, llTwo_Two can stay hidden.
                            if (bitmap1 == null)
                                continue;
                            // Slot mapping: with 2 items index 1 goes to ivFour and ivTwo stays
                            // empty; with 3 items indexes 0, 1, 2 fill ivOne, ivTwo, ivThree; with
                            // 4, index 3 also fills ivFour. Indexes from 4 on are fetched but set
                            // on no view.
                            if (i == 0) {
                                ivOne.setImageBitmap(bitmap1);
                            }
                            if (i == 1) {
                                try {
                                    if (index > 2){
                                        ivTwo.setImageBitmap(bitmap1);
                                    }else{
                                        llTwo_Two.setVisibility(View.VISIBLE);
                                        ivFour.setImageBitmap(bitmap1);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            if (i == 2) {
                                try {
                                    llTwo_Two.setVisibility(View.VISIBLE);
                                    ivThree.setImageBitmap(bitmap1);
                                } catch (Exception e) {
                                }
                            }
                            if (i == 3) {
                                try {
                                    llTwo_Two.setVisibility(View.VISIBLE);
                                    ivFour.setImageBitmap(bitmap1);
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }

                // The avatar variable is reused for the finished poster, which becomes the item
                // delivered to the subscriber.
                bitmap = createBitmapFromView(mContent, mWidth, mHeigh);
                return bitmap;
            }
        }), bindToLifecycle, subscriber);
    }

    public void generateAppletPoster(Context context, ShareForGuideBean shareForGuideBean, LifecycleTransformer bindToLifecycle, Subscriber subscriber) {
        subscribeOnIoObserveOnMain(Observable.just("").map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String content) {
                MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0));
                // Inflated detached like the product poster and drawn at 210 x 167 dp.
                View mContent = LayoutInflater.from(YiApplication.getInstance()).inflate(R.layout.ll_share_product_poster_for_applet, null);
                LinearLayout llForOne = (LinearLayout) mContent.findViewById(R.id.llForOne);
                ImageView ivProduct = (ImageView) mContent.findViewById(R.id.ivProduct);
                UbuntuTextView tvPrice = (UbuntuTextView) mContent.findViewById(R.id.tvPrice);
                UbuntuTextView tvOriginalPrice = (UbuntuTextView) mContent.findViewById(R.id.tvOriginalPrice);
                LinearLayout llForTwo = (LinearLayout) mContent.findViewById(R.id.llForTwo);
                ImageView ivProductOne = (ImageView) mContent.findViewById(R.id.ivProductOne);
                ImageView ivProductTwo = (ImageView) mContent.findViewById(R.id.ivProductTwo);
                LinearLayout llForText = (LinearLayout) mContent.findViewById(R.id.llForText);
                TextView tvNumber = (TextView) mContent.findViewById(R.id.tvNumber);
                int mWidth = CommonUtils.dipToPx(YiApplication.getInstance(), 210f);
                int mHeigh = CommonUtils.dipToPx(YiApplication.getInstance(), 167f);
                Bitmap bitmap;
                // Single-product card: one image at 110 x 167 dp through the crop-and-round chain;
                // a failed load leaves ivProduct blank.
                if (shareForGuideBean.productInfos.size() == 1) {
                    llForTwo.setVisibility(View.GONE);
                    llForText.setVisibility(View.GONE);
                    llForOne.setVisibility(View.VISIBLE);
                    ShareForGuideBean.ProductInfosBean productInfosBean = shareForGuideBean.productInfos.get(0);
                    try {
                        bitmap = Glide.with(context)
                                .asBitmap()
                                .load(productInfosBean.thumbPic)
                                .apply(new RequestOptions())
                                .apply(RequestOptions.bitmapTransform(multi))
                                .submit(CommonUtils.dipToPx(110), CommonUtils.dipToPx(167))
                                .get();
                        if (bitmap != null) {
                            ivProduct.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                    }

                    // Set even when empty or null, unlike the product poster, so a missing sale
                    // price clears the layout text.
                    tvPrice.setText(productInfosBean.salePrice);
                    if (!TextUtils.isEmpty(productInfosBean.marketPrice)) {
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        SpannableString mSpannableString = new SpannableString(productInfosBean.marketPrice);
                        CurrencySymbolSpan span = new CurrencySymbolSpan();
                        mSpannableString.setSpan(span, 0, mSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvOriginalPrice.setText(mSpannableString);
                    }

                } else {
                    // Two images plus a count line; any list size other than exactly one,
                    // including empty, lands here.
                    llForTwo.setVisibility(View.VISIBLE);
                    llForText.setVisibility(View.VISIBLE);
                    llForOne.setVisibility(View.GONE);

                    // The loop stops once the second image is set; if index 1 yields no image,
                    // later items are fetched but have no slot, and a failed index 0 leaves
                    // ivProductOne empty.
                    for (int i = 0; i < shareForGuideBean.productInfos.size(); i++) {
                        ShareForGuideBean.ProductInfosBean productInfosBean = shareForGuideBean.productInfos.get(i);
                        try {
                            // Each image here is fetched at 102 x 142 dp through the same
                            // crop-and-round chain.
                            bitmap = Glide.with(context)
                                    .asBitmap()
                                    .load(productInfosBean.thumbPic)
                                    .apply(new RequestOptions())
                                    .apply(RequestOptions.bitmapTransform(multi))
                                    .submit(CommonUtils.dipToPx(102), CommonUtils.dipToPx(142))
                                    .get();


                            if (bitmap != null) {
                                if (i == 0) {
                                    ivProductOne.setImageBitmap(bitmap);
                                }
                                if (i == 1) {
                                    ivProductTwo.setImageBitmap(bitmap);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    // The server's total count is preferred; with no pageInfo and 5 products the
                    // text reads "5款单品".
                    tvNumber.setText(shareForGuideBean.pageInfo != null ? shareForGuideBean.pageInfo.totalSize + "款单品" : shareForGuideBean.productInfos.size() + "款单品");
                }


                bitmap = createBitmapFromView(mContent, mWidth, mHeigh);
                return bitmap;
            }
        }), bindToLifecycle, subscriber);
    }

    /** 朋友圈：生成商品海报（后台线程），结果交给 subscriber */
    public void shareToMoments(Context context, ShareForGuideBean shareForGuideBean, LifecycleTransformer bindToLifecycle, Subscriber subscriber) {
        generateProductPoster(context, shareForGuideBean, bindToLifecycle, subscriber);
    }

    /** 微信好友：生成小程序卡片图（后台线程），结果交给 subscriber */
    public void shareToWechat(Context context, ShareForGuideBean shareForGuideBean, LifecycleTransformer bindToLifecycle, Subscriber subscriber) {
        generateAppletPoster(context, shareForGuideBean, bindToLifecycle, subscriber);
    }
}
