package com.valnoza.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valnoza.core.AppConfig;
import com.valnoza.standin.NoticeTopicLoginEndpoints;
import com.valnoza.standin.StandInServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Shared steps of the E–N screen tests: the stand-in backend, a host screen to navigate from, and
 * waiting for the app's background requests to land on the main thread.
 */
final class ScreensTestSupport {

    private ScreensTestSupport() {
    }

    /** Starts the stand-in backend with the endpoints of these screens and fresh data. */
    static void startBackend() {
        NoticeTopicLoginEndpoints.register();
        NoticeTopicLoginEndpoints.reset();
        StandInServer.start();
    }

    /** A signed-in user, as the app keeps it after a login. */
    static void signIn(String uid) {
        AppConfig.getInstance().setUid(uid);
        AppConfig.getInstance().setLoggedIn(true);
    }

    /** A plain screen to start the app's navigation from. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen that the app's navigation just started from host, created and resumed. */
    static <T extends Activity> T follow(Activity host, Class<T> expected) {
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Whether the screen under root, laid out on a 1080x1920 screen, shows a text view holding the text. */
    static boolean showsText(android.view.View root, String text) {
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return holdsText(root, text);
    }

    private static boolean holdsText(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holdsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (the app's replies arrive from a worker thread). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time; backend got " + StandInServer.received());
    }
}
