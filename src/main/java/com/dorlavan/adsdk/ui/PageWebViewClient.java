package com.dorlavan.adsdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the ad page's back/forward buttons in step with the web view's history, and tells the
 * page listener when a page has loaded.
 */
class PageWebViewClient extends WebViewClient {
    final ADView adView;

    PageWebViewClient(ADView adView) {
        this.adView = adView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        adView.prevButton.setEnabled(view.canGoBack());
        adView.nextButton.setEnabled(view.canGoForward());
        if (adView.listener != null) {
            adView.listener.onPageFinished(url, view.getTitle() != null);
        }
    }
}
