package tv.danmaku.ijk.media.player_armv5;

public final class R {
    public static final class string {
        public static final int ijkplayer_dummy = 0x7f09012a;
    }
}
