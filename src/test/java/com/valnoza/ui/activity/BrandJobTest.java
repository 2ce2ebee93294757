package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsProfileEndpoints;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11 (brand page, follow brand, brand hall): link 37 opens the brand hall with the stand-in's brands A–Z; a
 * brand of the hall opens its page with its products; following it there reaches the stand-in, and link 48 then
 * lists it among the followed brands. Checked paths: following while signed out opens the login screen; following
 * a brand the stand-in already counts as followed shows the stand-in's refusal and leaves the button as it was.
 * The hall's tag filter asks the stand-in again and lists only the brands of that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsProfileEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        // The first start opens the city picker (no location here): that screen is job 6's, not this one's.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    private void signIn() {
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        AppHost.pass(2000);
        return screen;
    }

    /** Opens the hall by link 37 and taps its first brand row. */
    private BrandActivity openFirstBrandOfHall() {
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=37");
        BrandHallActivity hall = follow(main, BrandHallActivity.class);
        ListAdapter rows = hall.pinnedListView.getAdapter();
        View brandRow = null;
        for (int i = 0; i < rows.getCount() && brandRow == null; i++) {
            if (rows.getItemViewType(i) == 3) {
                brandRow = rows.getView(i, null, hall.pinnedListView);
            }
        }
        assertNotNull("the hall lists brands", brandRow);
        brandRow.findViewById(R.id.llItem).performClick();
        Intent next = shadowOf(hall).peekNextStartedActivity();
        assertEquals("1", next.getStringExtra("brandId")); // Acne Studios, first under A
        return follow(hall, BrandActivity.class);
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

        followButton(brand).performClick();
        AppHost.pass(2000);
        assertTrue("followed at the backend", JobsProfileEndpoints.follows("7").contains(1));
        assertEquals("1", brand.coverInfo.isFollow);

        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=48");
        FollowBrandActivity followed = follow(main, FollowBrandActivity.class);
        java.lang.reflect.Field wish = FollowBrandActivity.class.getDeclaredField("wishBrands");
        wish.setAccessible(true);
        java.util.List<?> wishBrands = (java.util.List<?>) wish.get(followed);
        assertEquals(1, wishBrands.size());
        assertEquals("Acne Studios", ((com.valnoza.ui.bean.BrandBean) wishBrands.get(0)).brandName);
    }

    @Test
    public void followRefusedOrSignedOut() throws Exception {
        signIn();
        BrandActivity brand = openFirstBrandOfHall();
        assertEquals("0", brand.coverInfo.isFollow);
        JobsProfileEndpoints.follows("7").add(1); // followed meanwhile from another device: this page is stale
        followButton(brand).performClick();
        AppHost.pass(2000);
        assertEquals("已经关注过Acne Studios",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMsg)).getText().toString());
        assertEquals("0", brand.coverInfo.isFollow);

        AppConfig.getInstance().setLoggedIn(false);
        followButton(brand).performClick();
        Intent next = shadowOf(brand).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(JobsProfileEndpoints.follows("0").contains(1));
    }

    @Test
    public void hallFiltersBrandsByTag() {
        NoticeJumpHelper.jump(main, "https://www.shop.example?jumpNativeType=37");
        BrandHallActivity hall = follow(main, BrandHallActivity.class);
        assertEquals("all brands", 5, brandRows(hall));
        ListAdapter rows = hall.pinnedListView.getAdapter();
        View filterRow = null;
        for (int i = 0; i < rows.getCount() && filterRow == null; i++) {
            if (rows.getItemViewType(i) == 7) {
                filterRow = rows.getView(i, null, hall.pinnedListView);
            }
        }
        assertNotNull("the hall offers the stand-in's tags", filterRow);
        androidx.recyclerview.widget.RecyclerView tags = filterRow.findViewById(R.id.rcFilter);
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 120);
        View designer = tags.findViewHolderForAdapterPosition(1).itemView; // "设计师"
        assertEquals("设计师", ((TextView) designer.findViewById(R.id.filterName)).getText().toString());
        designer.performClick();
        AppHost.pass(2000);
        assertEquals("Acne Studios and Self-Portrait", 2, brandRows(hall));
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
