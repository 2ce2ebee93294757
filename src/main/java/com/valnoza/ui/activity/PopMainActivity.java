/*
 * Shows a full-screen notice pop-up built from the NoticeBean in the launching Intent, with a skip
 * button and a countdown of notice.showPeriod seconds. start() launches it from an Activity that
 * also implements StateListener and keeps that Activity in popCallback. A tap on the image, a tap
 * on skip and the end of the countdown each report to popCallback (onShowContent, onShowEmpty,
 * onShowError) and then close the page. A popType of 1 hides the skip button. The countdown timer
 * is created in onCreate and cancelled in onDestroy.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.contract.StateListener;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

/**
 * 弹屏页
 */
public class PopMainActivity extends BaseActivity {

    /**
     * Static so the launching page receives the outcome: image tap, skip or timeout. start()
     * overwrites it, so it always points at the most recent caller; finish() clears it, so a
     * closed pop-up no longer holds that page.
     */
    static StateListener popCallback;

    private NoticeBean notice;
    TextView remainTimeView;
    private ImageView fullImage;
    private RelativeLayout jumpLayout;

    private CountDownTimerCompat countDownTimer;

    private int popType;

    /**
     * mContext must be an Activity that also implements StateListener, or the casts throw
     * ClassCastException. The listener cast runs after startActivity, so for a caller that is not
     * a listener the page has already been launched when it throws.
     */
    public static void start(Object mContext, NoticeBean notice, int pop_type) {
        Intent intent = new Intent(((Activity) mContext), PopMainActivity.class);
        intent.putExtra("notice", notice);
        intent.putExtra("popType", pop_type);
        ((Activity) mContext).startActivity(intent);
        ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        popCallback = (StateListener) mContext;
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_popmain);
        StatusBarUtils.setStatusBarMode(mActivity, false);
        HideTopbar();

        // NoticeBean is read back as a Serializable. Without a notice there is nothing to show, so
        // the page closes before any view or timer is set up; the null check in onDestroy covers
        // this early exit.
        notice = (NoticeBean) getIntent().getSerializableExtra("notice");
        popType = getIntent().getIntExtra("popType", 0);
        if (notice == null) {
            finish();
            return;
        }

        remainTimeView = ((TextView) findViewById(R.id.tvNumber));
        fullImage = ((ImageView) findViewById(R.id.ivFull));
        jumpLayout = ((RelativeLayout) findViewById(R.id.rlJump));
        // popType falls back to 0 when the extra is missing, so the skip button is shown unless
        // the caller passes exactly 1.
        jumpLayout.setVisibility(popType == 1 ? View.GONE : View.VISIBLE);

        // 内容延伸到状态栏下方时，跳过按钮下移状态栏高度
        if (StatusBarUtils.isImmersiveSupported() || StatusBarUtils.isImmersive(YiApplication.getInstance())) {
            // The status bar height is added to the margin the layout already gives, so the button
            // keeps its designed offset below the bar rather than replacing it.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jumpLayout.getLayoutParams();
            layoutParams.topMargin += CommonUtils.getStatusBarHeight(mActivity);
            jumpLayout.setLayoutParams(layoutParams);
        }

        // The order is: notify the caller, track the click with the notice id and location, report
        // to ApiRequests, open the notice target, and only then close, so the target opens while
        // this page is still the current Activity.
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popCallback != null) {
                    popCallback.onShowContent();
                    LogUtils.log("点击了图片");
                }
                SensorsTrack.trackNoticeClick(notice.id, notice.locationVid);
                ApiRequests.getInstance().onRequestStart(17);
                NoticeJumpHelper.openNoticeUrl(mActivity, notice);
                finish();
            }
        });

        jumpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popCallback != null) {
                    popCallback.onShowEmpty();
                    LogUtils.log("点击了跳过");
                    finish();
                }
            }
        });

        // The screen size bounds the thumbnail requested for the full-screen image. With an empty
        // notice.img no load is started and the ImageView keeps whatever the layout gives it.
        int maxWidth = ResourceUtils.getScreenWidth();
        int maxHeight = ResourceUtils.getScreenHeight();
        if (!TextUtils.isEmpty(notice.img)) {
            GlideImageLoader.loadBgImage(mActivity, ImageUrlUtils.buildThumbnailUrl(notice.img, maxWidth, maxHeight), fullImage);
        }

        // showPeriod arrives as text holding seconds; for example "5" gives a 5000 ms countdown
        // that ticks every 1000 ms.
        int period = NumberUtils.parseIntOrDefault(notice.showPeriod);
        countDownTimer = new CountDownTimerCompat(period * 1000, 1000L) {
            @Override
            public void onFinish() {
                if (popCallback != null) {
                    popCallback.onShowError();
                    PopMainActivity.this.finish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so millisUntilFinished 4300 is shown as 4 seconds.
                int second = Math.round((int) millisUntilFinished / 1000);
                remainTimeView.setText(getString(R.string.yies_popmain_remain, second));
            }
        }.start();

        ApiRequests.getInstance().onRequestStart(16);
    }

    @Override
    public void finish() {
        // Every close path (image, skip, timeout, back) goes through here, so they all get the
        // same fade as the opening. The caller is released here as the page closes.
        popCallback = null;
        super.finish();
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running on a destroyed page; the field is null
        // when onCreate closed early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
