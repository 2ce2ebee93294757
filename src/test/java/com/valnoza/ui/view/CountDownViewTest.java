package com.valnoza.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The flash-sale countdown shows hours, minutes and seconds and goes down once a second to 00:00:00. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountDownViewTest {

    private static String shown(CountDownView view) {
        return ((TextView) view.getChildAt(0)).getText() + ":" + ((TextView) view.getChildAt(2)).getText() + ":"
                + ((TextView) view.getChildAt(4)).getText();
    }

    @Test
    public void countsDownToZero() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        view.setTimeText(3725);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:02:05", shown(view));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:02:04", shown(view));

        view.setStopTime(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:02", shown(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:00", shown(view));
        assertEquals(0, view.getSecondsLeft());
    }

    @Test
    public void stoppedCountdownHoldsItsTime() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        view.setTimeText(10);
        shadowOf(Looper.getMainLooper()).idle();
        view.stopCountDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:10", shown(view));
    }
}
