/*
 * Plays one video URL, taken from the launching intent, in a ServiceVideo with caching on and
 * playback starting at once. An OrientationUtils instance links screen rotation to the player.
 * Playback pauses and resumes with the activity, and all videos are released on destroy and when
 * back closes the page. Back first leaves fullscreen before it closes anything.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.other.video.ServiceVideo;
import com.valnoza.utils.PageTracker;

public class ServicePlayerActivity extends BaseActivity {

    private ServiceVideo player;

    private OrientationUtils orientationUtils;

    /**
     * 播放链接
     */
    private String pathUrl;

    /**
     * 打开服务视频
     *
     * @param activity 上一页
     * @param pathUrl  视频链接
     */
    public static void start(Activity activity, String pathUrl) {
        // The URL travels in the "paramPathUrl" extra, which onCreate reads back.
        Intent intent = new Intent(activity, ServicePlayerActivity.class);
        intent.putExtra("paramPathUrl", pathUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_serviceplayer);
        initToolbar();

        pathUrl = getIntent().getStringExtra("paramPathUrl");
        // A missing or empty URL closes the page before the player is set up or the page is
        // tracked.
        if (TextUtils.isEmpty(pathUrl)) {
            finish();
            return;
        }
        initViews();

        PageTracker.trackPage(mActivity, 58);
    }

    private void initViews() {
        player = (ServiceVideo) findViewById(R.id.svServicePlayer);

        setLeftIcon(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The second argument turns on caching while playing.
        player.setUp(pathUrl, true, "示例品牌");

        player.startPlayLogic();

        // Created after setUp so the orientation helper is bound to the prepared player.
        orientationUtils = new OrientationUtils(this, player);//初始化屏幕旋转

        //设置返回按键功能
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // Releases every player held by the GSY manager, not only this page's.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // When the orientation helper reports screen type 0, back clicks the fullscreen button
        // instead of leaving. Otherwise callbacks are cleared and all videos released before the
        // page closes.
        if (orientationUtils.getScreenType() == 0) {
            player.getFullscreenButton().performClick();
        } else {
            player.setVideoAllCallBack(null);
            GSYVideoManager.releaseAllVideos();
            //API 21以下延迟关闭页面
            if (Build.VERSION.SDK_INT >= 21) {
                super.onBackPressed();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    }
                }, 500);
            }
        }
    }
}
