package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.NoticeAvatarEndpoints;
import com.valnoza.standin.ProductOrderRefundEndpoints;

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
 * Edit profile, from the Me tab's nickname, the user page's edit button: the profile saves a new nickname on
 * the stand-in (the Me tab then shows it), and a new avatar picked from the album is cropped and uploaded. Checked
 * paths: an empty nickname is refused and nothing is sent; a birthday once set is kept and can't be changed.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoScreenTest {

    private Activity main;
    private PersonInfoActivity screen;

    @Before
    public void openProfile() {
        ProductOrderRefundEndpoints.reset();
        main = MeTabSupport.launch("7");
        NewPersonLookActivity home = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.tvNickName), NewPersonLookActivity.class);
        screen = MeTabSupport.tapTo(home.findViewById(R.id.ivPersonInfoEdit), PersonInfoActivity.class);
    }

    private MaterialDialog nicknameDialog(String typed) {
        AppHost.tap(screen.findViewById(R.id.rlMeNickname));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.etInput)).setText(typed);
        AppHost.tap(dialog.getActionButton(DialogAction.POSITIVE));
        AppHost.pass(1000);
        return dialog;
    }

    @Test
    public void nicknameChangedShowsOnMePage() {
        assertFalse(nicknameDialog("Lily").isShowing());
        // The Me tab reloads the user from the stand-in and shows the nickname kept there.
        assertEquals("Lily", MeTabSupport.read(MeTabSupport.me(main).findViewById(R.id.tvNickName)));
    }

    @Test
    public void emptyNicknameIsRefused() {
        assertTrue("dialog stays for another try", nicknameDialog("").isShowing());
        assertEquals(null, ProductOrderRefundEndpoints.nickname("7"));
    }

    @Test
    public void birthdaySetOnceIsKeptAndShown() {
        pickBirthday(4, 19);
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppHost.pass(1000);
        screen.finish();

        // The Me tab reloads the user from the stand-in: the profile shows the birthday kept there and refuses a change.
        NewPersonLookActivity home = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.tvNickName), NewPersonLookActivity.class);
        screen = MeTabSupport.tapTo(home.findViewById(R.id.ivPersonInfoEdit), PersonInfoActivity.class);
        assertEquals("1996-5-20", MeTabSupport.read(screen.birthdayView));
        AppHost.tap(screen.findViewById(R.id.rlBirthday));
        assertEquals(screen.getString(R.string.yies_birthday_cannot_modify), AccountJobsSupport.latestToast());
    }

    @Test
    public void february30IsTakenAsTheMonthsLastDay() {
        pickBirthday(1, 29);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("1996-2-29", confirm.getTitleView().getText().toString());
        AppHost.tap(confirm.getActionButton(DialogAction.POSITIVE));
        AppHost.pass(1000);
        assertEquals("1996-2-29", MeTabSupport.read(screen.birthdayView));
    }

    /** The user opens the birthday picker, turns its month and day wheels to the positions given and taps OK. */
    private void pickBirthday(int monthPosition, int dayPosition) {
        AppHost.tap(screen.findViewById(R.id.rlBirthday));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((com.valnoza.widget.wheelview.LoopView) picker.findViewById(R.id.lvMonth)).setCurrentPosition(monthPosition);
        ((com.valnoza.widget.wheelview.LoopView) picker.findViewById(R.id.lvDay)).setCurrentPosition(dayPosition);
        AppHost.tap(picker.findViewById(R.id.tvOK));
    }

    @Test
    public void albumPictureIsCroppedAndUploadedAsAvatar() throws Exception {
        NoticeAvatarEndpoints.reset();
        AppHost.tap(screen.findViewById(R.id.rlMePhoto));
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1)); // the album
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), album.getComponent().getClassName());
        // the album screen hands back the picture the user picked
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
        AppHost.tap(crop.findViewById(R.id.btnOk));
        for (int i = 0; i < 50 && !crop.isFinishing(); i++) {
            AppHost.pass(200); // the framed part is written in the background
        }
        shadowOf(screen).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHost.pass(2000);
        byte[] sent = NoticeAvatarEndpoints.pictureOf("7", "0");
        assertNotNull("avatar uploaded as user 7's, image type 0", sent);
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("image");
        assertTrue("the cropped picture's bytes", java.util.Arrays.equals(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(java.net.URI.create(cropped))), sent));
    }
}
