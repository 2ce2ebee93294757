package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensOREndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 41 (edit profile): the profile page (opened as NewPersonLookActivity's edit button opens it) saves a new
 * nickname on the stand-in. Checked path: an empty nickname is refused on the screen and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoScreenTest {

    private Activity main;

    @Before
    public void startApp() {
        ScreensOREndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    private MaterialDialog openNicknameDialog() {
        Intent intent = new Intent(main, PersonInfoActivity.class);
        intent.putExtra("showDialogType", 0);
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
        screen.findViewById(R.id.rlMeNickname).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void nicknameReachesBackend() {
        MaterialDialog dialog = openNicknameDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.etInput)).setText("Lily");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(2000);
        assertEquals("Lily", ScreensOREndpoints.nickname());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyNicknameIsRefused() {
        MaterialDialog dialog = openNicknameDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(1000);
        assertEquals("小橱", ScreensOREndpoints.nickname());
        assertTrue("dialog stays for another try", dialog.isShowing());
    }
}
