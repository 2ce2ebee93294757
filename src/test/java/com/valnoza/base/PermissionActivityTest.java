package com.valnoza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.valnoza.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * performCodeWithPermission: a granted permission runs the code at once; a missing one is asked
 * for, and a refusal reaches noPermission with the refused permission (also as "never ask again",
 * since no rationale is due).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionActivityTest {

    private static class Recorder implements PermissionCallback {
        List<String> granted;
        List<String> denied;
        List<String> deniedForever;
        Boolean permanently;

        @Override
        public void hasPermission(List<String> permissions) {
            granted = new ArrayList<>(permissions);
        }

        @Override
        public void noPermission(List<String> results, List<String> rationale, Boolean deniedThisTime) {
            denied = new ArrayList<>(results);
            deniedForever = new ArrayList<>(rationale);
            permanently = deniedThisTime;
        }
    }

    private PermissionActivity start() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void grantedPermissionRunsTheCodeAtOnce() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity activity = start();
        Recorder recorder = new Recorder();

        activity.performCodeWithPermission("camera", 7, new String[]{Manifest.permission.CAMERA}, recorder);

        assertEquals(1, recorder.granted.size());
        assertEquals(Manifest.permission.CAMERA, recorder.granted.get(0));
        assertNull(recorder.denied);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void refusedPermissionReachesNoPermission() {
        PermissionActivity activity = start();
        Recorder recorder = new Recorder();

        activity.performCodeWithPermission("location", 500,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, recorder);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(500, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertNull(recorder.granted);

        activity.onRequestPermissionsResult(500, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertNull(recorder.granted);
        assertEquals(1, recorder.denied.size());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, recorder.denied.get(0));
        assertEquals(recorder.denied, recorder.deniedForever);
        assertTrue(recorder.permanently);
    }
}
