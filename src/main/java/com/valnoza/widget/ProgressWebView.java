/*
 * WebView with a thin horizontal ProgressBar that tracks page loading and stays at the visible
 * top. The constructor adds the bar as a child positioned with AbsoluteLayout params and installs
 * ProgressChromeClient. onScrollChanged moves the bar with the scroll offset, and the client
 * shows, updates and hides it. Setting another WebChromeClient replaces this one and stops the bar
 * updating.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.valnoza.utils.CommonUtils;

public class ProgressWebView extends WebView {

    ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //加载进度条
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, 5dp high, starting at (0, 0) in the WebView's scrolled content coordinates.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context,5), 0, 0);
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        // Places the bar 2 pixels above the scrolled top; for example, a scroll to t = 300 puts it
        // at y = 298.
        lp.y = t - 2;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            //当页面加载完毕后，隐藏进度条
            if(newProgress == 100){
                // At 100 the bar hides. Any lower value makes it visible again, so the next page
                // load brings it back.
                progressBar.setVisibility(GONE);
            }else{
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
