/*
 * Reacts to changes in the external image store. It looks up the newest matching image row, and
 * when the row's path looks like a screenshot and the image was added within ten seconds of now,
 * it passes the path, row id and the monitor's tag to the monitor's listener. ScreenshotMonitor
 * registers this observer and supplies the projection, the URI prefix and both tests. It also
 * holds the listener and tag, which are read at each change.
 */
package com.valnoza.other.screenshot;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.valnoza.core.YiApplication;

/**
 * Keeps a back-reference to the monitor, so a listener and tag set by a later start call are seen
 * on every change.
 */
class ScreenshotContentObserver extends ContentObserver {
    final ScreenshotMonitor monitor;

    ScreenshotContentObserver(ScreenshotMonitor screenshotMonitor, Handler handler) {
        super(handler);
        monitor = screenshotMonitor;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // A callback without a URI is routed to the branch that queries the whole image
        // collection.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Cursor c = null;

        // 没有uri时查询最新的一张外部图片
        if (uri == null) {
            try {
                // Sorting by date_added descending makes moveToFirst land on the most recently
                // added image.
                c = YiApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ScreenshotMonitor.projection, null, null, "date_added DESC");
                if (c != null && c.moveToFirst()) {
                    String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                    long dateAdded = c.getLong(c.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                    // 只处理最近10秒内添加的截图
                    long currentTime = System.currentTimeMillis() / 1000;
                    // Both times are in seconds: with now at 1000, an image added at 995 passes
                    // and one added at 985 does not.
                    if (ScreenshotMonitor.isScreenshotPath(path) && ScreenshotMonitor.isWithinTenSeconds(currentTime, dateAdded)) {
                        if (monitor.listener != null) {
                            monitor.listener.onScreenshot(path, id, monitor.tag);
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return;
        }

        // 只处理外部图片库的变化
        if (!uri.toString().startsWith(ScreenshotMonitor.imagesUriString)) {
            return;
        }

        try {
            c = YiApplication.getInstance().getContentResolver()
                    .query(uri, ScreenshotMonitor.projection, null, null, "date_added DESC");
            if (c != null && c.moveToFirst()) {
                String path = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                long dateAdded = c.getLong(c.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                // 只处理最近10秒内添加的截图
                long currentTime = System.currentTimeMillis() / 1000;
                if (ScreenshotMonitor.isScreenshotPath(path) && ScreenshotMonitor.isWithinTenSeconds(currentTime, dateAdded)) {
                    if (monitor.listener != null) {
                        monitor.listener.onScreenshot(path, id, monitor.tag);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }

    }
}
