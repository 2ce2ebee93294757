package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ProfileEndpoints;
import com.valnoza.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
 * Post a look / review with photos, from the launcher by taps: "wait to share" on the Me tab opens the review form; the items to
 * review are chosen on the stand-in's list of rented items (DressShareActivity); a picked photo and the text are
 * posted: the photo goes up through the OSS stand-in and the review, with the photo's key, reaches the stand-in,
 * which then no longer lists the item; the piece's page, found by a search, lists the review with the size worn. Checked paths: no photo, or text under 11 characters, is refused on the
 * screen and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {

    private Activity main;
    private File ossDir;

    @Before
    public void startApp() throws Exception {
        ProfileEndpoints.reset();
        ossDir = Files.createTempDirectory("oss").toFile();
        System.setProperty("valnoza.oss.dir", ossDir.getAbsolutePath());
        main = ProfileJobsSupport.launchSignedIn();
    }

    @After
    public void noOssDir() {
        System.clearProperty("valnoza.oss.dir");
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }

    /** Me tab → "wait to share" → the review form, with the first rented item ticked on the share list. */
    private CommentActivity openFormWithFirstItem() {
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabMe);
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.rlWaitPopularity);
        CommentActivity form = ProfileJobsSupport.follow(main, CommentActivity.class);
        ProfileJobsSupport.tap(form.getWindow().getDecorView(), R.id.rlChooseToMatch);
        DressShareActivity share = ProfileJobsSupport.follow(form, DressShareActivity.class);
        RecyclerView list = share.findViewById(R.id.rvDressWaitingForDisplay);
        assertEquals("rented items from the backend", 2, list.getAdapter().getItemCount());
        ProfileJobsSupport.tap(list.getChildAt(0), R.id.llNewSuitcase);
        ProfileJobsSupport.tap(share.getWindow().getDecorView(), R.id.btnSum);
        assertTrue(share.isFinishing());
        ProfileJobsSupport.returnResult(share, form);
        return form;
    }

    /** The photo tile's album choice; the album (the phone's picture store) answers one picture. */
    private void pickPhoto(CommentActivity form) throws Exception {
        RecyclerView tiles = form.findViewById(R.id.rvPicture);
        ProfileJobsSupport.tap(tiles.getChildAt(tiles.getChildCount() - 1), R.id.ivCommentPicture);
        MaterialDialog choices = (MaterialDialog) ShadowDialog.getLatestDialog();
        AppHost.tap(choices.getRecyclerView().getChildAt(1)); // the album
        Intent album = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), album.getComponent().getClassName());
        File photo = File.createTempFile("look", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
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
        RecyclerView items = form.findViewById(R.id.rvShowProduct);
        assertEquals("Maje", ProfileJobsSupport.shownText(items.getChildAt(0), R.id.item_brand));
        pickPhoto(form);
        ((EditText) form.findViewById(R.id.etMore)).setText("面料很舒服，版型也很好看，推荐");
        ProfileJobsSupport.tap(form.getWindow().getDecorView(), R.id.btnSubmit);
        AppHost.pass(3000);

        Map<String, String> review = ProfileEndpoints.reviews().get("D71");
        assertNotNull("review kept by the backend", review);
        assertEquals("面料很舒服，版型也很好看，推荐", review.get("text"));
        assertTrue(review.get("images").startsWith("android/") && review.get("images").contains("/Evaluation/"));
        assertTrue("photo uploaded", new File(new File(ossDir, "demo-photo-bucket"), review.get("images")).isFile());
        assertTrue(form.isFinishing());

        // The piece's page, found by a search, lists the review with the size of the piece worn.
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabHome);
        AppHost.tap(main.findViewById(R.id.llSearch));
        SearchProductActivity search = BrowsingSupport.next(main, SearchProductActivity.class);
        BrowsingSupport.tapAwayGuides(search);
        EditText edit = search.findViewById(R.id.etSearch);
        edit.setText("蕾丝连衣裙");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Activity results = BrowsingSupport.next(search, SearchResultActivity.class);
        AppHost.tap(((RecyclerView) results.findViewById(R.id.rvProductList)).getChildAt(0).findViewById(R.id.llProduct));
        NewProductDetailActivity detail = SuitcaseJobTest.follow(results, NewProductDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rvProductDetail);
        for (int i = 0; i < 12 && SuitcaseJobTest.texts(rows, R.id.tvCommentTip).isEmpty(); i++) {
            SuitcaseJobTest.swipeUp(rows);
        }
        assertEquals(java.util.Arrays.asList("面料很舒服，版型也很好看，推荐"), SuitcaseJobTest.texts(rows, R.id.tvCommentTip));
        String size = SuitcaseJobTest.texts(rows, R.id.tvUserSize).get(0);
        assertTrue("the size worn: " + size, size.contains("尺码S"));
    }

    @Test
    public void missingPhotoOrShortTextIsRefused() throws Exception {
        CommentActivity form = openFormWithFirstItem();
        StandInServer.clearReceived();
        ((EditText) form.findViewById(R.id.etMore)).setText("面料很舒服，版型也很好看，推荐");
        ProfileJobsSupport.tap(form.getWindow().getDecorView(), R.id.btnSubmit);
        assertEquals(form.getString(R.string.yies_comment_photo_empty), latestToast());

        pickPhoto(form);
        ((EditText) form.findViewById(R.id.etMore)).setText("面料很舒服版型也好看"); // ten characters: one short
        ProfileJobsSupport.tap(form.getWindow().getDecorView(), R.id.btnSubmit);
        assertEquals(form.getString(R.string.yies_comment_text_length), latestToast());
        assertFalse("nothing sent", reviewSent());
        assertFalse(form.isFinishing());
    }
}
