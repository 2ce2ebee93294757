/*
 * Connects WebView browser events to the activity. Page progress drives the progress bar,
 * non-empty page titles become the screen title, and full-screen video swaps the WebView for a
 * landscape custom view and back. File-chooser requests store the WebView's callback on the
 * activity and then open its image chooser. customView is non-null exactly while a full-screen
 * view is shown, and its callback is stored alongside it.
 */
package com.valnoza.ui.activity.webview;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @ 描述:  配置chromeclient
 */
class BaseWVChromeClient extends WebChromeClient {
    final BaseWVActivity activity;

    BaseWVChromeClient(BaseWVActivity activity) {
        this.activity = activity;
    }

    private View customView;

    public boolean isCustomViewShown() {
        return customView != null;
    }

    private CustomViewCallback customViewCallback;

    @Override
    public void onHideCustomView() {
        if (customView != null) {
            // Undoes onShowCustomView in order: back to portrait, detach the view, leave full
            // screen, tell the WebView, then show the page again.
            activity.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            if (activity.fullscreenContainer != null) {
                activity.fullscreenContainer.removeView(customView);
            }
            customView = null;
            activity.hideFullscreenView();
            customViewCallback.onCustomViewHidden();
            activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden, and other values only update it. The client's
        // shouldOverrideUrlLoading resets it to 0 and makes it visible for the next navigation.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        activity.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.webView.setVisibility(View.GONE);
        // Only one custom view is kept at a time, so a second request is refused at once by
        // reporting it hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        activity.showFullscreenView();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.uploadCallbackAboveL = filePathCallback;
        activity.openImageChooser();
        // Returning true tells the WebView the chosen files will be delivered later through
        // filePathCallback.
        return true;
    }

    // 旧版WebView调用的文件选择回调
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // This single-Uri callback is stored in a separate field from the Uri array callback used
        // above.
        activity.uploadCallback = valueCallback;
        activity.openImageChooser();
    }
}
