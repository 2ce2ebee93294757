/*
 * Plays videos in a custom layout on top of the GSY standard player. It keeps a playlist plus
 * index and quality state, and carries that state between the inline player and its fullscreen
 * copy. The fullscreen copy gets the state when fullscreen starts. On return, the state is copied
 * back and the current entry is set up again. Once playback has happened, the stored rotation is
 * re-applied to the texture each time a surface becomes available.
 */
package com.valnoza.other.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.valnoza.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServiceVideo extends StandardGSYVideoPlayer {
    public ServiceVideo(Context context) {
        super(context);
    }

    public ServiceVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ServiceVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds the playlist. setUpPlaylist replaces it, and startWindowFullscreen hands the same list
     * object to the fullscreen copy.
     */
    private List<VideoItem> videoList = new ArrayList<>();

    private int lastIndex = 0;
    private int pageIndex = 0;
    /**
     * Index of the playlist entry that setUpPlaylist plays. It starts at 0, so the first entry
     * plays, and an empty list makes the get call throw IndexOutOfBoundsException.
     */
    private int currentIndex = 0;

    private String quality = "标准";

    /**
     * Stores the list, then delegates to setUp with the URL at currentIndex, returning setUp's
     * result.
     */
    public boolean setUpPlaylist(List<VideoItem> videoList, boolean cacheWithPlay, File cachePath, String videoTitle) {
        this.videoList = videoList;
        return setUp(videoList.get(currentIndex).getUrl(), cacheWithPlay, cachePath, videoTitle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Runs after super so the rotation lands on the texture view prepared for the new surface.
        applyTextureRotation();
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
    }

    private void applyTextureRotation() {
        // Skipped until playback has happened, so a fresh player keeps its default orientation.
        if (mHadPlay) {
            mTextureView.setRotation((float) mRotate);
            mTextureView.requestLayout();
        }
    }

    /**
     * The player passed in is cast to ServiceVideo, so any other player class throws
     * ClassCastException. Its indices and quality are copied back, then this player's own list is
     * set up again with the stored cache flag, cache path and title.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            ServiceVideo videoPlayer = (ServiceVideo) gsyVideoPlayer;
            currentIndex = videoPlayer.currentIndex;
            lastIndex = videoPlayer.lastIndex;
            pageIndex = videoPlayer.pageIndex;
            quality = videoPlayer.quality;
            setUpPlaylist(videoList, mCache, mCachePath, mTitle);
        }
    }

    /**
     * The cast relies on super creating another ServiceVideo. Indices, quality and the shared list
     * reference are copied so the fullscreen copy starts where this player is.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ServiceVideo player = (ServiceVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        player.currentIndex = currentIndex;
        player.lastIndex = lastIndex;
        player.pageIndex = pageIndex;
        player.videoList = videoList;
        player.quality = quality;
        return player;
    }
}
