// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer, not on Maven Central): class GSYVideoManager. Players here play nothing (see
// GSYBaseVideoPlayer), so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
    }
}
