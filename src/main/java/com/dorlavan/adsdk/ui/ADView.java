/*
 * Shows a link in an in-app browser page. A WebView fills the space above a one-pixel-high divider
 * and a toolbar of back, forward, reload, open-externally and close buttons. The constructor
 * starts loading the URL and installs a PageWebViewClient built around this view. Every button
 * routes through onClick, which compares the clicked view against each button field. Toolbar
 * images and the background are loaded by name through ResourceUtils, with white as the fallback
 * background. Close casts the context to Activity and finishes it, so the view must be created
 * with an Activity.
 */
package com.dorlavan.adsdk.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorlavan.adsdk.util.ResourceUtils;
import com.dorlavan.adsdk.util.ViewUtils;

public class ADView extends LinearLayout implements View.OnClickListener{
    private Context context;
    private WebView webView;
    private LinearLayout toolbar;
    ImageButton prevButton;
    ImageButton nextButton;
    private ImageButton refreshButton;
    private ImageButton openButton;
    private ImageButton closeButton;
    /**
     * Set to true both here and in the constructor; this file never reads it.
     */
    boolean ready = true;

    /**
     * Kept for other classes in the package; nothing in this file calls it.
     */
    PageListener listener;

    public ADView(Context context, String url, PageListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
        setOrientation(VERTICAL);

        webView = new WebView(context);
        ready = true;
        webView.loadUrl(url);
        webView.setWebViewClient(getWebViewClient());
        // Zero height with weight 1 gives the WebView all the height left after the divider and
        // the toolbar.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT , 0, 1));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#ececec"));
        addView(line, LayoutParams.MATCH_PARENT, (int)ViewUtils.dpToPx(1.0f, context));

        toolbar = new LinearLayout(context);
        // If the named bitmap cannot be turned into a drawable, the toolbar gets a plain white
        // background instead.
        Drawable bg = loadBackground("appx_bg.9");
        if (bg == null)
            toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        else
            toolbar.setBackgroundDrawable(bg);
        toolbar.setOrientation(HORIZONTAL);
        initButtons(context);

        addView(toolbar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    private void initButtons(Context context) {

        // Back and forward start disabled, so they show their off image until something outside
        // this file enables them.
        prevButton = new ImageButton(context);
        prevButton.setBackgroundColor(Color.TRANSPARENT);
        prevButton.setEnabled(false);
        prevButton.setOnClickListener(this);
        prevButton.setImageDrawable(createStateDrawable("appx_pre_off", "appx_pre_on", "appx_pre"));
        toolbar.addView(prevButton, new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

        nextButton = new ImageButton(context);
        nextButton.setEnabled(false);
        nextButton.setBackgroundColor(Color.TRANSPARENT);
        nextButton.setOnClickListener(this);
        nextButton.setImageDrawable(createStateDrawable("appx_next_off", "appx_next_on", "appx_next"));
        toolbar.addView(nextButton, new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

        refreshButton = new ImageButton(context);
        refreshButton.setOnClickListener(this);
        refreshButton.setBackgroundColor(Color.TRANSPARENT);
        // Passing null leaves out the disabled-state image; refresh, open and close are never
        // disabled in this file.
        refreshButton.setImageDrawable(createStateDrawable(null, "appx_refresh_on", "appx_refresh"));
        toolbar.addView(refreshButton, new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

        openButton = new ImageButton(context);
        openButton.setOnClickListener(this);
        openButton.setBackgroundColor(Color.TRANSPARENT);
        openButton.setImageDrawable(createStateDrawable(null, "appx_out_on", "appx_out"));
        toolbar.addView(openButton, new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));

        closeButton = new ImageButton(context);
        closeButton.setOnClickListener(this);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setImageDrawable(createStateDrawable(null, "appx_exit_on", "appx_exit"));
        toolbar.addView(closeButton, new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * A StateListDrawable uses the first entry whose state set matches. A disabled button matches
     * the first entry. An enabled, unpressed one skips it and matches the not-pressed entry,
     * drawing the third argument, for example "appx_pre". Pressing an enabled button matches only
     * the last entry, drawing the second argument, for example "appx_pre_on". When normalImage is
     * null, a disabled button falls through to the same two entries.
     */
    private StateListDrawable createStateDrawable(String normalImage, String focusedImage, String pressedImage) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (normalImage != null)
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, new BitmapDrawable(getResources(), ResourceUtils.loadBitmap(normalImage, this, getResources())));
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, new BitmapDrawable(getResources(), ResourceUtils.loadBitmap(pressedImage, this, getResources())));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, new BitmapDrawable(getResources(), ResourceUtils.loadBitmap(focusedImage, this, getResources())));
        return stateListDrawable;
    }

    /**
     * Can return null when the bitmap or drawable is missing; the constructor checks for this.
     */
    private Drawable loadBackground(String name) {
        Resources res = getResources();
        return ViewUtils.toDrawable(ResourceUtils.loadBitmap(name, this, res), res);
    }

    private WebViewClient getWebViewClient() {
        return new PageWebViewClient(this);
    }

    public interface PageListener {
        void onPageFinished(String uri, boolean title);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before dispatching on which button was tapped.
        VdsAgent.onClick(this, v);
        // Identity comparison against the stored button fields; clicks from any other view are
        // ignored.
        if (v == prevButton)
            goBack(v);
        else if (v == nextButton)
            goForward(v);
        else if (v == refreshButton)
            reload(v);
        else if (v == openButton)
            openInBrowser(v);
        else if (v == closeButton)
            closeActivity(v);
    }

    /**
     * At the start of the history this does nothing.
     */
    protected void goBack(View view) {
        if (webView.canGoBack())
            webView.goBack();
    }

    /**
     * At the end of the history this does nothing.
     */
    protected void goForward(View view) {
        if (webView.canGoForward())
            webView.goForward();
    }

    protected void reload(View view) {
        webView.reload();
    }

    /**
     * Hands the current page to whatever app handles ACTION_VIEW. Nothing happens if no page has a
     * URL yet, and the exception is swallowed if no app can open it.
     */
    protected void openInBrowser(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = webView.getUrl();
        if (url == null)
            return;
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device can show this link.
        }
    }

    /**
     * Throws ClassCastException if the view was built with a non-Activity context.
     */
    protected void closeActivity(View view) {
        ((Activity) context).finish();
    }

}
