package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.AccountEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.utils.ResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Consign your own clothes, by taps: an outside link (76) opens the consignment form with the stand-in's categories; the brand
 * is picked on the brand screen and handed back; a picture picked from the gallery (the picker's result: a media
 * URI) is uploaded through the OSS stand-in, and the consignment then reaches the stand-in and opens the success
 * page, which knows the consignment. Checked path: sending without the required picture is refused on the screen, with nothing sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsignSellerJobTest {

    /** The device's media library, as the gallery picker's URIs point into it: one picture. */
    public static class Gallery extends ContentProvider {
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media.DATA};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = MediaStore.Images.Media.DATA.equals(columns[i]) ? picture.getAbsolutePath()
                        : MediaStore.Images.Media._ID.equals(columns[i]) ? 42L
                        : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(columns[i]) ? "Camera"
                        : MediaStore.Images.Media.BUCKET_ID.equals(columns[i]) ? "1" : (Object) picture.length();
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ConsignSellerActivity seller;

    @Before
    public void openForm() {
        AccountEndpoints.reset();
        seller = SaleJobsSupport.openLink("7", "jumpNativeType=76", ConsignSellerActivity.class);
        RecyclerView categories = seller.findViewById(R.id.rvCategory);
        assertEquals("the stand-in's categories", 2, categories.getAdapter().getItemCount());
        RecyclerView slots = seller.findViewById(R.id.rvUploadPictures);
        assertEquals("包袋: front and side pictures", 2, slots.getAdapter().getItemCount());
    }

    /** A search typed and cleared again within the search's wait: the full brand list stays, not search results. */
    @Test
    public void brandSearchClearedInTimeKeepsTheFullList() {
        AppHost.tap(seller.findViewById(R.id.fmBrandSelect));
        ConsignBrandSelectActivity brands = SaleJobsSupport.next(ConsignBrandSelectActivity.class);
        android.widget.EditText search = brands.findViewById(R.id.etSearch);
        AppHost.tap(search);
        search.setText("GU");
        AppHost.pass(200);
        search.setText("");
        AppHost.pass(2000);
        assertTrue("the full brand list", brands.findViewById(R.id.plvBrand).isShown());
        assertFalse("no search results", brands.findViewById(R.id.plvSearchBrand).isShown());
    }

    private void pickBrand(String name) {
        AppHost.tap(seller.findViewById(R.id.fmBrandSelect));
        Intent asked = shadowOf(seller).peekNextStartedActivityForResult().intent;
        ConsignBrandSelectActivity brands = SaleJobsSupport.next(ConsignBrandSelectActivity.class);
        ListView list = brands.findViewById(R.id.plvBrand);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.valnoza.ui.bean.ConsignBrandBean) list.getAdapter().getItem(i)).brandName)
                    && ((com.valnoza.ui.bean.ConsignBrandBean) list.getAdapter().getItem(i)).type == 0) {
                row = i;
            }
        }
        assertTrue(name + " listed", row >= 0);
        list.setSelection(row);
        AppHost.pass(200);
        AppHost.tap(list.getChildAt(row - list.getFirstVisiblePosition()));
        assertTrue(brands.isFinishing());
        shadowOf(seller).receiveResult(asked, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals(name, ((TextView) seller.findViewById(R.id.tvBrand)).getText().toString());
    }

    @Test
    public void consignmentWithPictureReachesTheBackend() throws Exception {
        pickBrand("CHANEL");

        // the user taps the front picture's slot and picks "from the gallery"
        Gallery.picture = File.createTempFile("front", ".jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        RecyclerView slots = seller.findViewById(R.id.rvUploadPictures);
        AppHost.tap(slots.getChildAt(0).findViewById(R.id.fmPic));
        MaterialDialog source = (MaterialDialog) ShadowDialog.getLatestDialog();
        AppHost.pass(200);
        AppHost.tap(source.getRecyclerView().getChildAt(1)); // "从相册选择"
        AppHost.pass(500);
        Intent picker = shadowOf(seller).peekNextStartedActivityForResult().intent;

        // the album shows the gallery's picture; the user picks it and confirms
        SelectPictureActivity album = SaleJobsSupport.next(SelectPictureActivity.class);
        RecyclerView tiles = album.findViewById(R.id.rvPicture);
        AppHost.tap(tiles.getChildAt(0).findViewById(R.id.ivPicture));
        AppHost.tap(album.findViewById(R.id.btnYes));
        assertTrue(album.isFinishing());
        shadowOf(seller).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        AppHost.pass(3000);

        AppHost.tap(seller.findViewById(R.id.tvCommit));
        AppHost.pass(3000);
        Map<String, Object> sent = AccountEndpoints.consignments("7").get(2);
        assertEquals(11, sent.get("brandId"));
        assertEquals("WAITING_SEND", sent.get("status"));
        String front = null;
        for (StandInServer.Request r : StandInServer.received()) {
            front = r.path.equals("app/loadConsignmentSellerOrder") ? r.param("FRONT") : front;
        }
        assertTrue("the uploaded picture's key: " + front, front != null && front.matches("android/.+/Evaluation/\\d+\\.jpg"));
        CiZuOrderSuccessActivity done = SaleJobsSupport.next(CiZuOrderSuccessActivity.class);
        assertTrue("the result page knows the consignment", SaleJobsSupport.shows(done.getWindow().getDecorView(), (String) sent.get("oid")));
        assertTrue(seller.isFinishing());
    }

    @Test
    public void missingRequiredPictureIsRefusedOnScreen() {
        pickBrand("HERMES");
        StandInServer.clearReceived();
        AppHost.tap(seller.findViewById(R.id.tvCommit));
        AppHost.pass(1000);
        assertEquals(ResourceUtils.getFormattedString(R.string.yies_consign_pleae_upload, "正面"), latestToast());
        for (StandInServer.Request r : StandInServer.received()) {
            assertFalse("nothing sent", r.path.equals("app/loadConsignmentSellerOrder"));
        }
        assertEquals(2, AccountEndpoints.consignments("7").size());
    }
}
