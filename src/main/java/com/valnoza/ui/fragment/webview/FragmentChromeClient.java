/*
 * Chrome client that mirrors page load progress onto the fragment's progress bar and pushes page
 * titles to a CanbuyFragment parent. It also routes both file chooser entry points to the
 * fragment's image chooser.
 */
package com.valnoza.ui.fragment.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnoza.ui.fragment.CanbuyFragment;

class FragmentChromeClient extends WebChromeClient {
	final BaseWVFrament frament;

	FragmentChromeClient(BaseWVFrament frament) {
		this.frament = frament;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden rather than filled; FragmentWebViewClient makes it visible
		// again and resets it to 0 when a new URL starts loading.
		if (newProgress == 100) {
			frament.progressBar.setVisibility(View.GONE);
		} else {
			frament.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (!TextUtils.isEmpty(title)&&frament.getParentFragment() != null&&frament.getParentFragment() instanceof CanbuyFragment)
			((CanbuyFragment) frament.getParentFragment()).setTitle(title);
	}

	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> callback,
			WebChromeClient.FileChooserParams params) {
		// The callback is kept on the fragment so the chosen files can be delivered later.
		// Returning true tells the WebView that the app will answer it.
		frament.filePathCallback = callback;

		frament.openImageChooser();

		return true;
	}

	/**
	 * This single-Uri variant stores its callback in a different field than onShowFileChooser
	 * does.
	 */
	public void openFileChooser(ValueCallback<Uri> callback,
			String acceptType, String capture) {
		frament.valueCallback = callback;

		frament.openImageChooser();
	}
}
