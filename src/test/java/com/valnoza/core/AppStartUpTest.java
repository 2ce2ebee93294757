package com.valnoza.core;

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
 * YiApplication, which in the main process runs the cold-start initialisation (every SDK, and the
 * default EventBus with the subscriber index).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartUpTest {

    @Test
    public void coldStartRunsTheInitialisation() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SampleApplication);
        assertSame(app, YiApplication.getInstance());
        assertTrue(CommonUtils.isMainProcess(app));

        // initAll installed the default EventBus with the subscriber index: a second one is refused
        try {
            EventBus.builder().installDefaultEventBus();
            fail("the start-up should have installed the default EventBus");
        } catch (EventBusException expected) {
        }
    }
}
