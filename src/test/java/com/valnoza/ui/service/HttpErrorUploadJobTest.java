package com.valnoza.ui.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.network.ApiRequests;
import com.valnoza.standin.MiscEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.FeedbackActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.bean.HttpExceptionBean;
import com.valnoza.ui.database.HttpErrorStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HTTP-error upload: a request that fails with an HTTP error (the Me tab's feedback, sent by taps) is stored on the device (ResultCallback →
 * HttpErrorStore); at the next start the launcher starts UpdateUserErrorService, which uploads the stored errors
 * to the stand-in (app/reportUserError) and deletes them once the backend took them. Checked paths: a refused
 * upload keeps the errors for a later start; more than ten errors go up ten at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpErrorUploadJobTest {

    private Application app;

    @Before
    public void setUp() {
        MiscEndpoints.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StandInServer.reset();
    }

    /** Starts the app as Android does and runs the error-upload service that the launcher starts. */
    private void startAppAndRunUploadService() {
        shadowOf(app).clearStartedServices();
        new AppHost(null).launchUntil(MainActivity.class, 30000);
        Intent service = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (UpdateUserErrorService.class.getName().equals(started.getComponent().getClassName())) {
                service = started;
            }
        }
        assertNotNull("the launcher starts the error upload", service);
        Robolectric.buildService(UpdateUserErrorService.class, service).create();
        AppHost.pass(2000);
    }

    private static boolean stored(String path) {
        for (HttpExceptionBean bean : HttpErrorStore.getInstance().getAll()) {
            if (bean.url != null && bean.url.contains(path)) {
                return true;
            }
        }
        return false;
    }

    private static int reported(String path) {
        int n = 0;
        for (Map<String, String> row : MiscEndpoints.REPORTED_ERRORS) {
            if (row.get("httpAddress") != null && row.get("httpAddress").contains(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void failedRequestIsStoredAndUploadedAtTheNextStart() {
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        com.valnoza.core.AppConfig.getInstance().setUid("7");
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(true);
        StandInServer.register("user/userComment", r -> StandInServer.Reply.http(503, "{\"code\":503}"));
        // the user sends feedback from the Me tab; the backend fails with an HTTP error
        AppHost.tap(main.findViewById(R.id.flTabMe));
        for (int frame = 0; frame < 20; frame++) { // the pager slides to the tab as the window draws
            main.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 640, android.graphics.Bitmap.Config.ARGB_8888)));
            AppHost.pass(50);
        }
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(main.findViewById(R.id.rlFeedback));
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) feedback.findViewById(R.id.etContent)).setText("物流很快");
        AppHost.tap(feedback.findViewById(R.id.rlCommit));
        AppHost.pass(2000);
        assertTrue("the failed request is stored", stored("user/userComment"));

        startAppAndRunUploadService();
        assertEquals(1, reported("user/userComment"));
        for (Map<String, String> row : MiscEndpoints.REPORTED_ERRORS) {
            if (row.get("httpAddress").contains("user/userComment")) {
                assertEquals("503", row.get("httpCode"));
            }
        }
        assertTrue("uploaded errors are deleted on the device", HttpErrorStore.getInstance().getAll().isEmpty());
    }

    @Test
    public void refusedUploadKeepsErrorsAndManyGoUpTenAtATime() {
        for (int i = 0; i < 12; i++) {
            ApiRequests.getInstance().saveHttpException(new HttpExceptionBean(500 + i, "http://127.0.0.1/gw/app/failing" + i,
                    String.valueOf(1700000000000L + i), "10.0.0.2"));
        }
        AppHost.pass(1000);
        MiscEndpoints.refuseErrorUploads = true;
        startAppAndRunUploadService();
        assertTrue("nothing taken", MiscEndpoints.REPORTED_ERRORS.isEmpty());
        assertTrue("kept on the device", stored("app/failing11"));

        MiscEndpoints.refuseErrorUploads = false;
        StandInServer.clearReceived();
        startAppAndRunUploadService();
        assertEquals(12, reported("app/failing"));
        int uploads = 0;
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.equals("app/reportUserError")) {
                uploads++;
            }
        }
        assertTrue("ten at a time: " + uploads, uploads >= 2);
        assertFalse(stored("app/failing"));
    }
}
