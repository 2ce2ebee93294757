package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsProfileEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 37 (post a look / review with photos): "wait to share" on the Me tab opens the review form; the items to
 * review are chosen on the stand-in's list of rented items (DressShareActivity); a picked photo and the text are
 * posted: the photo goes up through the OSS stand-in and the review, with the photo's key, reaches the stand-in,
 * which then no longer lists the item. Checked paths: no photo, or text under 11 characters, is refused on the
 * screen and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {

    private Activity main;
    private File ossDir;

    @Before
    public void startApp() throws Exception {
        JobsProfileEndpoints.reset();
        ossDir = Files.createTempDirectory("oss").toFile();
        System.setProperty("valnoza.oss.dir", ossDir.getAbsolutePath());
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first start's city picker (job 6)
        }
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    @After
    public void noOssDir() {
        System.clearProperty("valnoza.oss.dir");
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }

    /** Me tab → "wait to share" → the review form, with the first rented item chosen on the share list. */
    private CommentActivity openFormWithFirstItem() {
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        MeFragment me = fragment((FragmentActivity) main, MeFragment.class);
        assertNotNull(me);
        me.getView().findViewById(R.id.rlWaitPopularity).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        CommentActivity form = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        AppHost.pass(2000);

        form.findViewById(R.id.rlChooseToMatch).performClick();
        Intent choose = shadowOf(form).getNextStartedActivity();
        assertEquals(DressShareActivity.class.getName(), choose.getComponent().getClassName());
        DressShareActivity share = Robolectric.buildActivity(DressShareActivity.class, choose).setup().get();
        AppHost.pass(2000);
        assertEquals("rented items from the backend", 2, share.selectedList.size());
        RecyclerView list = share.findViewById(R.id.rvDressWaitingForDisplay);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llNewSuitcase).performClick();
        share.findViewById(R.id.btnSum).performClick();
        assertTrue(share.isFinishing());
        shadowOf(form).receiveResult(choose, Activity.RESULT_OK, shadowOf(share).getResultIntent());
        AppHost.pass(2000);
        return form;
    }

    /** The album returns one picture, as SelectPictureActivity does ("path": the picked pictures). */
    private void pickPhoto(CommentActivity form) throws Exception {
        File photo = File.createTempFile("look", ".jpg");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", photo);
        form.pictureSource = 1;
        form.checkPhotoPermission();
        Intent album = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add("file:" + photo.getAbsolutePath());
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("path", paths));
        AppHost.pass(200);
    }

    private boolean reviewSent() {
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.equals("ms/content/v1/user/addOrderFeedback")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void reviewWithPhotoReachesBackend() throws Exception {
        CommentActivity form = openFormWithFirstItem();
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rvShowProduct)).getAdapter().getItemCount());
        pickPhoto(form);
        ((EditText) form.findViewById(R.id.etMore)).setText("面料很舒服，版型也很好看，推荐");
        form.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(3000);

        Map<String, String> review = JobsProfileEndpoints.reviews().get("D71");
        assertNotNull("review kept by the backend", review);
        assertEquals("面料很舒服，版型也很好看，推荐", review.get("text"));
        assertTrue(review.get("images").startsWith("android/") && review.get("images").contains("/Evaluation/"));
        assertTrue("photo uploaded", new File(new File(ossDir, "demo-photo-bucket"), review.get("images")).isFile());
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void missingPhotoOrShortTextIsRefused() throws Exception {
        CommentActivity form = openFormWithFirstItem();
        StandInServer.clearReceived();
        ((EditText) form.findViewById(R.id.etMore)).setText("面料很舒服，版型也很好看，推荐");
        form.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(500);
        assertEquals(form.getString(R.string.yies_comment_photo_empty), latestToast());

        pickPhoto(form);
        ((EditText) form.findViewById(R.id.etMore)).setText("面料很舒服版型也好看"); // ten characters: one short
        form.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(500);
        assertEquals(form.getString(R.string.yies_comment_text_length), latestToast());
        assertFalse("nothing sent", reviewSent());
        assertFalse(form.isFinishing());
    }
}
