package tv.danmaku.ijk.media.player_x86;

public final class R {
    public static final class string {
        public static final int ijkplayer_dummy = 0x7f09012a;
    }
}
