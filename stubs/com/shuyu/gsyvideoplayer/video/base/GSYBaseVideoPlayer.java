// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer, not on Maven Central): class video.base.GSYBaseVideoPlayer. A plain player: it
// inflates the subclass's layout and keeps what it is set up with, but plays nothing (the video engine is native
// and not to be had here), so it never reaches "had play"; fullscreen makes a second player of the same class
// (constructor (Context, Boolean)) without showing it.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    protected boolean mHadPlay;
    protected int mRotate;
    protected boolean mCache;
    protected File mCachePath;
    protected String mTitle;
    protected String mUrl;
    protected GSYRenderView mTextureView = new GSYRenderView();
    protected VideoAllCallBack mVideoAllCallBack;
    private ImageView backButton;
    private ImageView fullscreenButton;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public void startPlayLogic() {
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        try {
            GSYBaseVideoPlayer player = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
            player.setUp(mUrl, mCache, mCachePath, mTitle);
            return player;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
    }
}
