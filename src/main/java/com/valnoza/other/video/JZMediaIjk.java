package com.valnoza.other.video;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The players' media engine, set with {@code setMediaInterface(JZMediaIjk.class)}. The app named it for
 * ijkplayer (tv.danmaku.ijk), whose Java part and native engine are not to be had here (not on Maven Central),
 * so it plays through the platform MediaPlayer that Jzvd's own JZMediaSystem drives.
 */
public class JZMediaIjk extends JZMediaSystem {
    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
