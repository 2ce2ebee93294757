/*
 * Singleton that starts and stops observation of the external image collection and its descendant
 * URIs. It stores the tag and listener the observer reports to, and supplies the shared query
 * projection and the screenshot and ten-second tests.
 */
package com.valnoza.other.screenshot;

import android.database.ContentObserver;
import android.provider.MediaStore;

import com.valnoza.core.YiApplication;

/**
 * 截屏事件监听器
 */
public class ScreenshotMonitor {
    ScreenshotListener listener;
    String tag;


    static final String imagesUriString = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    static final String[] projection = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    private ContentObserver observer = new ScreenshotContentObserver(this, null);

    ScreenshotMonitor() {
    }

    public static ScreenshotMonitor getInstance() {
        return ScreenshotMonitorHolder.monitor;
    }

    static boolean isWithinTenSeconds(long second, long second2) {
        // The difference is absolute, so a date slightly ahead of now also counts: 1000 and 1010
        // pass, but 1000 and 1011 fail.
        return Math.abs(second - second2) <= 10;
    }

    static boolean isScreenshotPath(String path) {
        // Only the English keyword is matched case-insensitively, so Screenshots/a.png matches,
        // while the Chinese keywords are matched as written.
        return path.toLowerCase().contains("screenshot") || path.contains("截屏") || path.contains("截图");
    }


    public void start(String tag, ScreenshotListener listener) {
        this.tag = tag;
        this.listener = listener;
        YiApplication.getInstance().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        YiApplication.getInstance().getContentResolver().unregisterContentObserver(observer);
    }

}
