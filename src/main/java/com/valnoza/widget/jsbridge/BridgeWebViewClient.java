package com.valnoza.widget.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient of a {@link BridgeWebView}: takes the bridge's own "yy://" URLs (the page's message queue) and
 * puts the bridge's JavaScript into each page that finishes loading. Subclasses call super for URLs they don't take.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.RETURN_DATA)) {
            webView.handleReturnData(url);
            return true;
        }
        if (url != null && url.startsWith(BridgeWebView.SCHEME)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl("javascript:" + BridgeWebView.BRIDGE_JS);
        webView.onBridgeLoaded();
    }
}
