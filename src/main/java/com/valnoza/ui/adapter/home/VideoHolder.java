/*
 * Prepares a row holding a cover image and a video player. It finds the views, hides the player's
 * time view, enables the player's no-wifi display flag, and sets JZMediaIjk as the media
 * interface. autoPlay is decided once, when the holder is built, from whether the current network
 * type is Wi-Fi.
 */
package com.valnoza.ui.adapter.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.video.JZMediaIjk;
import com.valnoza.other.video.MyJzvdStd;
import com.valnoza.utils.network.NetworkUtils;

/**
 * VideoHolder
 */
class VideoHolder extends RecyclerView.ViewHolder {
    final HomeAdapter adapter;
    ImageView coverImage;
    FrameLayout videoFrame;
    LinearLayout videoLayout;
    MyJzvdStd videoPlayer;
    boolean autoPlay;

    public VideoHolder(HomeAdapter homeAdapter, View root) {
        super(root);
        adapter = homeAdapter;
        coverImage = (ImageView) root.findViewById(R.id.top_cover_image);
        videoFrame = (FrameLayout) root.findViewById(R.id.fl_video_frame);
        videoLayout = (LinearLayout) root.findViewById(R.id.ll_video_frame);
        videoPlayer = (MyJzvdStd) root.findViewById(R.id.video_player);
        videoPlayer.timeView.setVisibility(View.GONE);
        // The value is captured per holder and not refreshed, so a holder reused after the network
        // changes keeps its old value.
        autoPlay = NetworkUtils.isWifi(NetworkUtils.getNetworkType(YiApplication.getInstance()));
        videoPlayer.setShowNoWifiType(true);
        videoPlayer.setMediaInterface(JZMediaIjk.class);
    }
}
