package com.fentenor;

public final class DexFormat {
    public static String dexHeader(int apiLevel) {
        // API level 14 and above get version 036 and lower levels get 035; the header ends with a
        // NUL character.
        String version = apiLevel >= 14 ? "036" : "035";
        return "dex\n" + version + "\0";
    }
}
