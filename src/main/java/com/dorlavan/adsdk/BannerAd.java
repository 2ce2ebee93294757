/*
 * Hosts a banner ad: it fetches ads through an AdLoader and shows them as clickable images inside
 * a BannerAdView. Call setAdContext before the view is attached or laid out, because loading reads
 * the loader's activity and placement. Both window attachment and every layout pass call loadAd.
 * The shown flag lets only the first of these act until detachment resets it. If the loader
 * already holds ads, showBanner builds one image view per ad; otherwise a load starts, with the
 * LoaderCallback set in the constructor registered on the loader.
 */
package com.dorlavan.adsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlavan.adsdk.adentity.PlatformAdInfo;
import com.dorlavan.adsdk.loader.AdLoader;
import com.dorlavan.adsdk.ui.BannerAdView;
import com.dorlavan.adsdk.util.ViewUtils;

import java.util.ArrayList;

public class BannerAd extends RelativeLayout {
    private BannerAdView bannerView;

    /**
     * Shared loader whose activity, placement and type are filled in by setAdContext and whose
     * callback is set by the constructor; showBanner reads its adInfos and activity.
     */
    AdLoader adLoader = new AdLoader();
    private int adSize = 0;

    /**
     * Shorter screen side in pixels, measured once at construction.
     */
    private int screenMinSide;

    AdListener adListener = null;

    public interface AdListener extends BaseAdListener {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(int adSize_) {
        adSize = adSize_;
        updateSize();
    }
    /**
     * Configures the loader and initialises the SDK with the activity's application context rather
     * than the activity itself.
     */
    public void setAdContext(Activity context, String appId, String placemantId) {
        adLoader.activity = context;
        adLoader.placementId = placemantId;
        adLoader.adType = 3;

        // 设置AppId
        AdSdk.init(context.getApplicationContext(), appId);
    }

    private void updateSize() {
    }

    public BannerAd(Context context) {
        super(context);

        setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        screenMinSide = measureScreenSide(context);

        // The callback is installed during construction so it is already in place when attachment
        // or layout first triggers a load.
        adLoader.callback = createLoaderCallback();
    }

    private AdLoader.Callback createLoaderCallback() {
        return new LoaderCallback(this);
    }

    private static int measureScreenSide(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Taking the minimum gives the same value in either orientation, for example 1080 for a
        // 1080x1920 or a 1920x1080 display.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    private boolean shown = false;

    /**
     * Sets shown before branching, so nested layout passes during the same attachment neither
     * start a second load nor rebuild the banner. Nothing happens without a parent view.
     */
    private void loadAd(boolean drawVisual) {
        if (!shown && isAttachedToParent()) {
            shown = true;
            if (adLoader.hasAds()) {
                showBanner(drawVisual);
            } else {
                adLoader.load();
            }
        }

    }

    /**
     * Checks only for a parent view, not for attachment to a window.
     */
    final boolean isAttachedToParent() {
        return this.getParent() != null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        updateSize();

        // If shown is already true, loadAd returns at once; so whenever it does act, the argument
        // is true.
        loadAd(shown != true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the flag lets the next attach or layout load or redraw the banner again.
        shown = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadAd(true);
    }

    /**
     * The BannerAdView is built once and reused. Later calls clear its children and detach it
     * before re-adding it. Its BannerListener keeps the list passed on the first call.
     */
    final void showBanner(boolean bVisibility) {

        ArrayList<PlatformAdInfo> listInfo = adLoader.adInfos;
        if (bannerView == null) {
            bannerView = new BannerAdView(getContext());
            bannerView.listener = new BannerListener(this, listInfo);
        }
        else {
            bannerView.clear();
            this.removeView(bannerView);
        }


        ArrayList<View> listView = new ArrayList<View>();

        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        int width = 0;
        int height = 0;

        for (PlatformAdInfo ai : listInfo) {
            width = Math.max(width, ai.getImageWidth());
            height = Math.max(height ,ai.getImageHeight());
            // Ads whose image view cannot be created are skipped, so the banner can end up with
            // fewer pages than adInfos has entries.
            View im = ViewUtils.createImageView(ai.getAdImgPath(), adLoader.activity, this);
            if (im != null) {
                im.setOnClickListener(new ClickListener(this, ai));
                ViewUtils.setScaleType(im, scaleType);
                listView.add(im);
            }
        }

        bannerView.setBackgroundColor(Color.argb(0,0,0,0));

        // The banner box is a fixed 300x50 dp, centred horizontally at the top, whatever the image
        // sizes are.
        LayoutParams params = new RelativeLayout.LayoutParams((int)ViewUtils.dpToPx(300, adLoader.activity), (int)ViewUtils.dpToPx(50, adLoader.activity));

        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_TOP);
        // With one view it is added directly; with several a pager and indicator are built; an
        // empty list leaves the banner empty.
        bannerView.setItems(listView);
        this.addView(bannerView, params);
        if (bVisibility) {
            onShown(2);
        }
    }

    @SuppressLint("NewApi")
    private void onShown(int adType){
    }

}
