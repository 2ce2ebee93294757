// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer, not on Maven Central): interface listener.VideoAllCallBack (the app only clears it;
// the stand-in player has no events to report).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
