/*
 * Holds a full-width home row that shows either a playable video or a still cover image. The
 * constructor looks up both views, hides the player's time display and sets the media backend
 * class. It also records whether the device is on Wi-Fi, which HomeAdapter2 reads when binding to
 * decide whether to start playback. When a row with a visible video is detached, the adapter
 * releases the players.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.video.JZMediaIjk;
import com.valnoza.other.video.MyJzvdStd;
import com.valnoza.utils.network.NetworkUtils;

class VideoHolder extends RecyclerView.ViewHolder {

    LinearLayout imageContainer;
    MyJzvdStd videoPlayer;
    FrameLayout videoContainer;
    ImageView coverImage;

    final HomeAdapter2 adapter;

    boolean autoPlay;

    VideoHolder(HomeAdapter2 adapter, final View itemView) {
        super(itemView);

        this.adapter = adapter;

        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager
                .LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        itemView.setLayoutParams(layoutParams);

        coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        videoContainer = (FrameLayout) itemView.findViewById(R.id.video_container);
        imageContainer = (LinearLayout) itemView.findViewById(R.id.image_container);
        videoPlayer = (MyJzvdStd) itemView.findViewById(R.id.videoplayer);

        // init video player
        videoPlayer.timeView.setVisibility(View.GONE);
        // Read once, at construction, so a recycled holder does not see a later change of network.
        autoPlay = NetworkUtils.isWifi(NetworkUtils.getNetworkType(YiApplication.getInstance()));
        videoPlayer.setShowNoWifiType(true);
        videoPlayer.setMediaInterface(JZMediaIjk.class);
    }
}
