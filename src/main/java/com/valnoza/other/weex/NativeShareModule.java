/*
 * Starts sharing from weex pages. share parses a JSON description into a WebShareBean, copies the
 * page's field names and share type onto the fields that BaseActivity's share methods read, then
 * routes on appplatformType. Two of the routes first load imgUrl with Glide on an IO thread,
 * compress the bitmap into bmpAry, and share on the main thread. The bean and the activity sit in
 * fields that share fills before calling either private helper, so the helpers must run only after
 * share has set them.
 */
package com.valnoza.other.weex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.ImageCompressor;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * nativeshare 给h5 使用
 */
public class NativeShareModule extends WXModule {

    /**
     * Set by each share call and read later by the helpers when their background work runs.
     */
    private WebShareBean shareBean;
    /**
     * The top activity captured by share. It is used for Glide, for lifecycleDestroy() and for the
     * final share call.
     */
    private BaseActivity baseActivity;

    /**
     * 分享小程序
     */
    private void shareApplte() {
        // The just value only starts the chain: map ignores it and does the blocking image load
        // under subscribeOn(Schedulers.io()), off the main thread.
        Observable.just("")
                .map(new Func1<String, WebShareBean>() {
                    @Override
                    public WebShareBean call(String s) {
                        try {
                            // submit().get() blocks until Glide returns the bitmap. It loads
                            // imgUrl, which is a different field from imgUr, the one share copies
                            // into image.
                            Bitmap bmp = Glide.with(baseActivity).asBitmap().load(shareBean.imgUrl).submit().get();
                            // Uses compressTo128KB, where shareWebLink uses compressThumbnail.
                            shareBean.bmpAry = ImageCompressor.compressTo128KB(bmp);
                            shareBean.fileType = 2;
                            shareBean.isAddPoint = true;
                            shareBean.hint = true;
                            return shareBean;
                        } catch (Exception e) {
                            // A load or compress failure emits null instead of an error, so
                            // onError is not reached for image problems.
                            return null;
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.<WebShareBean>lifecycleDestroy()).subscribe(new Subscriber<WebShareBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WebShareBean webShareBean) {
                // The finished bean goes to shareWXFriend, the same method that the "1" route
                // calls directly without loading an image.
                baseActivity.shareWXFriend(webShareBean);
            }
        });
    }

    /**
     * 分享微信朋友圈 内部链接
     */
    private void shareWebLink() {
        Observable.just("")
                .map(new Func1<String, WebShareBean>() {
                    @Override
                    public WebShareBean call(String s) {
                        try {
                            Bitmap bmp = Glide.with(baseActivity).asBitmap().load(shareBean.imgUrl).submit().get();
                            shareBean.bmpAry = ImageCompressor.compressThumbnail(bmp);
                            shareBean.fileType = 2;
                            shareBean.isAddPoint = true;
                            shareBean.hint = true;
                            return shareBean;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.<WebShareBean>lifecycleDestroy()).subscribe(new Subscriber<WebShareBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WebShareBean webShareBean) {
                // The finished bean goes to shareWXMoments; this helper is reached only through
                // share's "2" route.
                baseActivity.shareWXMoments(webShareBean);
            }
        });
    }

    @JSMethod(uiThread = true)
    public void share (String args) {
        if (TextUtils.isEmpty(args))
            return;

        Activity activity = ActivityStack.getTopActivity();
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            baseActivity = (BaseActivity)activity;

            try {
                // Parsing with JSONObject first means invalid JSON throws here and the catch below
                // ends the call silently. Gson then reads the re-serialised text.
                JSONObject jsonObject = new JSONObject(args);
                shareBean =  ApiClient.gson.fromJson(jsonObject.toString(), WebShareBean.class);
                if (shareBean == null)
                    return;

                // Page share types become codes: "image" becomes "1", "miniApp" becomes "2", and
                // anything else, including null, becomes "0".
                if (TextUtils.equals("image", this.shareBean.shareType)) {
                    shareBean.shareType = "1";
                } else if (TextUtils.equals("miniApp", this.shareBean.shareType)) {
                    shareBean.shareType = "2";
                } else {
                    shareBean.shareType = "0";
                }
                // Copies page field names onto the ones the share methods read: imgUr into image,
                // pageUrl into url, miniAppPath into appletPath, and appplatformType into
                // shareExtraType.
                shareBean.image = shareBean.imgUr;
                shareBean.url = shareBean.pageUrl;
                shareBean.appletPath = shareBean.miniAppPath;

                shareBean.shareExtraType = shareBean.appplatformType;

                // A value of "0" calls shareWeiBo, "1" calls shareWXFriend, and "2" calls
                // shareWebLink. Any other value, including null, runs shareApplte when shareType
                // is "2" and showShareDlg otherwise; for example, {"shareType":"miniApp"} with no
                // appplatformType reaches shareApplte.
                if (TextUtils.equals("0", shareBean.shareExtraType)) {
                    baseActivity.shareWeiBo(shareBean);
                } else if (TextUtils.equals("1", shareBean.shareExtraType)) {
                    baseActivity.shareWXFriend(shareBean);
                } else if (TextUtils.equals("2", shareBean.shareExtraType)) {
                    shareWebLink();
                } else {
                    if(TextUtils.equals("2", shareBean.shareType)){
                        shareApplte();
                    }else{
                        baseActivity.showShareDlg(shareBean);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
