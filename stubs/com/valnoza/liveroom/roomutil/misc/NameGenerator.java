// Stands in for the name helper of Tencent's MLVB LiveRoom component (see MLVBLiveRoom).
package com.valnoza.liveroom.roomutil.misc;

import java.util.Random;

public final class NameGenerator {

    private static final String[] FIRST = {"快乐的", "安静的", "可爱的", "勇敢的", "温柔的"};
    private static final String[] LAST = {"衣橱", "星星", "小熊", "云朵", "蝴蝶"};
    private static final Random RANDOM = new Random();

    private NameGenerator() {
    }

    /** A display name for a user who has no nickname. */
    public static String getRandomName() {
        return FIRST[RANDOM.nextInt(FIRST.length)] + LAST[RANDOM.nextInt(LAST.length)];
    }

    /**
     * The text with control characters removed; when maxLength is positive and the text is longer, it is cut
     * to maxLength and the suffix appended (when given).
     */
    public static String replaceNonPrintChar(String text, int maxLength, String suffix, boolean trim) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isISOControl(c)) {
                out.append(c);
            }
        }
        String s = trim ? out.toString().trim() : out.toString();
        if (maxLength > 0 && s.length() > maxLength) {
            s = s.substring(0, maxLength) + (suffix == null ? "" : suffix);
        }
        return s;
    }
}
