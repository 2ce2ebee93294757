package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.valnoza.base.ActivityStack;
import com.valnoza.host.AppHost;
import com.valnoza.ui.activity.webview.WebViewActivity;
import com.valnoza.ui.event.other.JPushEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 49 (open a page from a link): a link that opens the app from outside (a yi23app:// link, which the manifest
 * hands to the launcher activity) goes on to MainActivity as an https link, which opens the linked page (link 42, a topic
 * page). Checked path: a link without a page type opens as a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkOpenJobTest {

    @Test
    public void outsideLinkOpensItsPageThroughTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        new AppHost(null); // backend and permissions; the app itself is not running
        shadowOf(app).clearNextStartedActivities();
        Activity running;
        while ((running = ActivityStack.findByClassName(MainActivity.class.getName())) != null) {
            ActivityStack.remove(running);
        }
        DefaultInfoPrefs.getInstance().putBoolean("AGREEMENTPOPUP", true);
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
        // The link as a browser sends it: Android resolves it through the app's manifest to the activity that takes it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yi23app://www.shop.example?jumpNativeType=42"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo taker = app.getPackageManager().resolveActivity(link, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("the app takes yi23app: links", taker);
        assertEquals(NewWelcomeActivity.class.getName(), taker.activityInfo.name);
        Robolectric.buildActivity(NewWelcomeActivity.class, link.setClassName(app, taker.activityInfo.name)).setup();

        Intent opened = null;
        for (int waited = 0; opened == null && waited < 30000; waited += 200) {
            AppHost.pass(200);
            for (Intent next; opened == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                String cls = next.getComponent().getClassName();
                if (cls.equals(HomeTopicActivity.class.getName())) {
                    opened = next;
                } else if (cls.equals(MainActivity.class.getName())) {
                    JPushEvent carried = (JPushEvent) next.getSerializableExtra(JPushEvent.JPUSHEVENT);
                    assertEquals("the launcher passes the link on", 4, carried.getType());
                    assertEquals("https://www.shop.example?jumpNativeType=42", carried.getUrl());
                    Robolectric.buildActivity(MainActivity.class, next).setup();
                }
            }
        }
        assertNotNull("MainActivity opened the linked page (link 42, a topic page)", opened);
    }

    @Test
    public void linkWithoutPageTypeOpensAsWebPage() {
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        assertFalse(NoticeJumpHelper.handleJumpUrl(main, "https://www.shop.example/act/spring"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.shop.example/act/spring", next.getStringExtra("url"));
    }
}
