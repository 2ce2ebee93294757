package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.SettingWishSearchEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settings, from the Me tab's settings entry: the version check offers the stand-in's newer build, whose
 * download ends with the install button (a failed download closes its dialog); the wish list is cleared after the
 * user confirms (a second clear, with nothing left, shows the server's refusal); log out ends the session and closes
 * the screen, and signed out the wish list can't be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    private Activity main;
    private SettingActivity settings;

    @Before
    public void openSettings() {
        SettingWishSearchEndpoints.reset();
        main = MeTabSupport.launch("7");
        settings = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlSetting), SettingActivity.class);
    }

    @Test
    public void versionCheckOffersTheNewerBuildAndDownloadsIt() {
        AppHost.tap(settings.findViewById(R.id.llVersion));
        AppHost.pass(1500);
        assertEquals("no newer build: up to date", settings.getString(R.string.yies_update_new), AccountJobsSupport.latestToast());

        serveNewerBuild();
        AppHost.tap(settings.findViewById(R.id.llVersion));
        AppHost.pass(1500);
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue("update dialog shown", update.isShowing());
        AppHost.tap(update.getActionButton(DialogAction.POSITIVE));
        AppHost.pass(3000);
        View install = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
        assertTrue("download done: the install button shows", install.isShown() && install.getHeight() > 0);
    }

    /** The device's storage is mounted with room for the download (the updater wants 100 MB free); the server offers a newer build. */
    private static void serveNewerBuild() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        SettingWishSearchEndpoints.latestVersionCode = Integer.MAX_VALUE;
        SettingWishSearchEndpoints.APKS.put(Integer.MAX_VALUE, "a newer build".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The build is gone from the server when the user takes the update: the download fails and its dialog goes. */
    @Test
    public void failedDownloadClosesItsDialog() {
        serveNewerBuild();
        AppHost.tap(settings.findViewById(R.id.llVersion));
        AppHost.pass(1500);
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        SettingWishSearchEndpoints.APKS.clear();
        AppHost.tap(update.getActionButton(DialogAction.POSITIVE));
        MaterialDialog download = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue("the download dialog opened", download != update);
        AppHost.pass(3000);
        assertTrue("the failed download's dialog is gone", !download.isShowing());
    }

    @Test
    public void clearWishEmptiesTheServerListAfterConfirmingThenIsRefused() {
        for (String expected : new String[]{"已清空 3 件心愿", "心愿单已经是空的"}) {
            AppHost.tap(settings.findViewById(R.id.llClearWish));
            AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
            AppHost.pass(1500);
            assertEquals(expected, AccountJobsSupport.latestToast());
        }
        assertEquals(0, SettingWishSearchEndpoints.WISHES.get("7").size());
    }

    @Test
    public void logOutEndsTheSessionAndClosesSettings() {
        assertEquals("the page's title", "设置", MeTabSupport.read(settings.findViewById(R.id.tvSettingEN)));
        assertEquals(settings.getString(R.string.yies_setting_login_out), MeTabSupport.read(settings.findViewById(R.id.btnLogin)));
        AppHost.tap(settings.findViewById(R.id.btnLogin));
        assertTrue("logged out", !AppConfig.getInstance().isLoggedIn());
        assertEquals("the user is forgotten", "0", AppConfig.getInstance().getUid());
        assertTrue("settings closed", settings.isFinishing());

        // signed out, clearing the wish list clears no one's wishes
        settings = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlSetting), SettingActivity.class);
        AppHost.tap(settings.findViewById(R.id.llClearWish));
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppHost.pass(1500);
        assertEquals("请先登录", AccountJobsSupport.latestToast());
    }
}
