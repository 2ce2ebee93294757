/*
 * Finishes saving an image file that is already on disk. It shows a success toast, inserts the
 * file into the MediaStore images table under the given title, and asks the media scanner to index
 * it. Toast.makeText needs a thread with a Looper, so run it on the main thread.
 */
package com.valnoza.ui.activity.webview;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;

class ImageSaveRunnable implements Runnable {
	final WebViewActivity activity;
	final File file;
	final String title;

	ImageSaveRunnable(WebViewActivity activity, File file, String title) {
		this.activity = activity;
		this.file = file;
		this.title = title;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity.mActivity, "保存成功", Toast.LENGTH_LONG).show();
		try {
			MediaStore.Images.Media.insertImage(this.activity.getApplication().getContentResolver(), this.file.getAbsolutePath(), this.title, null);
		} catch (FileNotFoundException e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		this.activity.getApplication().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://")));
		// API 19 and above scan the single path through MediaScannerConnection and return early;
		// older releases fall through to the broadcast below.
		if (Build.VERSION.SDK_INT >= 19) {
			MediaScannerConnection.scanFile(this.activity.mActivity, new String[]{this.file.getAbsolutePath()}, null, null);
			return;
		}
		Intent intent;
		// On older releases a directory triggers a rescan of all external storage through the
		// media scanner's receiver, while a single file is scanned by its own Uri.
		if (this.file.isDirectory()) {
			intent = new Intent("android.intent.action.MEDIA_MOUNTED");
			intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
			intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
		} else {
			intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			intent.setData(Uri.fromFile(this.file));
		}
		this.activity.mActivity.sendBroadcast(intent);
	}
}
