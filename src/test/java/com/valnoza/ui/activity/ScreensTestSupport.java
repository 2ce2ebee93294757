package com.valnoza.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valnoza.core.AppConfig;
import com.valnoza.standin.ScreensENEndpoints;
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
        ScreensENEndpoints.register();
        ScreensENEndpoints.reset();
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
