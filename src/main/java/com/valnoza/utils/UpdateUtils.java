/*
 * Downloads an app update APK and hands it to the system installer. downloadApk picks a storage
 * directory, deletes any leftover temp.apk, shows a progress dialog with its install button
 * hidden, and starts DownloadManager with a DownloadProgressListener. When the download completes,
 * that listener calls installApk and reveals the button; tapping the button calls installApk again
 * through UpdateInstallCallback. installApk checks that installation is allowed, then starts an
 * ACTION_VIEW intent whose data and type FileProviderUtils sets for the APK file.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.b.DownloadManager;
import com.valnoza.other.download.DownloadRequest;
import com.valnoza.other.provider.FileProviderUtils;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.widget.numberprogressbar.NumberProgressBar;

import java.io.File;

/**
 * description: 处理更新相关逻辑
 */

public class UpdateUtils {


    public static void downloadApk(final Activity activity, VersionBean bean) {
        File cacheDir = null;
        // With an SD card, the directory is tried in this order: the app's external Downloads
        // directory, then the app cache, then the external storage root. Without an SD card, the
        // app cache is used.
        if (CommonUtils.isSdCardAvailable()) {
            cacheDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (cacheDir == null) {
                cacheDir = YiApplication.getInstance().getCacheDir();
            }
            if (cacheDir == null) {
                cacheDir = Environment.getExternalStorageDirectory();
            }
        }
        if (cacheDir == null) {
            cacheDir = YiApplication.getInstance().getCacheDir();
        }
        // Reached only when every candidate directory is null.
        if (cacheDir == null) {
            ToastUtil.showToastCompat(activity, activity.getString(R.string.update_apk_empty_dir_can_not_open));
            return;
        }
        // A fixed file name, so each download replaces the previous temp.apk.
        final String apkPath = cacheDir.getAbsolutePath() + File.separator + "temp.apk";
        final File apkFile = new File(apkPath);
        if (apkFile.isFile() && apkFile.exists()) {
            apkFile.delete();
        }

        // cancelable(false) blocks dismissal by back press or outside touch. autoDismiss(false)
        // keeps the dialog open after the positive button is tapped.
        MaterialDialog mDialog = new MaterialDialog.Builder(activity)
                .title(YiApplication.getInstance().getString(R.string.update_dialog_title))
                .titleColor(YiApplication.getInstance().getResources().getColor(R.color.font_color_222282))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.dialog_updateapk, true)//false-content and title can scroll
                .positiveText(YiApplication.getInstance().getString(R.string.update_download_hide))
                .positiveColor(YiApplication.getInstance().getResources().getColor(R.color.font_color_222282))
                .cancelable(false)
                .autoDismiss(false)
                .callback(new UpdateInstallCallback(activity, apkPath))
                .build();
        // The install button stays hidden until InstallRunnable shows it after the download
        // completes.
        View actionView = mDialog.getActionButton(DialogAction.POSITIVE);
        actionView.setVisibility(View.GONE);
        NumberProgressBar progressBar = (NumberProgressBar) mDialog.getCustomView().findViewById(R.id.np_dialog_progress);
        mDialog.show();
        DownloadManager.getInstance().download(new DownloadRequest(apkPath, bean.updateUrl), new DownloadProgressListener(activity, progressBar, apkPath, actionView));
    }


    public static void installApk(Activity activity, String apkPath) {
        // Returns without installing when CommonUtils.canInstallApk reports false.
        if (!CommonUtils.canInstallApk(activity)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FileProviderUtils.setIntentDataAndType(YiApplication.getInstance(), intent, "application/vnd.android.package-archive", new File(apkPath), true);
            YiApplication.getInstance().startActivity(intent);
        } catch (Exception ex) {
            // Any failure while building or starting the intent, including no app able to handle
            // it, ends in this toast.
            ToastUtil.showToastCompat(activity, activity.getString(R.string.update_apk_can_not_open));
        }
    }
}
