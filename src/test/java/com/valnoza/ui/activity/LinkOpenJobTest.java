package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.ui.activity.webview.WebViewActivity;
import com.valnoza.ui.event.other.JPushEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Open a page from a link: a link that opens the app from outside (a yi23app:// link, which the manifest
 * hands to the launcher activity) goes on to MainActivity as an https link, which opens the linked page (link 42, a topic
 * page). Checked path: a link without a page type opens as a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkOpenJobTest {

    /** The link as a browser sends it, taken by the app's launcher; the page that MainActivity then opens. */
    private static Intent openFromOutside(String link, Class<? extends Activity> page) {
        return openFromOutside(link, NewWelcomeActivity.class, page, null);
    }

    /** As above, the link taken by the activity whose filter the manifest gives for its scheme, for a user signed in before (uid) or nobody (null). */
    @SuppressWarnings("unchecked")
    private static Intent openFromOutside(String link, Class<? extends Activity> takerClass, Class<? extends Activity> page, String uid) {
        Application app = RuntimeEnvironment.getApplication();
        new AppHost(null); // backend and permissions; the app itself is not running
        if (uid != null) {
            AppConfig.getInstance().setUid(uid);
            AppConfig.getInstance().setLoggedIn(true);
        }
        shadowOf(app).clearNextStartedActivities();
        DefaultInfoPrefs.getInstance().putBoolean("AGREEMENTPOPUP", true);
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
        // Android resolves the link through the app's manifest to the activity that takes it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo taker = app.getPackageManager().resolveActivity(view, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(takerClass.getName(), taker.activityInfo.name);
        try {
            Robolectric.buildActivity((Class<? extends Activity>) Class.forName(taker.activityInfo.name),
                    view.setClassName(app, taker.activityInfo.name)).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        for (int waited = 0; waited < 30000; waited += 200) {
            AppHost.pass(200);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                String cls = next.getComponent().getClassName();
                if (cls.equals(page.getName())) {
                    return next;
                } else if (cls.equals(MainActivity.class.getName())) {
                    JPushEvent carried = (JPushEvent) next.getSerializableExtra(JPushEvent.JPUSHEVENT);
                    assertEquals("the launcher passes the link on", 4, carried.getType());
                    Robolectric.buildActivity(MainActivity.class, next).setup();
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " opened");
    }

    @Test
    public void outsideLinkOpensItsPageThroughTheLauncher() {
        Intent opened = openFromOutside("yi23app://www.shop.example?jumpNativeType=42", HomeTopicActivity.class);
        HomeTopicActivity topics = Robolectric.buildActivity(HomeTopicActivity.class, opened).setup().get();
        AppHost.pass(2000);
        assertTrue("the topic page lists its topics", ScreensTestSupport.showsText(topics.getWindow().getDecorView(), "专题 1"));
    }

    /**
     * A shopapp:// link, which the manifest hands to WelcomeActivity, opens its page through MainActivity too; on the
     * way, a signed-in user's info kept on the device is refreshed from the backend.
     */
    @Test
    public void shopappLinkOpensItsPageThroughWelcome() {
        UserPrefs.getInstance().putString("nickname", "旧昵称");
        Intent opened = openFromOutside("shopapp://www.shop.example?jumpNativeType=42", WelcomeActivity.class, HomeTopicActivity.class, "7");
        assertEquals("用户7", UserPrefs.getInstance().getString("nickname"));
        assertEquals("VAL7", UserPrefs.getInstance().getString("invitation_code"));
        HomeTopicActivity topics = Robolectric.buildActivity(HomeTopicActivity.class, opened).setup().get();
        AppHost.pass(2000);
        assertTrue("the topic page lists its topics", ScreensTestSupport.showsText(topics.getWindow().getDecorView(), "专题 1"));
    }

    @Test
    public void linkWithoutPageTypeOpensAsWebPage() {
        Intent opened = openFromOutside("yi23app://www.shop.example/act/spring", WebViewActivity.class);
        assertEquals("https://www.shop.example/act/spring", opened.getStringExtra("url"));
    }
}
