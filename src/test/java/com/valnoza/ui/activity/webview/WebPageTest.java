package com.valnoza.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valnoza.host.AppHost;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 52 (H5 pages): ActivityNavigator.openWebPage opens the web view screen, which loads the page; a link
 * marked backOldWebView=1 opens the older CommonWVActivity. Checked path: an empty address opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private Activity main;

    @Before
    public void startApp() {
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        // Started-activity intents are recorded app-wide: drop what the home page started meanwhile
        // (its first-run city picker), so the checks below see only openWebPage's.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void openWebPageLoadsTheAddress() {
        String url = StandInServer.baseUrl() + "page/about";
        ActivityNavigator.openWebPage(main, url);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        AppHost.pass(500);
        WebView web = page.webView;
        assertNotNull(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        ActivityNavigator.openWebPage(main, url + "?backOldWebView=1");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWVActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyAddressOpensNothing() {
        ActivityNavigator.openWebPage(main, "");
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
