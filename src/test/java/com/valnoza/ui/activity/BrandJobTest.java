package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ProfileEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Brand page, follow brand, brand hall, from the launcher by taps: the home page's entry (link 37) opens the brand hall with the stand-in's brands A–Z; a
 * brand of the hall opens its page with its products; following it there reaches the stand-in, and the home page's entry (link 48) then
 * lists it among the followed brands. Checked paths: following while signed out opens the login screen; following
 * a brand the stand-in already counts as followed shows the stand-in's refusal and leaves the button as it was.
 * The hall's tag filter asks the stand-in again and lists only the brands of that tag.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BrandJobTest {

    private Activity main;

    @Before
    public void startApp() {
        ProfileEndpoints.reset();
        main = BrowsingSupport.launchHome(false);
        // The first start opens the city picker (no location here): that screen belongs to picking a city, not to this test.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    private void signIn() {
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    /** The hall's brand rows shown (list type 3), scrolled to the first one. */
    private static View firstShownRow(BrandHallActivity hall, int type) {
        ListAdapter rows = hall.pinnedListView.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemViewType(i) == type) {
                hall.pinnedListView.setSelection(i);
                AppHost.pass(300);
                return hall.pinnedListView.getChildAt(i - hall.pinnedListView.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Opens the hall by the home page's entry (link 37) and taps its first brand row. */
    private BrandActivity openFirstBrandOfHall() {
        BrowsingSupport.tapHomeEntry(main, 0);
        BrandHallActivity hall = BrowsingSupport.next(main, BrandHallActivity.class);
        AppHost.tap(firstShownRow(hall, 3).findViewById(R.id.llItem));
        BrandActivity brand = BrowsingSupport.next(hall, BrandActivity.class);
        assertEquals("1", brand.getIntent().getStringExtra("brandId")); // Acne Studios, first under A
        return brand;
    }

    private View followButton(BrandActivity brand) throws Exception {
        java.lang.reflect.Field f = BrandActivity.class.getDeclaredField("followButton");
        f.setAccessible(true);
        return (View) f.get(brand);
    }

    @Test
    public void hallBrandPageFollowAndFollowedList() throws Exception {
        signIn();
        BrandActivity brand = openFirstBrandOfHall();
        assertEquals(1, brand.products.size());
        assertEquals("羊毛围巾外套", brand.products.get(0).productName);
        assertEquals("0", brand.coverInfo.isFollow);

        assertNotNull(BrowsingSupport.shownText(brand.getWindow().getDecorView(), "羊毛围巾外套"));
        AppHost.tap(followButton(brand));
        AppHost.pass(1500);
        assertTrue("followed at the backend", ProfileEndpoints.follows("7").contains(1));
        assertEquals("1", brand.coverInfo.isFollow);

        BrowsingSupport.tapHomeEntry(main, 1);
        FollowBrandActivity followed = BrowsingSupport.next(main, FollowBrandActivity.class);
        TextView name = BrowsingSupport.shownText(followed.getWindow().getDecorView(), "Acne Studios");
        assertNotNull("the followed brand listed", name);
        android.widget.ImageView mark = ((View) name.getParent()).findViewById(R.id.ivSelect);
        assertTrue("the followed mark shown", mark.isShown() && mark.getWidth() > 0 && mark.isSelected() && mark.getDrawable() != null);
    }

    @Test
    public void followRefusedOrSignedOut() throws Exception {
        signIn();
        BrandActivity brand = openFirstBrandOfHall();
        assertEquals("0", brand.coverInfo.isFollow);
        ProfileEndpoints.follows("7").add(1); // followed meanwhile from another device: this page is stale
        AppHost.tap(followButton(brand));
        AppHost.pass(1500);
        assertEquals("已经关注过Acne Studios",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMsg)).getText().toString());
        assertEquals("0", brand.coverInfo.isFollow);

        AppConfig.getInstance().setLoggedIn(false);
        AppHost.tap(followButton(brand));
        Intent next = shadowOf(brand).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ProfileEndpoints.follows("0").contains(1));
    }

    /** A member (type 2) turns on the buy switch: the page's reload asks the stand-in for the buyable pieces only. */
    @Test
    public void buySwitchReloadAsksForBuyablePieces() {
        signIn();
        com.valnoza.ui.prefs.UserPrefs.getInstance().setValue("member_type", "2");
        try {
            BrandActivity brand = openFirstBrandOfHall();
            com.valnoza.standin.StandInServer.clearReceived();
            AppHost.tap(brand.buySwitch);
            AppHost.pass(3000);
            com.valnoza.standin.StandInServer.Request reload = null;
            for (com.valnoza.standin.StandInServer.Request r : com.valnoza.standin.StandInServer.received()) {
                reload = "ms/productlist/v3/productList".equals(r.path) ? r : reload;
            }
            assertNotNull("the list reloaded", reload);
            assertEquals("buyable pieces only", "1", reload.param("brandCanbuy"));
        } finally {
            com.valnoza.ui.prefs.UserPrefs.getInstance().setValue("member_type", null); // the prefs outlive a test here
        }
    }

    @Test
    public void hallFiltersBrandsByTag() {
        signIn();
        BrowsingSupport.tapHomeEntry(main, 0);
        BrandHallActivity hall = BrowsingSupport.next(main, BrandHallActivity.class);
        assertEquals("all brands", 5, brandRows(hall));
        View filterRow = firstShownRow(hall, 7);
        androidx.recyclerview.widget.RecyclerView tags = filterRow.findViewById(R.id.rcFilter);
        AppHost.tap(BrowsingSupport.shownText(tags, "设计师"));
        AppHost.pass(2000);
        assertEquals("Acne Studios and Self-Portrait", 2, brandRows(hall));
    }

    @Test
    public void filterOnGownTabShowsBrandsThatOpenTheirPage() {
        signIn();
        BrowsingSupport.tapHomeEntry(main, 0);
        BrandHallActivity hall = BrowsingSupport.next(main, BrandHallActivity.class);
        AppHost.tap(firstShownRow(hall, 4).findViewById(R.id.tvGownBrand));
        AppHost.pass(300);
        View filterRow = firstShownRow(hall, 7);
        androidx.recyclerview.widget.RecyclerView tags = filterRow.findViewById(R.id.rcFilter);
        AppHost.tap(BrowsingSupport.shownText(tags, "设计师"));
        AppHost.pass(2000);
        AppHost.tap(firstShownRow(hall, 3).findViewById(R.id.llItem));
        BrandActivity brand = BrowsingSupport.next(hall, BrandActivity.class);
        assertEquals("1", brand.getIntent().getStringExtra("brandId"));
    }

    private static int brandRows(BrandHallActivity hall) {
        ListAdapter rows = hall.pinnedListView.getAdapter();
        int n = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemViewType(i) == 3) {
                n++;
            }
        }
        return n;
    }
}
