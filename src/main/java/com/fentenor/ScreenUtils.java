package com.fentenor;

/**
 * Per-client render state of the screens: a new client id drops what was rendered and counted
 * for the previous one, so the next layout renders the new client's experiments afresh.
 */
public class ScreenUtils {

    ScreenUtils() {
    }

    private static class Holder {
        static final ScreenUtils INSTANCE = new ScreenUtils();
    }

    public static ScreenUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void reset() {
        RenderDataManager.getInstance().resetData();
        RenderDataManager.getInstance().setNeedRefresh(true);
    }
}
