package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;


import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.MiscEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share a product (screenshot prompt), from the launcher by a user's taps: a suitcase piece's product page
 * shares through its share sheet, whose WeChat entry answers that WeChat is not installed (no WeChat here); a
 * screenshot taken while the app is open brings up the app's prompt, whose "share" offers WeChat, Moments and Weibo.
 * Checked paths: a new picture that is not a screenshot, or a screenshot older than ten seconds, brings up no prompt;
 * a pushed link to an unknown share record shows the share page's reload view.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ShareJobTest {

    /** The phone's media store as the screenshot observer queries it: the newest picture only. */
    public static class MediaStoreOnThePhone extends ContentProvider {
        static String path;
        static long addedSeconds;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            if (path != null) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String col = projection[i];
                    row[i] = MediaStore.Images.ImageColumns.DATA.equals(col) ? path
                            : MediaStore.Images.ImageColumns.DATE_ADDED.equals(col) ? addedSeconds
                            : MediaStore.Images.ImageColumns._ID.equals(col) ? 41L
                            : path.substring(path.lastIndexOf('/') + 1);
                }
                c.addRow(row);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Activity main;
    private AppHost host;

    @Before
    public void startApp() {
        MiscEndpoints.reset();
        com.valnoza.standin.RentalEndpoints.reset();
        com.valnoza.standin.SettingWishSearchEndpoints.WISHES.remove("7"); // user 7 starts again with the stand-in's three wishes
        host = new AppHost(new java.io.File("target/screens"));
        main = host.launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        shadowOf(main).clearNextStartedActivities();
        Robolectric.buildContentProvider(MediaStoreOnThePhone.class).create("media");
    }

    /** A picture is added to the phone's gallery now-minus-age seconds ago; the media store tells its observers. */
    private void pictureAdded(String path, long ageSeconds) {
        MediaStoreOnThePhone.path = path;
        MediaStoreOnThePhone.addedSeconds = System.currentTimeMillis() / 1000 - ageSeconds;
        Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        AppHost.pass(300);
    }

    @Test
    public void productSharedAndScreenshotPromptOffersShares() {
        SuitcaseJobTest.becomeMember(true);
        NewProductDetailActivity detail = SuitcaseJobTest.openPiece(SuitcaseJobTest.openSuitcase(main), 0);
        AppHost.tap(detail.findViewById(R.id.ivSecondShare)); // the title bar shown over the picture
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("share sheet shown", sheet != null && sheet.isShowing());
        AppHost.tap(sheet.findViewById(R.id.rlWeiXin));
        AppHost.pass(1000);
        assertEquals("the product's card goes to WeChat, which is not here", "请安装微信，完成分享", latestToast());
        ShadowToast.reset();

        // The user takes a screenshot of the product page.
        pictureAdded("/storage/emulated/0/Pictures/Screenshots/Screenshot_20261216.png", 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("screenshot prompt", prompt != sheet && prompt.isShowing());
        AppHost.tap(prompt.findViewById(R.id.tvScreenshotShare));
        Dialog choices = ShadowDialog.getLatestDialog();
        assertTrue("share choices shown", choices != prompt && choices.isShowing());
        for (int entry : new int[]{R.id.rlMoments, R.id.rlWeiBo}) {
            View choice = choices.findViewById(entry);
            assertTrue("share entry can be tapped", choice.isShown() && choice.getWidth() > 0 && choice.getHeight() > 0);
        }
        AppHost.tap(choices.findViewById(R.id.rlWeiXin));
        assertEquals("请安装微信，完成分享", latestToast());
    }

    /** A pushed link (68) opens the picker of the user's wishes: a picture tapped there shows its picked mark and count. */
    @Test
    public void wishSharePickerMarksThePicked() {
        SaleSuitJobTest.tapPushedNotice((MainActivity) main, "https://www.shop.example?jumpNativeType=68&jumpNativeId=0");
        SelectShareProductActivity picker = SuitcaseJobTest.follow(main, SelectShareProductActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = picker.findViewById(R.id.lmrvSelectShareProduct);
        View card = grid.getChildAt(1); // the first picture, under the list's header
        AppHost.tap(card.findViewById(R.id.ivProductThumb));
        View mark = card.findViewById(R.id.flFavorSelect);
        assertTrue("picked mark shown", mark.isShown() && mark.getWidth() > 0 && mark.isSelected());
        assertEquals("已选1/30件", ((TextView) picker.findViewById(R.id.tvShareProduct)).getText().toString());
        host.save(picker);

        // Two more picked and shared: the share record's page shows its header picture and words clear of the edges.
        AppHost.tap(grid.getChildAt(2).findViewById(R.id.ivProductThumb));
        AppHost.tap(grid.getChildAt(3).findViewById(R.id.ivProductThumb));
        AppHost.tap(picker.findViewById(R.id.rlShareProductFriend));
        ShareProductActivity page = SuitcaseJobTest.follow(picker, ShareProductActivity.class);
        android.widget.ImageView header = page.findViewById(R.id.rivHeaderShareProduct);
        assertTrue("the header picture loaded, not its placeholder", header.isShown() && header.getHeight() > 0
                && header.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        int margin = (int) (12 * page.getResources().getDisplayMetrics().density);
        int windowWidth = page.getWindow().getDecorView().getWidth();
        for (int words : new int[]{R.id.tvHeaderTitle, R.id.tvHeaderTip, R.id.tvHeaderSubTip}) {
            TextView text = page.findViewById(words);
            int[] at = new int[2];
            text.getLocationInWindow(at);
            int left = at[0] + text.getCompoundPaddingLeft() + (int) text.getLayout().getLineLeft(0);
            int right = at[0] + text.getCompoundPaddingLeft() + (int) Math.ceil(text.getLayout().getLineRight(0));
            assertTrue("header words shown: " + text.getText(), text.isShown() && text.length() > 0);
            assertTrue("header words inside the window with a margin: " + left + ".." + right,
                    left >= margin && right <= windowWidth - margin);
        }
        host.save(page);
    }

    @Test
    public void noPromptForOtherOrOldPicturesAndUnknownRecordOffersReload() {
        pictureAdded("/storage/emulated/0/DCIM/Camera/IMG_20261216.jpg", 1);
        pictureAdded("/storage/emulated/0/Pictures/Screenshots/Screenshot_20261215.png", 60);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse("no screenshot prompt", latest != null && latest.isShowing()
                && latest.findViewById(R.id.tvScreenshotShare) != null);

        SaleSuitJobTest.tapPushedNotice((MainActivity) main, "https://www.shop.example?jumpNativeType=55&jumpNativeId=SR404");
        ShareProductActivity page = SuitcaseJobTest.follow(main, ShareProductActivity.class);
        View reload = page.findViewById(R.id.rivBaseRefresh);
        assertTrue("reload view shown", reload.isShown() && reload.getHeight() > 0);
    }

    /** The app's toasts (ToastUtils.showSlotTipToast) carry their text in a custom view, tvSlotToast. */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
