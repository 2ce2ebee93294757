package com.fentenor;

public final class DexFormat {
    public static String dexHeader(int apiLevel) {
        // API level 24 and above get version 037 and lower levels get 035; the header ends with a
        // NUL character.
        String version = apiLevel >= 24 ? "037" : "035";
        return "dex\n" + version + "\0";
    }
}
