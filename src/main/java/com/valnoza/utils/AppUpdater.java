/*
 * Downloads an update package from the URL in a VersionBean into a fixed temp.apk file and hands
 * it to the system package installer. downloadAndInstallUpdate picks a writable folder, shows a
 * progress dialog that cannot be cancelled, and starts the download. The DownloadListener
 * callbacks update that dialog on the UI thread. When the download completes, installApk runs
 * automatically and the dialog's install button appears so the user can launch it again.
 * startUpdate only forwards to the same flow.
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
import com.valnoza.other.download.DownloadError;
import com.valnoza.other.download.DownloadListener;
import com.valnoza.other.download.DownloadManager;
import com.valnoza.other.download.DownloadRequest;
import com.valnoza.other.provider.FileProviderHelper;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.widget.numberprogressbar.NumberProgressBar;

import java.io.File;

/**
 * 版本更新升级工具类
 * 
 * 
 */

public class AppUpdater {

	public static void downloadAndInstallUpdate(final Activity activity, VersionBean versionBean) {

		// Folders are tried in this order. With external storage available, it uses the app's
		// external Downloads folder, then the app cache, then the external storage root. Without
		// external storage, only the app cache is used. If every choice is null, a toast is shown
		// and nothing is downloaded.
		File downloadDir = null;
		if (CommonUtils.isSdCardAvailable()) {//SDCard是否可用
			downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			if (downloadDir == null){
				downloadDir = YiApplication.getInstance().getCacheDir();
			}
			if (downloadDir == null){
				downloadDir = Environment.getExternalStorageDirectory();
			}
		}

		if (downloadDir == null){
			downloadDir = YiApplication.getInstance().getCacheDir();
		}

		if(downloadDir == null){
			ToastUtils.showSlotToastWithContext(activity,activity.getString(R.string.yies_create_file_failure));
			return;
		}

		final String path = downloadDir.getAbsolutePath() + File.separator+"temp.apk";
		final File file = new File(path);
		// An earlier temp.apk is deleted first, so the new download never lands on top of an old
		// or partial file.
		if (file.isFile() && file.exists()) {
			file.delete();
		}
		// Back presses and outside taps cannot close the dialog. autoDismiss(false) keeps it open
		// after the install button is pressed, so the user can start installation again.
		final MaterialDialog dialog = new MaterialDialog.Builder(activity)
	            .title(YiApplication.getInstance().getString(R.string.yies_update))
	            .titleColor(YiApplication.getInstance().getResources().getColor(R.color.text_color_deep))
	            .titleGravity(GravityEnum.CENTER)
	            .customView(R.layout.ll_download, true)
	            .positiveText(YiApplication.getInstance().getString(R.string.yies_update_install))
	            .positiveColor(YiApplication.getInstance().getResources().getColor(R.color.text_color_deep))
	            .cancelable(false)
	            .autoDismiss(false)
	            .callback(new MaterialDialog.ButtonCallback() {
	                @Override
	                public void onPositive(MaterialDialog dialog) {
	                    super.onPositive(dialog);
	                    installApk(activity, path);
	                }
	            }).build();
		final View positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
		// The install button stays hidden until onComplete, so installation cannot be started on a
		// partly downloaded file.
		positiveButton.setVisibility(View.GONE);
        final NumberProgressBar bar = dialog.getCustomView().findViewById(R.id.downloadProgress);
        dialog.show();
		DownloadManager.getInstance().download(new DownloadRequest(path, versionBean.updateUrl),new DownloadListener() {
			
			@Override
			public void onProgress(final int progress, long downloadedBytes, long totalBytes) {
				//更新下载进度
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The bar runs from 0 to 100, and the progress value from onProgress is
						// set directly against that range.
						bar.setMax(100);
						bar.setProgress(progress);
					}
				});
			}
			
			@Override
			public void onError(DownloadError error) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// On error the dialog is only closed if still on screen; no other feedback
						// is given here.
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				});
			}
			
			@Override
			public void onComplete() {
				// Without external storage the file sits in the app cache, so it is given mode 644
				// to be readable by the installer, which runs in another process.
				if (!CommonUtils.isSdCardAvailable()) {
					CommonUtils.chmod("644", path);
				}
				//引导用户安装
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						installApk(activity, path);
						positiveButton.setVisibility(View.VISIBLE);
					}
				});
			}
		});
	
	}

	public static void installApk(Activity activity, String path) {
		// Returns silently when CommonUtils.canInstallApk reports that installs are not allowed.
		if (!CommonUtils.canInstallApk(activity)) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The intent is started from the application context rather than an activity, which
			// requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			FileProviderHelper.setIntentDataAndType(YiApplication.getInstance(), intent, "application/vnd.android.package-archive", new File(path), true);
			YiApplication.getInstance().startActivity(intent);
		} catch (Exception e) {
			// Any exception while building or starting the intent, such as no handler for the
			// package type, ends in a failure toast.
			ToastUtils.showSlotToastWithContext(activity, activity.getString(R.string.yies_apk_null_failure));
    	}
	}


	public static void startUpdate(Activity activity, VersionBean versionBean) {
		downloadAndInstallUpdate(activity, versionBean);
	}

}
