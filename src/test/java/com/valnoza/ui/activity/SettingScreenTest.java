package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensSZEndpoints;
import com.valnoza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 4 (settings): the settings screen that MeFragment opens checks the version against the stand-in (up to
 * date, or no newer build held: a toast; older: the update dialog, whose download of the stand-in's build ends
 * with the install button) and clears the wish list after the user confirms. Checked path: a
 * second clear, with nothing left, shows the server's refusal. Log out ends the session and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    private SettingActivity settings;

    @Before
    public void openSettings() {
        ScreensSZEndpoints.reset();
        Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        // as MeFragment's settings entry does
        settings = Robolectric.buildActivity(SettingActivity.class, new Intent(main, SettingActivity.class)).setup().get();
    }

    @Test
    public void versionCheckSaysUpToDateOrOffersTheUpdate() {
        settings.findViewById(R.id.llVersion).performClick();
        AppHost.pass(2000);
        assertEquals(settings.getString(R.string.yies_update_new), latestToast());

        ScreensSZEndpoints.latestVersionCode = Integer.MAX_VALUE;
        settings.findViewById(R.id.llVersion).performClick();
        AppHost.pass(2000);
        assertEquals("no build held: up to date", settings.getString(R.string.yies_update_new), latestToast());

        // the device's storage is mounted with room for the download (the updater wants 100 MB free)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        byte[] build = "a newer build".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ScreensSZEndpoints.APKS.put(Integer.MAX_VALUE, build);
        settings.findViewById(R.id.llVersion).performClick();
        AppHost.pass(2000);
        assertTrue("update dialog shown", ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        AppHost.pass(3000);
        MaterialDialog download = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("download done: the install button shows", android.view.View.VISIBLE,
                download.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).getVisibility());
    }

    @Test
    public void clearWishEmptiesTheServerListAfterConfirming() {
        settings.findViewById(R.id.llClearWish).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        AppHost.pass(2000);
        assertEquals("已清空 3 件心愿", latestToast());
        assertEquals(0, ScreensSZEndpoints.WISHES.get("7").size());

        settings.findViewById(R.id.llClearWish).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        AppHost.pass(2000);
        assertEquals("心愿单已经是空的", latestToast());
        assertTrue(StandInServer.received().size() > 0);
    }

    @Test
    public void logOutEndsTheSessionAndClosesSettings() {
        settings.findViewById(R.id.btnLogin).performClick();
        assertTrue("logged out", !AppConfig.getInstance().isLoggedIn());
        assertEquals("the user is forgotten", "0", AppConfig.getInstance().getUid());
        assertTrue("settings closed", settings.isFinishing());
    }

    /** The app's toasts (ToastUtils.showSlotTipToast) carry their text in a custom view, tvSlotToast. */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((android.widget.TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
