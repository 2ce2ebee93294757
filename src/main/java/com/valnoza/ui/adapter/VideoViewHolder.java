/*
 * Holds a home video row: a static cover image, a container whose size HomeAdapter sets from the
 * cover ratio, and a player layout that HomeAdapter shows when the item has a video.
 */
package com.valnoza.ui.adapter;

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

class VideoViewHolder extends RecyclerView.ViewHolder {

    ImageView coverImage;
    FrameLayout videoContainer;
    MyJzvdStd videoPlayer;
    LinearLayout videoLayout;
    boolean autoPlay;
    final HomeAdapter adapter;

    VideoViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        coverImage = (ImageView) itemView.findViewById(R.id.cover_view);
        videoContainer = (FrameLayout) itemView.findViewById(R.id.video_container);
        videoLayout = (LinearLayout) itemView.findViewById(R.id.video_layout);
        videoPlayer = (MyJzvdStd) itemView.findViewById(R.id.video_player);
        videoPlayer.timeView.setVisibility(View.GONE);
        // Auto-play is decided once, from the network type when the holder is created, so a
        // recycled holder keeps that choice after the network changes.
        autoPlay = NetworkUtils.isWifi(NetworkUtils.getNetworkType(YiApplication.getInstance()));
        videoPlayer.setShowNoWifiType(true);
        // Gives the player JZMediaIjk as its media backend class.
        videoPlayer.setMediaInterface(JZMediaIjk.class);
    }
}
