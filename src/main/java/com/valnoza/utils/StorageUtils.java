/*
 * Finds a per-app directory on external storage and reports storage and network state.
 * getOrCreateDir first asks isExternalStorageAvailable and hasEnoughSpace, which measures free
 * bytes through getAvailableSize. Only then does it resolve the app's external files directory and
 * create the named subdirectory under it.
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

public class StorageUtils {

    private static final String TAG = "am";

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getAvailableSize(final StatFs stats) {
        // On the older path, block count and block size are multiplied as long: 3,000,000 blocks
        // of 4096 bytes is 12,288,000,000, beyond the int range.
        if (ZipUtils.isSdkAtLeast18()) {
            return stats.getAvailableBytes();
        } else {
            //转为long再相乘，避免int溢出
            return (long) stats.getAvailableBlocks() * (long) stats.getBlockSize();
        }


    }

    /**
     * Needs external storage present and more than 50 MB (52,428,800 bytes) free. A plain file
     * with the target name is deleted so a directory can take its place. Failures from mkdirs are
     * swallowed, so the returned File may not exist.
     */
    public static File getOrCreateDir(final Context context, String fileName) {

        String cacheDirPath = null;
        if (isExternalStorageAvailable()
                && hasEnoughSpace(50L * 1024 * 1024)) {
            File realExternalDir = getExternalFilesDirectory(context);
            cacheDirPath = realExternalDir.getPath();
        }
        File cacheDir = new File(cacheDirPath + File.separator + fileName);
        try {
            if (cacheDir.exists() && cacheDir.isFile()) {
                cacheDir.delete();
            }

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } catch (Exception ignored) {

        }
        return cacheDir;

    }

    /**
     * Returns whether external storage exists.
     */
    public static boolean isExternalStorageAvailable() {

        // Counts as available when storage is mounted or not removable, but only if StatFs can be
        // built on its root.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            try {
                StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns whether more than {@code threshold} bytes of external storage are
     * available
     *
     * @return
     */
    public static boolean hasEnoughSpace(long threshold) {
        // Verify available external storage
        StatFs root = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long available = getAvailableSize(root);
        return available > threshold;
    }

    /**
     * 获取app外部存储实际可用的位置
     *
     * @param context
     * @return
     */
    private static File getExternalFilesDirectory(final Context context) {
        File dir = null;
        dir = context.getExternalFilesDir(null);

        if (dir == null) {
            String externalFilesDir = "/Android/data/" + context.getPackageName() + "/files/";
            dir = new File(Environment.getExternalStorageDirectory().getPath() + externalFilesDir);
            return dir;
        }
        return dir;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                // Unlike CommonUtils.isNetworkConnected, a network that is still connecting also
                // counts as available.
                if (info.isConnectedOrConnecting()) {
                    return true;
                }
            }
        }
        return false;
    }

}
