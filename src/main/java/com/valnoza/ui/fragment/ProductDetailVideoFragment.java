/*
 * Shows one page of a product detail header: a still image when no video bean was passed to
 * newInstance, otherwise a Jzvd player with its thumbnail. Player state changes and clicks call
 * back into the host, which must be a NewProductDetailActivity or a ProductDetailActivity, because
 * every other host is cast to ProductDetailActivity. Playback starts on its own only when the
 * network type is Wi-Fi. onHide pauses through Jzvd, and onPause releases all videos. The paused
 * flag makes repeated onShow or onHide calls do nothing.
 */
package com.valnoza.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.YiApplication;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.other.video.JZMediaIjk;
import com.valnoza.other.video.MyJzvdStd;
import com.valnoza.ui.activity.NewProductDetailActivity;
import com.valnoza.ui.activity.ProductDetailActivity;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.network.NetworkUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.ResizeImageView;

import java.text.DecimalFormat;

public class ProductDetailVideoFragment extends LazyFragment implements View.OnClickListener {

    private ResizeImageView imageView;
    private MyJzvdStd videoPlayer;
    private LottieAnimationView rippleView;
    private ImageView dotView;
    private ImageView relateView;
    private FrameLayout videoContainer;
    private View statusBarView;

    private ProductInfoBean.ProductVideoBean video;
    private String imageUrl;
    private boolean showRipple = false;

    private DecimalFormat timeFormat;

    /**
     * The bundle keys set here are the ones initView reads back.
     */
    public static ProductDetailVideoFragment newInstance(String imgUrl, ProductInfoBean.ProductVideoBean video,
                                                         boolean showRipple) {
        ProductDetailVideoFragment productDetailVideoFragment = new ProductDetailVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paramImageUrl", imgUrl);
        bundle.putSerializable("paramVideo", video);
        bundle.putBoolean("paramShowRipple", showRipple);
        productDetailVideoFragment.setArguments(bundle);
        return productDetailVideoFragment;
    }

    /**
     * autoPlay is set in initView from the network type. paused starts false, so the first onShow
     * does nothing until onHide has run.
     */
    private boolean autoPlay=false;
    private boolean paused=false;

    /**
     * Only clears the flag; playback is not resumed here.
     */
    public void onShow() {
        if(!paused)return;
        paused = false;
    }

    /**
     * Pauses only when the video container is visible, which initView sets only when a video bean
     * was supplied.
     */
    public void onHide() {
        if(paused)return;
        paused = true;
        if(videoContainer.getVisibility()==View.VISIBLE){
            Jzvd.goOnPlayOnPause();
        }
    }


    @Override
    public int getResID() {
        return R.layout.fm_productdetailvideo;
    }

    @Override
    public void initView() {

        imageView = (ResizeImageView) mView.findViewById(R.id.rivImage);
        videoPlayer = (MyJzvdStd) mView.findViewById(R.id.msvVideoPlay);
        rippleView = (LottieAnimationView) mView.findViewById(R.id.lavHeaderProductRelateRipple);
        relateView = (ImageView) mView.findViewById(R.id.ivHeaderProductRelate);
        dotView = (ImageView) mView.findViewById(R.id.ivHeaderProductRelateDot);
        videoContainer = (FrameLayout) mView.findViewById(R.id.flVideoPlay);
        statusBarView = mView.findViewById(R.id.viewStatueBar);

        rippleView.setOnClickListener(this);
        relateView.setOnClickListener(this);
        imageView.setOnClickListener(this);


        // The "00" pattern pads each part to two digits for the duration label.
        timeFormat = new DecimalFormat("00");

        // The spacer takes the status bar height only when translucent bars are supported and the
        // app is not full screen; otherwise it is hidden.
        if (StatusBarUtils.isTranslucentSupported() && !StatusBarUtils.isFullScreenMode(YiApplication.getInstance())) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = CommonUtils.getStatusBarHeight(mActivity);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }

        videoPlayer.setMediaInterface(JZMediaIjk.class);

        // Starting or resetting playback hides the host's picture index. Pausing or resuming shows
        // it again and calls Jzvd.backPress().
        videoPlayer.setOnVideoState(new MyJzvdStd.VideoStateListener() {
            @Override
            public void onStart() {
                if(mActivity==null)return;
                if(mActivity instanceof NewProductDetailActivity){
                    ((NewProductDetailActivity)mActivity).setPictureIndexVisibility(View.GONE);
                }else{
                    ((ProductDetailActivity)mActivity).setIndexVisibility(View.GONE);
                }
            }

            @Override
            public void onPause() {
                if(mActivity==null)return;
                if(mActivity instanceof NewProductDetailActivity){
                    ((NewProductDetailActivity)mActivity).setPictureIndexVisibility(View.VISIBLE);
                }else{
                    ((ProductDetailActivity)mActivity).setIndexVisibility(View.VISIBLE);
                }
                Jzvd.backPress();
            }

            @Override
            public void onResume() {
                if(mActivity==null)return;
                if(mActivity instanceof NewProductDetailActivity){
                    ((NewProductDetailActivity)mActivity).setPictureIndexVisibility(View.VISIBLE);
                }else{
                    ((ProductDetailActivity)mActivity).setIndexVisibility(View.VISIBLE);
                }
                Jzvd.backPress();
            }

            @Override
            public void onReset() {

                if(mActivity==null)return;
                if(mActivity instanceof NewProductDetailActivity){
                    ((NewProductDetailActivity)mActivity).setPictureIndexVisibility(View.GONE);
                }else{
                    ((ProductDetailActivity)mActivity).setIndexVisibility(View.GONE);
                }
            }
        });

        // Without arguments, imageUrl and video stay null and showRipple stays false, so the image
        // branch runs with a null URL.
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString("paramImageUrl");
            video = (ProductInfoBean.ProductVideoBean) bundle.getSerializable("paramVideo");
            showRipple = bundle.getBoolean("paramShowRipple");
        }

        if (showRipple) {
            // The page-view tracker fires each time initView runs with the ripple shown.
            ProductDetailTracker.trackItemInPhotoPv();
            rippleView.setVisibility(View.VISIBLE);
            dotView.setVisibility(View.VISIBLE);
            relateView.setVisibility(View.VISIBLE);
        }

        // Evaluated once in initView; a later change of network does not start or stop playback.
        autoPlay= NetworkUtils.isWifi(NetworkUtils.getNetworkType(YiApplication.getInstance()));

        if (video == null) {
            imageView.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            GlideImageLoader.loadBgImage(mActivity, imageUrl, imageView);
        } else {
            videoContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // A parsed value of 95 seconds gives minute 1 and second 35, shown as "01:35". A value
            // that is not positive shows the fixed "00:32".
            int videoTime = NumberUtils.parseInt(video.videoTime);
            if (videoTime > 0) {
                int minute = videoTime / 60;
                int second = videoTime % 60;
                videoPlayer.setVideomTime(timeFormat.format(minute) + ":" + timeFormat.format(second));
            } else {
                videoPlayer.setVideomTime("00:32");
            }
            // The player is set up with an empty title, and its thumbnail uses the same imageUrl
            // as the still image.
            videoPlayer.setUp(video.videoUrl, "");
            GlideImageLoader.loadBgImage(mActivity, imageUrl, videoPlayer.thumbImageView);

            if(autoPlay){
                videoPlayer.startVideo();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the image opens the host's picture view. The ripple and relate views open the
        // edge drawer only in NewProductDetailActivity.
        switch (v.getId()) {
            case R.id.rivImage:
                if(mActivity==null)return;
                if(mActivity instanceof NewProductDetailActivity){
                    ((NewProductDetailActivity)mActivity).showPictures();
                }else{
                    ((ProductDetailActivity)mActivity).openModelPictures();
                }

                break;
            case R.id.lavHeaderProductRelateRipple:
            case R.id.ivHeaderProductRelate:
                if(mActivity==null)return;
                if(mActivity instanceof NewProductDetailActivity){
                    ((NewProductDetailActivity)mActivity).openEdgeDrawer();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Left empty because all setup happens in initView.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd.releaseAllVideos() is static, so leaving this fragment releases every Jzvd player,
        // not only this one.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
