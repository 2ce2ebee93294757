/*
 * Drives the ProgressWebView's progress bar from page load progress. At 100 it hides the bar. For
 * any other value it shows the bar if hidden and sets the value. The event then goes to the
 * default WebChromeClient.
 */
package com.valnoza.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {

    final ProgressWebView progressWebView;

    public ProgressWebChromeClient(ProgressWebView progressWebView) {
        super();
        this.progressWebView = progressWebView;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (i == 100) {
            progressWebView.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            if (progressWebView.progressBar.getVisibility() == View.GONE) {//开始加载网页时显示进度条
                progressWebView.progressBar.setVisibility(View.VISIBLE);
            }
            progressWebView.progressBar.setProgress(i);//设置进度值
        }
        super.onProgressChanged(webView, i);
    }
}
