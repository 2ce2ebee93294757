/*
 * Storage and network helpers. They check that external storage is present with enough free space,
 * pick the app's external files folder, and create named subfolders in it. getOrCreateDir runs
 * isExternalStorageAvailable and then hasSpaceAvailable, and builds the folder path from a null
 * prefix when either check fails. isNetworkConnected stands apart and only queries the
 * connectivity service.
 */
package com.valnoza.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储辅助类
 */
public class StorageUtil {
    private static final String tag = StorageUtil.class.getSimpleName();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long availableBytes(StatFs stats) {
        // getAvailableBytes exists from API 18. Older devices multiply block count by block size,
        // cast to long first because e.g. 1,000,000 blocks of 4096 bytes is 4,096,000,000, past
        // the int range.
        if (ZipUtil.isJellyBeanMr2OrLater()) {
            // Use new API on 4.3+ devices
            return stats.getAvailableBytes();
        }

        // Use deprecated API on older devices
        return (long) stats.getAvailableBlocks() * stats.getBlockSize();
    }

    public static File getOrCreateDir(Context context, String name) {
        String path = null;
        // Needs more than 50 MiB (52,428,800 bytes); with &&, the StatFs in hasSpaceAvailable is
        // built only after the availability probe succeeds.
        if (isExternalStorageAvailable() && hasSpaceAvailable(50L * 1024L * 1024L)) {//50M可用空间
            path = getExternalFilesDirOrDefault(context).getPath();
        }
        // If either check fails, path stays null and concatenation yields "null/<name>", which
        // ResourceDownloader detects by that prefix.
        File imageDir = new File(path + File.separator + name);
        try {
            // A plain file occupying the name is removed so the folder can be made; exceptions are
            // swallowed, and the File is returned whether or not mkdirs succeeded.
            if (imageDir.exists() && imageDir.isFile()) {
                imageDir.delete();
            }
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
        } catch (Exception e) {
        }
        return imageDir;
    }

    public static boolean isExternalStorageAvailable() {
        boolean ret = false;
        // ensure external storage is mounted and available
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            // Mounted or non-removable storage still has to pass the StatFs probe, which throws
            // for an unusable path.
            try {
                // check the path really exists
                new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                ret = true;
            } catch (Exception e) {
            }
        }

        return ret;
    }

    public static boolean hasSpaceAvailable(long targetSpaceSize) {
        // try to get enough space for preparing the image
        final File localDir = Environment.getExternalStorageDirectory();
        final StatFs fs = new StatFs(localDir.getAbsolutePath());
        final long size = StorageUtil.availableBytes(fs);
        // Strictly greater: exactly the target size counts as not enough.
        return size > targetSpaceSize;
    }

    public static boolean isNetworkConnected(final Context context) {
        boolean rc = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A connection that is still being established counts as connected.
            if (info != null && info.isConnectedOrConnecting()) {
                rc = true;
            }
        }
        return rc;
    }


    private static File getExternalFilesDirOrDefault(Context context) {
        File cacheDir = context.getExternalFilesDir(null);
        // When the system returns no external files folder, builds the conventional <external
        // root>/Android/data/<package>/files/ path by hand.
        if (cacheDir == null) {
            final String cacheDirPath = "/Android/data/" + context.getPackageName() + "/files/";
            cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDirPath);
        }
        return cacheDir;
    }
}
