/*
 * Watches the external MediaStore images collection through one process-wide ContentObserver and
 * reports newly added images that look like screenshots. register stores the tag and listener in
 * the singleton and starts observing with descendants. Each change notification queries either the
 * newest image or the changed URI. It checks that image's path against screenshot keywords and its
 * DATE_ADDED against the clock, then calls the listener with path, id and tag. Query exceptions
 * are swallowed, so a missing column or permission results in no callback.
 */
package com.valnoza.other.screenshot;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.valnoza.core.YiApplication;

/**
 * register Observer for screen shot
 */
public class ScreenshotObserver {

    // 外部存储Uri
    private static final String EXTERNAL_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    // 事先定义好监听的内容
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            BaseColumns._ID,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    /**
     * Only one listener at a time: each register call overwrites it, and unregister leaves it set.
     */
    private ScreenshotListener listener;
    private String tag;

    /**
     * The instance is built on the first getInstance call, and JVM class initialization makes this
     * lazy without explicit locking.
     */
    private static class InstanceHolder {
        private static final ScreenshotObserver INSTANCE = new ScreenshotObserver();
    }

    public static ScreenshotObserver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ScreenshotObserver() {
    }

    /**
     * judge time range with in 10 seconds
     */
    private static boolean isRecent(long nowSecond, long dateAddedSecond) {
        // Both arguments are in seconds. For example, now 1000 and added 992 differ by 8, so the
        // image is recent. Because of abs, a timestamp up to 10 s ahead of the clock is also
        // accepted.
        return Math.abs(nowSecond - dateAddedSecond) <= 10;
    }

    /**
     * check whether image path is a screenshot
     */
    private static boolean isScreenshotPath(String p) {
        // Only the English keyword is matched case-insensitively. A null path throws
        // NullPointerException here, which the observer's catch absorbs.
        String lowerPath = p.toLowerCase();
        return lowerPath.contains("screenshot") || p.contains("截屏") || p.contains("截图");
    }

    /**
     * With a null Handler, onChange runs on a binder thread, so the listener is also called off
     * the main thread.
     */
    private ContentObserver contentObserver = new ContentObserver(null) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Callbacks that carry no URI are routed to the null-URI branch below, which queries
            // the whole collection.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Without a URI, the whole collection is sorted by DATE_ADDED descending, so
            // moveToFirst lands on the newest image.
            if (uri == null) {
                Cursor cursor = null;
                try {
                    cursor = YiApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            PROJECTION, null, null,
                            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                    if (cursor != null && cursor.moveToFirst()) {
                        // 获取生成图片的绝对路径
                        int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                        String data = cursor.getString(dataIndex);
                        long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                        // 获取图片的生成日期
                        long dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                        // DATE_ADDED is stored in seconds, so the millisecond clock is divided by
                        // 1000 to compare in the same unit.
                        long currentTime = System.currentTimeMillis() / 1000;
                        // An edit to an old image, or a new non-screenshot image, passes the query
                        // but produces no callback.
                        if (isScreenshotPath(data) && isRecent(currentTime, dateTime)) {
                            if (listener != null) {
                                listener.onScreenshot(data, imageId, tag);
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } else {
                // Item URIs under the collection begin with its string form, the collection URI
                // followed by an id segment; notifications for any other URI are ignored.
                if (uri.toString().startsWith(EXTERNAL_URI)) {
                    Cursor cursor = null;
                    try {
                        cursor = YiApplication.getInstance().getContentResolver().query(uri, PROJECTION,
                                null, null,
                                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                        if (cursor != null && cursor.moveToFirst()) {
                            // 获取生成图片的绝对路径
                            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            String data = cursor.getString(dataIndex);
                            long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                            // 获取图片的生成日期
                            long dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                            long currentTime = System.currentTimeMillis() / 1000;
                            if (isScreenshotPath(data) && isRecent(currentTime, dateTime)) {
                                if (listener != null) {
                                    listener.onScreenshot(data, imageId, tag);
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }

        }
    };

    /**
     * 注册screenshot监听
     */
    public void register(String tag, ScreenshotListener screenshotListener) {
        this.tag = tag;
        this.listener = screenshotListener;
        // notifyForDescendants is true so that changes to individual image URIs beneath the
        // collection also reach the observer.
        YiApplication.getInstance().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, contentObserver);
    }

    public void unregister() {
        // Stops notifications only; listener and tag stay set until the next register replaces
        // them.
        YiApplication.getInstance().getContentResolver().unregisterContentObserver(contentObserver);
    }
}
