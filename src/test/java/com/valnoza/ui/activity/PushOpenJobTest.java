package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.valnoza.base.ActivityStack;
import com.valnoza.host.AppHost;
import com.valnoza.standin.MiscEndpoints;
import com.valnoza.ui.event.other.JPushEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receive a push and open its target: JPush's broadcasts reach the app's receiver (JGPushReceiver) through
 * its manifest registration. The registration id is kept and sent to the stand-in; an opened notification goes,
 * as a JPushEvent, to the running MainActivity (which opens the product) or, on a cold start, through the launcher
 * to MainActivity (which opens the linked page). Checked paths: a notification with malformed extras opens nothing;
 * one of an unknown type brings the app forward and opens no page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenJobTest {

    private Application app;

    @Before
    public void setUp() {
        MiscEndpoints.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private static Intent jpush(String action, String extraJson) {
        Intent intent = new Intent(action);
        intent.addCategory("com.valnoza");
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.EXTRA", extraJson);
        extras.putString("cn.jpush.android.ALERT", "新品上架");
        intent.putExtras(extras);
        return intent;
    }

    @Test
    public void registrationIdIsKeptAndSentToTheBackend() {
        new AppHost(null).launchUntil(MainActivity.class, 30000);
        Intent registered = new Intent("cn.jpush.android.intent.REGISTRATION");
        registered.addCategory("com.valnoza");
        registered.putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a8b2c3d");
        app.sendBroadcast(registered);
        AppHost.pass(2000);
        assertEquals("1a0018970a8b2c3d", DefaultInfoPrefs.getInstance().getString("jpush_registration_id"));
        assertEquals("1a0018970a8b2c3d", MiscEndpoints.PUSH_IDS.get("0"));
    }

    @Test
    public void openedPushShowsItsProductInTheRunningApp() {
        MainActivity main = (MainActivity) new AppHost(null).launchUntil(MainActivity.class, 30000);
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":2,\"productId\":\"101\"}"));
        AppHost.pass(200);
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertNotNull("the receiver brings MainActivity forward", toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        JPushEvent event = (JPushEvent) toMain.getSerializableExtra(JPushEvent.JPUSHEVENT);
        assertEquals(2, event.getType());

        main.onNewIntent(toMain);
        AppHost.pass(500);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertNotNull("MainActivity opened the product", detail);
        assertEquals(101, detail.getIntExtra("productid", 0));
    }

    @Test
    public void openedPushOnAColdStartGoesThroughTheLauncher() {
        new AppHost(null); // backend and permissions; the app itself is not running
        shadowOf(app).clearNextStartedActivities();
        Activity running;
        while ((running = ActivityStack.findByClassName(MainActivity.class.getName())) != null) {
            ActivityStack.remove(running);
        }
        DefaultInfoPrefs.getInstance().putBoolean("AGREEMENTPOPUP", true);
        DefaultInfoPrefs.getInstance().putBoolean("ledVideo", true);
        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"type\":1,\"url\":\"https://www.shop.example?jumpNativeType=42\"}"));
        AppHost.pass(200);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(NewWelcomeActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(NewWelcomeActivity.class, launch).setup();
        // The app goes on to MainActivity (other screens of a first start, e.g. the city picker, are left alone),
        // until it opens a topic page.
        Intent opened = null;
        for (int waited = 0; opened == null && waited < 30000; waited += 200) {
            AppHost.pass(200);
            for (Intent next; opened == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                String cls = next.getComponent().getClassName();
                if (cls.equals(HomeTopicActivity.class.getName())) {
                    opened = next;
                } else if (cls.equals(MainActivity.class.getName())) {
                    JPushEvent carried = (JPushEvent) next.getSerializableExtra(JPushEvent.JPUSHEVENT);
                    assertEquals("the launcher passes the push on", 1, carried.getType());
                    Robolectric.buildActivity(MainActivity.class, next).setup();
                }
            }
        }
        assertNotNull("MainActivity opened the push's page (link 42, a topic page)", opened);
    }

    @Test
    public void malformedOrUnknownPushesOpenNoPage() {
        MainActivity main = (MainActivity) new AppHost(null).launchUntil(MainActivity.class, 30000);
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", "not json"));
        AppHost.pass(200);
        assertNull("malformed extras: nothing opened", shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":9}"));
        AppHost.pass(200);
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertNull(toMain.getSerializableExtra(JPushEvent.JPUSHEVENT));
        main.onNewIntent(toMain);
        AppHost.pass(500);
        assertNull("no page for an unknown push", shadowOf(main).getNextStartedActivity());
    }
}
