package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensADEndpoints;
import com.valnoza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7 (rental clothes by category): the home page's category entry opens CategoryActivity, which lists the
 * stand-in's parent categories and the first parent's children; tapping another parent shows its children,
 * and tapping a child opens its filtered list (link 33, ShortListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    private Activity main;

    @Before
    public void startApp() {
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        assertTrue(main instanceof MainActivity);
    }

    @Test
    public void homeEntryOpensCategoriesFromServerAndChildOpensList() {
        View entry = main.findViewById(R.id.llToCategoryActivity);
        assertNotNull("home page's category entry", entry);
        entry.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());

        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, next).setup().get();
        AppHost.pass(2000);
        assertTrue("categories asked", asked("ms/content/v1/page/getHomePageCategoryGroup"));
        RecyclerView parents = screen.findViewById(R.id.rvCategoryName);
        RecyclerView children = screen.findViewById(R.id.rvCategoryContent);
        layout(parents);
        layout(children);
        assertEquals(ScreensADEndpoints.CATALOGUE.length, parents.getAdapter().getItemCount());
        assertEquals(ScreensADEndpoints.CATALOGUE[0][0], screen.parentCategoryNames.get(0));
        TextView firstChild = children.getChildAt(0).findViewById(R.id.tvBrandName);
        assertEquals(ScreensADEndpoints.CATALOGUE[0][1], firstChild.getText().toString());

        // Another parent: the grid shows its children.
        TextView second = parents.getChildAt(1).findViewById(R.id.tvName);
        assertEquals(ScreensADEndpoints.CATALOGUE[1][0], second.getText().toString());
        second.performClick();
        layout(children);
        TextView childName = children.getChildAt(0).findViewById(R.id.tvBrandName);
        assertEquals(ScreensADEndpoints.CATALOGUE[1][1], childName.getText().toString());

        // A child opens its filtered list.
        children.getChildAt(0).findViewById(R.id.civBrand).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertNotNull("child opened a list", list);
        assertEquals(ShortListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("the child's own list", "101", list.getStringExtra("searchKey"));

        // The first parent's first child: its list shows the stand-in's products of that kind under the kind's name.
        parents.getChildAt(0).findViewById(R.id.tvName).performClick();
        layout(children);
        children.getChildAt(0).findViewById(R.id.civBrand).performClick();
        list = shadowOf(screen).getNextStartedActivity();
        assertEquals("1", list.getStringExtra("searchKey"));
        ShortListActivity shortList = Robolectric.buildActivity(ShortListActivity.class, list).setup().get();
        AppHost.pass(2000);
        assertEquals(ScreensADEndpoints.CATALOGUE[0][1], ((TextView) shortList.findViewById(R.id.tvShortListName)).getText().toString());
        assertEquals(1, shortList.productAdapter.getItemCount());
        assertEquals("真丝印花连衣裙", shortList.products.get(0).product_name);
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    private static boolean asked(String path) {
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    /** Job 7, link 79: the rental clothes page opens, its filter drawer holding the drawer's buttons. */
    @Test
    public void rentClothesLinkOpensPageWithFilterDrawer() {
        com.valnoza.utils.NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=79");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RentClothesActivity.class.getName(), next.getComponent().getClassName());
        RentClothesActivity clothes = Robolectric.buildActivity(RentClothesActivity.class, next).setup().get();
        AppHost.pass(3000);
        // the list ends with the shop's clothes (the feed's rows first), the sold-out Sandro coat among them
        RecyclerView dress = clothes.findViewById(R.id.rvDress);
        dress.scrollToPosition(dress.getAdapter().getItemCount() - 1);
        AppHost.pass(500);
        assertTrue("the shop's clothes listed", ScreensTestSupport.showsText(dress, "Sandro"));
        assertTrue("drawer's buttons in the drawer", clothes.getContentView().findViewById(R.id.btnSaveFilter) != null
                && clothes.getContentView().findViewById(R.id.rlFilterReset) != null);
        assertTrue("page open", !clothes.isFinishing());
    }
}
