package com.fentenor.adhocsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fentenor.ExperimentFlags2;
import com.fentenor.ServerConfig;
import com.fentenor.config.AdhocConfigBuilder;
import com.fentenor.server.AdhocServer;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The A/B SDK asks its server for this client's experiment flags: with the server down the app's
 * defaults apply; with it up the client gets the flags of its variant (saved for later reads);
 * when the server fails again the saved flags stay. Tracked events reach the server stamped with
 * the client and its experiments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdhocTrackerFlagTest {
    private AdhocServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ServerConfig.SERVER_URL_PROPERTY);
        AdhocTracker.sAdhocContext = null;
    }

    private static ExperimentFlags fetch() throws InterruptedException {
        final AtomicReference<ExperimentFlags> got = new AtomicReference<ExperimentFlags>();
        assertTrue(AdhocTracker.asyncGetFlag(5000, new OnAdHocReceivedData() {
            @Override
            public void onReceivedData(ExperimentFlags flags) {
                got.set(flags);
            }
        }));
        for (int i = 0; i < 200 && got.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("flags delivered", got.get());
        return got.get();
    }

    @Test
    public void fetchesFlagsAndFallsBackToDefaults() throws Exception {
        ServerSocket free = new ServerSocket(0);
        String downUrl = "http://127.0.0.1:" + free.getLocalPort();
        free.close();
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, downUrl);

        AdhocTracker.sAdhocContext = null;
        AdhocTracker.init(new AdhocConfigBuilder().context(RuntimeEnvironment.getApplication())
                .appKey("app-key").clientId("user-42").addCustom("city", "Hangzhou").build());

        // Server down, nothing saved: the caller's defaults.
        ExperimentFlags none = fetch();
        assertEquals(Boolean.FALSE, none.getFlag("collectedAUserInfoV1", false));
        assertEquals(Integer.valueOf(7), none.getFlag("isEnterCainiao", 7));

        server = new AdhocServer(new JSONObject("{\"experiments\":[{\"id\":\"login-form\",\"traffic\":100,"
                + "\"audience\":{\"city\":\"Hangzhou\"},\"variants\":[{\"name\":\"B\",\"weight\":1,"
                + "\"flags\":{\"collectedAUserInfoV1\":true,\"isEnterCainiao\":1}}]},"
                + "{\"id\":\"other-city\",\"traffic\":100,\"audience\":{\"city\":\"Beijing\"},"
                + "\"variants\":[{\"name\":\"A\",\"flags\":{\"Brand_BannerShow\":false}}]}]}"));
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, server.start(0));

        ExperimentFlags flags = fetch();
        assertEquals(Boolean.TRUE, flags.getFlag("collectedAUserInfoV1", false));
        assertEquals(Integer.valueOf(1), flags.getFlag("isEnterCainiao", 0));
        assertEquals(Boolean.TRUE, flags.getFlag("Brand_BannerShow", true));   // not in that audience
        assertEquals(Boolean.TRUE, AdhocTracker.getFlag("collectedAUserInfoV1", false));

        assertTrue(AdhocTracker.track("Add_To_ClosetBox", 1));
        assertTrue(ExperimentFlags2.flushNow());
        boolean seen = false;
        for (JSONObject event : server.getEvents()) {
            if ("Add_To_ClosetBox".equals(event.optString("event"))) {
                seen = true;
                assertEquals("user-42", event.optString("client_id"));
                assertTrue(event.optJSONArray("experiment_ids").toString().contains("login-form"));
            }
        }
        assertTrue("event reported", seen);

        // Server fails again: the flags saved from the last answer stay in force.
        server.stop();
        ExperimentFlags saved = fetch();
        assertEquals(Integer.valueOf(1), saved.getFlag("isEnterCainiao", 0));
    }
}
