package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsNoticeAvatarEndpoints;
import com.valnoza.standin.ScreensOREndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 41 (edit profile): the profile page (opened as NewPersonLookActivity's edit button opens it) saves a new
 * nickname on the stand-in, and a new avatar picked from the album is cropped and uploaded. Checked path: an empty nickname is refused on the screen and nothing is sent.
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
    public void birthdaySetOnceIsKeptAndShown() {
        main.findViewById(R.id.flTabMe).performClick(); // the Me tab keeps the stand-in's user info
        AppHost.pass(2000);
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.civAvatar).performClick(); // the user's own home page, then its edit button
        NewPersonLookActivity home = ScreensTestSupport.follow(main, NewPersonLookActivity.class);
        home.findViewById(R.id.ivPersonInfoEdit).performClick();
        PersonInfoActivity screen = ScreensTestSupport.follow(home, PersonInfoActivity.class);
        screen.findViewById(R.id.rlBirthday).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("birthday picker shown", picker != null && picker.isShowing());
        ((com.valnoza.widget.wheelview.LoopView) picker.findViewById(R.id.lvMonth)).setCurrentPosition(4);
        ((com.valnoza.widget.wheelview.LoopView) picker.findViewById(R.id.lvDay)).setCurrentPosition(19);
        picker.findViewById(R.id.tvOK).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(2000);
        screen.finish();

        // The Me tab reloads the user from the stand-in: the profile shows the birthday kept there and refuses a change.
        main.findViewById(R.id.flTabHome).performClick();
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        screen = Robolectric.buildActivity(PersonInfoActivity.class, new Intent(main, PersonInfoActivity.class)).setup().get();
        assertEquals("1996-5-20", screen.birthdayView.getText().toString());
        screen.findViewById(R.id.rlBirthday).performClick();
        assertEquals(screen.getString(R.string.yies_birthday_cannot_modify), AccountJobsSupport.latestToast());
    }

    @Test
    public void nicknameChangedShowsOnMePage() {
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the tab opened on its own
        }
        main.findViewById(R.id.tvNickName).performClick();
        NewPersonLookActivity home = ScreensTestSupport.follow(main, NewPersonLookActivity.class);
        home.findViewById(R.id.ivPersonInfoEdit).performClick();
        PersonInfoActivity screen = ScreensTestSupport.follow(home, PersonInfoActivity.class);
        screen.findViewById(R.id.rlMeNickname).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.etInput)).setText("Lily");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(2000);
        assertFalse(dialog.isShowing());
        screen.finish();
        home.finish();

        // The Me tab reloads the user from the stand-in and shows the nickname kept there.
        main.findViewById(R.id.flTabHome).performClick();
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        assertEquals("Lily", ((android.widget.TextView) main.findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void professionRowOpensItsListAndSendsTheChoice() {
        Intent intent = new Intent(main, PersonInfoActivity.class);
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
        screen.findViewById(R.id.rlProfession).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("profession list shown", dialog.isShowing());
        android.widget.ListView list = dialog.findViewById(R.id.lv);
        assertEquals(7, list.getAdapter().getCount());
        com.valnoza.standin.StandInServer.clearReceived();
        list.performItemClick(null, 2, 2);
        AppHost.pass(1500);
        assertFalse(dialog.isShowing());
        boolean sent = false;
        for (com.valnoza.standin.StandInServer.Request r : com.valnoza.standin.StandInServer.received()) {
            sent |= r.path.endsWith("user/updateUserBaseInfo");
        }
        assertTrue("the chosen profession is sent", sent);
    }

    @Test
    public void emptyNicknameIsRefused() {
        MaterialDialog dialog = openNicknameDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(1000);
        assertEquals(null, ScreensOREndpoints.nickname("7"));
        assertTrue("dialog stays for another try", dialog.isShowing());
    }

    @Test
    public void albumPictureIsCroppedAndUploadedAsAvatar() throws Exception {
        JobsNoticeAvatarEndpoints.reset();
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class, new Intent(main, PersonInfoActivity.class)).setup().get();
        screen.findViewById(R.id.rlMePhoto).performClick();
        AppHost.pass(200);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick(); // the album
        AppHost.pass(500);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), album.getComponent().getClassName());
        java.io.File photo = java.io.File.createTempFile("avatar", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 160, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add("file:" + photo.getAbsolutePath());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("path", paths));

        Intent cropping = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropping.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropping).setup().get();
        for (int i = 0; i < 50 && ((ImageView) crop.cropImageView.getChildAt(0)).getDrawable() == null; i++) {
            AppHost.pass(200); // the picture loads in the background
        }
        crop.findViewById(R.id.btnOk).performClick();
        for (int i = 0; i < 50 && !crop.isFinishing(); i++) {
            AppHost.pass(200); // the framed part is written in the background
        }
        shadowOf(screen).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHost.pass(2000);
        byte[] sent = JobsNoticeAvatarEndpoints.pictureOf("7", "0");
        assertNotNull("avatar uploaded as user 7's, image type 0", sent);
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("image");
        assertTrue("the cropped picture's bytes", java.util.Arrays.equals(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(java.net.URI.create(cropped))), sent));
        assertTrue("a JPEG", sent.length > 2 && (sent[0] & 0xFF) == 0xFF && (sent[1] & 0xFF) == 0xD8);
    }
}
