package com.valnoza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.valnoza.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts as Android starts it: the manifest's SampleApplication (Tinker) hands on to
 * YiApplication, which in the main process runs the cold-start initialisation (session reset,
 * then every SDK and the indexed default EventBus).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartUpTest {

    @Test
    public void coldStartRunsTheInitialisation() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SampleApplication);
        assertSame(app, YiApplication.getInstance());
        assertTrue(CommonUtils.isMainProcess(app));

        // resetSessionState cleared the per-session city and host
        assertEquals("", AppConfig.getInstance().getCurrentCity());
        assertEquals("", AppConfig.getInstance().getApiHost());

        // initAll installed the default EventBus with the subscriber index: a second one is refused
        try {
            EventBus.builder().installDefaultEventBus();
            fail("the start-up should have installed the default EventBus");
        } catch (EventBusException expected) {
        }
    }
}
