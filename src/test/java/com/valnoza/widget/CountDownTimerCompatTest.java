package com.valnoza.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's countdown ticks once a second with the time left, then finishes; a cancelled one goes quiet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountDownTimerCompatTest {

    private final List<Long> ticks = new ArrayList<>();
    private boolean finished;

    private CountDownTimerCompat timer(long total, long interval) {
        return new CountDownTimerCompat(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        };
    }

    @Test
    public void ticksEachSecondThenFinishes() {
        CountDownTimerCompat started = timer(3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ticks.size());
        assertEquals(3000L, (long) ticks.get(0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(3, ticks.size());
        assertEquals(2000L, (long) ticks.get(1));
        assertEquals(1000L, (long) ticks.get(2));
        assertFalse(finished);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(finished);
        assertEquals(3, ticks.size());
        started.cancel();
    }

    @Test
    public void cancelStopsTheTicks() {
        CountDownTimerCompat started = timer(5000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        started.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(1, ticks.size());
        assertFalse(finished);
    }
}
