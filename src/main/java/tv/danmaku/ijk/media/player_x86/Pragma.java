/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package tv.danmaku.ijk.media.player_x86;

public class Pragma {
}
