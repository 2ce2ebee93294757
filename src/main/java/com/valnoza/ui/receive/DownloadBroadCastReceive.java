/*
 * Handles DownloadManager completion broadcasts for the download whose id is stored under
 * "downloadid" in DefaultInfoPrefs. When that download has produced a package file, it opens the
 * installer on it; otherwise it shows an error toast.
 */
package com.valnoza.ui.receive;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valnoza.R;
import com.valnoza.utils.ToastUtils;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

/**
 * 版本升级下载apk文件
 */
public class DownloadBroadCastReceive extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // The default of -1 applies when the broadcast carries no download id.
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long prefId = DefaultInfoPrefs.getInstance().getLong("downloadid");
        if(downId == prefId){
            // Resetting the stored id to -2 means a repeated broadcast for the same download no
            // longer matches. A missing extra (-1) cannot match it either.
            DefaultInfoPrefs.getInstance().putLong("downloadid",-2L);
            // 下载APK成功
            DownloadManager dManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Intent install = new Intent(Intent.ACTION_VIEW);
            Uri apkuri = dManager.getUriForDownloadedFile(downId);
            // 下载失败时没有文件Uri
            String path = apkuri == null ? null : apkuri.getPath();
            // Only a path containing "apk" or a download with the package MimeType goes to the
            // installer; a null Uri or any other file shows the error toast.
            if (path != null && (path.contains("apk")
                    || "application/vnd.android.package-archive".equals(
                            dManager.getMimeTypeForDownloadedFile(downId)))) {
                // 设置intent的file与MimeType
                install.setDataAndType(apkuri,
                        "application/vnd.android.package-archive");
                // The Context here comes from a receiver rather than an Activity, so starting an
                // activity needs a new task.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This lets the installer read the content Uri returned by DownloadManager.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
            else{
                ToastUtils.showToast(context,context.getString(R.string.update_tips_apk_error));
            }
        }
    }
}
