package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ProfileEndpoints;
import com.valnoza.widget.cropview.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search by picture, from the launcher by taps: the search screen's camera icon opens the camera screen. There is no camera on this host (the camera stand-in
 * never opens), so the shutter does nothing; a photo picked from the album opens the crop screen, whose "search"
 * uploads the framed part through the OSS stand-in and opens the results, which the stand-in computes for the
 * uploaded picture. Checked path: "search" is ignored until the frame has been moved.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SearchPictureJobTest {

    private Activity main;
    private File ossDir;

    @Before
    public void startApp() throws Exception {
        ProfileEndpoints.reset();
        ossDir = Files.createTempDirectory("oss").toFile();
        System.setProperty("valnoza.oss.dir", ossDir.getAbsolutePath());
        main = BrowsingSupport.launchHome(false);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first start's city picker
        }
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    @After
    public void noOssDir() {
        System.clearProperty("valnoza.oss.dir");
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return BrowsingSupport.next(from, cls);
    }

    /** The user drags the crop frame where the view draws it (its middle). */
    private static void drag(View view) throws Exception {
        java.lang.reflect.Field f = CropImageView.class.getDeclaredField("frame");
        f.setAccessible(true);
        android.graphics.RectF frame = (android.graphics.RectF) f.get(view);
        assertTrue("a crop frame is drawn", frame.width() > 0);
        long t = SystemClock.uptimeMillis();
        float x = frame.centerX();
        float y = frame.centerY();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 5, y + 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 5, y + 5, 0));
    }

    static boolean holds(View group, View child) {
        for (Object v = child; v instanceof View; v = ((View) v).getParent()) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pickedPhotoIsUploadedAndSearched() throws Exception {
        AppHost.tap(main.findViewById(R.id.llSearch));
        SearchProductActivity search = follow(main, SearchProductActivity.class);
        BrowsingSupport.tapAwayGuides(search);
        AppHost.tap(search.findViewById(R.id.ivCamera));
        SearchPictureCameraActivity camera = follow(search, SearchPictureCameraActivity.class);
        AppHost.tap(camera.findViewById(R.id.ivCameraKa));
        AppHost.pass(500);
        assertNull("no camera here: the shutter takes nothing", shadowOf(camera).getNextStartedActivity());

        File photo = File.createTempFile("dress", ".jpg");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", photo);
        AppHost.tap(camera.findViewById(R.id.ivSelectPhoto));
        Intent album = shadowOf(camera).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add("file:" + photo.getAbsolutePath());
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("path", paths));

        CropPictureUploadActivity crop = follow(camera, CropPictureUploadActivity.class);
        AppHost.pass(2000);
        TextView searchButton = crop.findViewById(R.id.tvCropDown);
        AppHost.tap(searchButton);
        assertNull("search ignored before the frame is moved", shadowOf(crop).getNextStartedActivity());

        CropImageView frame = crop.findViewById(R.id.civPicture);
        for (int i = 0; i < 50 && frame.getDrawable() == null; i++) {
            AppHost.pass(200); // the picture loads in the background
        }
        assertNotNull("picture shown for cropping", frame.getDrawable());
        drag(frame);
        assertEquals(Color.WHITE, searchButton.getCurrentTextColor());
        AppHost.tap(searchButton);
        AppHost.pass(3000);

        SearchPictureResultActivity results = follow(crop, SearchPictureResultActivity.class);
        assertEquals(1, ProfileEndpoints.pictureSearches().size());
        String key = ProfileEndpoints.pictureSearches().get(0);
        assertTrue("picture uploaded", new File(new File(ossDir, "example-bucket"), key).isFile());
        assertNotNull(BrowsingSupport.shownText(results.findViewById(R.id.rvSearchResult),
                results.getString(R.string.yies_searchpictureresult)));
        java.lang.reflect.Field f = SearchPictureResultActivity.class.getDeclaredField("productList");
        f.setAccessible(true);
        assertEquals("the stand-in's matches", 3, ((java.util.List<?>) f.get(results)).size());
        View card = BrowsingSupport.shownText(results.findViewById(R.id.rvSearchResult), "Maje"); // a match under its brand
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        assertEquals("its type, from the product store", "连衣裙", ((TextView) card.findViewById(R.id.tvTypeName)).getText().toString());
        assertEquals("its sizes", "S M L", ((TextView) card.findViewById(R.id.tvSizeName)).getText().toString().trim());
        assertFalse("no price struck through beside itself", card.findViewById(R.id.tvOriginalPrice).isShown());

        // Size "M" chosen in the filter reaches the backend, which keeps the one match in stock in M.
        androidx.recyclerview.widget.RecyclerView sizes = results.findViewById(R.id.rvSize);
        BrowsingSupport.save(results);
        android.widget.TextView first = sizes.getChildAt(0).findViewById(R.id.tvCommonName);
        android.widget.TextView second = sizes.getChildAt(1).findViewById(R.id.tvCommonName);
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        assertTrue("the size chips' words stand apart (" + first.getText() + ", " + second.getText() + ")",
                b[0] - (a[0] + first.getWidth()) >= first.getLineHeight() / 2);
        assertEquals("M", second.getText().toString());
        AppHost.tap(sizes.getChildAt(1).findViewById(R.id.rlCommon));
        for (int i = 0; i < 20 && ((java.util.List<?>) f.get(results)).size() != 1; i++) {
            AppHost.pass(500);
        }
        assertEquals("only the match in stock in M", 1, ((java.util.List<?>) f.get(results)).size());
    }
}
