/*
 * Downloads a hot-fix patch and hands it to Tinker when the version data asks for one.
 * upgradePatch first checks the int read from the "yies1" preference, the applyPatch flag and the
 * patch URL. It then picks a download directory through a chain of fallbacks and deletes any old
 * patch.apk there. Finally it starts an asynchronous download whose completion callback passes the
 * file path to TinkerInstaller on the activity's UI thread. checkAndDownloadPatch is a plain entry
 * point into the same flow.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.valnoza.core.YiApplication;
import com.valnoza.other.download.DownloadError;
import com.valnoza.other.download.DownloadListener;
import com.valnoza.other.download.DownloadManager;
import com.valnoza.other.download.DownloadRequest;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.ui.prefs.PatchInfoPrefs;

import java.io.File;

public class PatchUpdater {

    public static void upgradePatch(final Activity activity, final VersionBean versionBean) {
        String versionStr = PatchInfoPrefs.getInstance().getString("yies1");
        int curVersion = NumberUtils.toInt(versionStr);
        // Stops when the value parsed from the "yies1" preference is above 20, so 21 stops and 20
        // continues.
        if (curVersion > 20) {
            return;
        }
        // Only an applyPatch that parses to exactly 1 continues; any other value, such as 0 or 2,
        // ends here.
        if (NumberUtils.toInt(versionBean.applyPatch) != 1) {
            return;
        }
        if (TextUtils.isEmpty(versionBean.patchUrl)) {
            return;
        }
        File patchDir = null;
        // Fallback order with external storage: the app's external Downloads dir, then the app
        // cache dir, then the shared external storage root. Without external storage, only the
        // cache dir is tried.
        if (CommonUtils.isExternalStorageAvailable()) {
            patchDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (patchDir == null) {
                patchDir = YiApplication.getInstance().getCacheDir();
            }
            if (patchDir == null) {
                patchDir = Environment.getExternalStorageDirectory();
            }
        }
        if (patchDir == null) {
            patchDir = YiApplication.getInstance().getCacheDir();
        }
        if(patchDir == null ){
            return;
        }
        final String patchPath = patchDir.getAbsolutePath() + File.separator + "patch.apk";
        File patchFile = new File(patchPath);
        // A leftover patch.apk from an earlier run is deleted first, because the new download
        // targets the same fixed path.
        if (patchFile.isFile() && patchFile.exists()) {
            patchFile.delete();
        }
        DownloadRequest downloadRequest = new DownloadRequest(patchPath, versionBean.patchUrl);
        DownloadManager.getInstance().download(downloadRequest, new DownloadListener() {
            @Override
            public void onComplete() {
                // The install call is posted to the activity's UI thread instead of running inside
                // the download callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TinkerInstaller.onReceiveUpgradePatch(YiApplication.getInstance(), patchPath);
                    }
                });
            }

            @Override
            public void onProgress(int progress, long downloadedBytes, long totalBytes) {

            }

            @Override
            public void onError(DownloadError error) {

            }
        });
    }

    /**
     * Forwards both arguments unchanged to upgradePatch.
     */
    public static void checkAndDownloadPatch(Activity activity, VersionBean versionBean) {
        upgradePatch(activity, versionBean);
    }

}
