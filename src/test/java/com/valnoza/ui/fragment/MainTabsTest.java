package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.StandInServer;
import com.valnoza.standin.TabEndpoints;
import com.valnoza.ui.adapter.NewHomeAdapter;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.SearchProductActivity;
import com.valnoza.ui.activity.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main tabs of MainActivity (home feed, Buy, Wish and Looks tabs, and the Me tab's points mall): each tab opens
 * through the tab bar, shows what the stand-in backend answers, and its main action starts the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MainTabsTest {

    private AppHost host;
    private Activity main;

    @Before
    public void startApp() {
        host = new AppHost(new java.io.File("target/screens"));
        TabEndpoints.registerAll();
        main = host.launchUntil(MainActivity.class, 30000);
        assertTrue(main instanceof MainActivity);
    }

    /** From the launcher by taps: the home feed's "为你推荐" pictures (the stand-in's recommended keywords) open their keyword's results, which list that keyword's products, as a carousel picture lists its product; the feed's end shows the tags' products, a tag's tab by its title. */
    @Test
    public void homeFeedPictureOpensItsKeywordsResults() {
        NewHomeFragment home = fragment(NewHomeFragment.class);
        RecyclerView feed = home.getPageHelper().getParentRecyclerView();
        assertTrue("home page asked", asked("ms/content/v1/page/homepage"));
        int row = 0;
        while (feed.getAdapter().getItemViewType(row) != 6) { // the split row's type
            row++;
        }
        feed.scrollToPosition(row);
        AppHost.pass(500);
        RecyclerView split = (RecyclerView) feed.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("a picture a recommended keyword", 3, split.getChildCount());
        AppHost.tap(split.getChildAt(1).findViewById(R.id.ivSplit));
        SearchResultActivity results = com.valnoza.ui.activity.BrowsingSupport.next(main, SearchResultActivity.class);
        assertNotNull("the keyword's results list its coat",
                com.valnoza.ui.activity.BrowsingSupport.shownText(results.getWindow().getDecorView(), "大衣"));

        // the carousel turns past its first picture; the one in view opens its product's name's results, listing that product
        View carousel = com.valnoza.ui.activity.BrowsingSupport.homeRow(main, 1);
        androidx.viewpager.widget.ViewPager pager = carousel.findViewById(R.id.vpLoop);
        for (int i = 0; i < 14 && pager.getCurrentItem() % 3 == 0; i++) {
            com.valnoza.ui.activity.BrowsingSupport.frames(main, 500);
        }
        com.valnoza.ui.activity.BrowsingSupport.frames(main, 1000);
        View shown = null;
        for (View picture : com.valnoza.ui.activity.SuitcaseJobTest.views(carousel, R.id.ivImageView)) {
            android.graphics.Rect seen = new android.graphics.Rect();
            shown = picture.getGlobalVisibleRect(seen) && seen.width() == picture.getWidth() ? picture : shown;
        }
        AppHost.tap(shown);
        results = com.valnoza.ui.activity.BrowsingSupport.next(main, SearchResultActivity.class);
        String name = results.getIntent().getStringExtra("SEARCH_KEY");
        RecyclerView found = results.findViewById(R.id.rvProductList);
        assertTrue("results listed for " + name, found.isShown() && found.getChildCount() > 0);
        assertNotNull("the carousel's product among them", com.valnoza.ui.activity.BrowsingSupport.shownText(found, name));

        // the feed's end holds the product tabs: scrolled there, the tab row shows the stand-in's recommended products
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        AppHost.pass(500);
        feed.scrollBy(0, 3000);
        AppHost.pass(2000);
        NewHomeAdapter.AssortHolder tabs = ((NewHomeAdapter) feed.getAdapter()).getAssortHolder();
        RecyclerView products = tabs.getCurrentRecyclerView();
        assertTrue("recommended products asked", asked("ms/productlist/v3/homeList"));
        assertNotNull("the shop's products, its first one first",
                com.valnoza.ui.activity.BrowsingSupport.shownText(products.getChildAt(0), "Maje真丝印花连衣裙"));

        // the coats' tab, tapped by its title, shows the coats and no dress
        AppHost.tap(com.valnoza.ui.activity.BrowsingSupport.shownText(tabs.tabStrip, "外套"));
        com.valnoza.ui.activity.BrowsingSupport.frames(main, 2000);
        products = tabs.getCurrentRecyclerView();
        assertNotNull("the coats' tab lists the coat first",
                com.valnoza.ui.activity.BrowsingSupport.shownText(products.getChildAt(0), "Sandro羊毛双排扣大衣"));
        assertNull("no dress among the coats", com.valnoza.ui.activity.BrowsingSupport.shownText(products, "连衣裙"));

        host.save(main);
        // a product's detail from the feed: the sold-out coat's card opens its page, which shows its name and price
        AppHost.tap(products.getChildAt(0).findViewById(R.id.llProduct));
        android.app.Activity coat = com.valnoza.ui.activity.BrowsingSupport.next(main, com.valnoza.ui.activity.NewProductDetailActivity.class);
        host.save(coat);
        assertNotNull(com.valnoza.ui.activity.BrowsingSupport.shownText(coat.findViewById(R.id.tvProductTitle), "羊毛双排扣大衣"));
        assertNotNull(com.valnoza.ui.activity.BrowsingSupport.shownText(coat.findViewById(R.id.tvHeaderPriceTwo), "¥3680"));
    }

    /** Error path: when the wish list fails the tab stays up, showing no wishes. */
    @Test
    public void wishListErrorKeepsTab() {
        com.valnoza.core.AppConfig.getInstance().setUid("7");
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(true);
        StandInServer.register("ms/wish/v1/list", r -> StandInServer.Reply.error(500, "服务繁忙"));
        com.valnoza.ui.activity.ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabWish);
        WishProductFragment wishes = fragment(WishProductFragment.class);
        assertTrue("wish list asked", asked("ms/wish/v1/list"));
        assertTrue("tab still up", wishes.isAdded() && wishes.getView().isShown() && wishes.mDatas.isEmpty());
    }

    /** From the launcher by taps: the Buy tab shows the stand-in's posting, its products by name; a product opens its detail. */
    @Test
    public void buyTabShowsPostingsAndOpensAProduct() {
        AppHost.tap(main.findViewById(R.id.flTabBuy));
        AppHost.pass(2000);
        CanbuyFragment canbuy = fragment(CanbuyFragment.class);
        host.save(main);
        assertTrue("postings asked", asked("ms/content/v1/page/posting"));
        assertNotNull(com.valnoza.ui.activity.BrowsingSupport.shownText(canbuy.getView().findViewById(R.id.tvCanBuyTitle), "可买"));
        android.widget.TextView product = com.valnoza.ui.activity.BrowsingSupport.shownText(canbuy.getView(), "真丝印花连衣裙");
        assertNotNull("the posting's products shown", product);
        android.widget.ImageView top = canbuy.getView().findViewById(R.id.ivTopic);
        assertTrue("the posting's top picture loaded, not its placeholder",
                top.isShown() && top.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the tab opened on its own
        }
        AppHost.tap(product);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the product's detail opened", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("ProductDetail"));
    }

    /** The Wish tab lists the hearted products, newest first; a card's heart taken off leaves the store. */
    @Test
    public void wishTabListsWishes() {
        com.valnoza.standin.SettingWishSearchEndpoints.WISHES.remove("7"); // user 7 starts again with the stand-in's three wishes
        com.valnoza.core.AppConfig.getInstance().setUid("7");
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(true);
        com.valnoza.ui.activity.ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabWish);
        WishProductFragment wishes = fragment(WishProductFragment.class);
        View card = ((RecyclerView) wishes.getView().findViewById(R.id.rvWish)).getChildAt(1); // under the header
        assertEquals("Burberry", com.valnoza.ui.activity.ProfileJobsSupport.shownText(card, R.id.tvBrand).trim());
        int wished = heartColour(card);
        host.save(main);
        AppHost.tap(card.findViewById(R.id.rlWish));
        AppHost.pass(1000);
        assertTrue("taken off at the stand-in", !com.valnoza.standin.SettingWishSearchEndpoints.WISHES.get("7").contains("103"));
        int unwished = heartColour(card);
        assertTrue("the heart reads wished (pink) before the tap: " + Integer.toHexString(wished),
                android.graphics.Color.red(wished) - android.graphics.Color.green(wished) > 80);
        assertTrue("and not wished (grey) after it: " + Integer.toHexString(unwished),
                Math.abs(android.graphics.Color.red(unwished) - android.graphics.Color.green(unwished)) < 20);
    }

    /** The colour at the centre of the card's heart, as drawn (whichever of its two animations is shown). */
    private static int heartColour(View card) {
        View heart = card.findViewById(R.id.lavWishListAdd).isShown()
                ? card.findViewById(R.id.lavWishListAdd) : card.findViewById(R.id.lavWishListCancel);
        assertTrue("a heart shown with a size", heart.isShown() && heart.getWidth() > 0);
        return com.valnoza.ui.activity.SuitcaseJobTest.centre(heart);
    }

    /** The Looks tab shows the looks feed of the stand-in; a look's author opens their home page. */
    @Test
    public void looksTabShowsFeed() {
        com.valnoza.core.AppConfig.getInstance().setUid("7");
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(true);
        click(R.id.flTabLook);
        NewHomePopularityLookFragment looks = fragment(NewHomePopularityLookFragment.class);
        assertNotNull("looks tab", looks);
        assertTrue("looks asked", asked("ms/content/v1/user/ab/sharePhotoList"));
        assertTrue("looks shown", filledList(looks.getView()));
        assertEquals("the stand-in's first look", "3001", looks.productComments.get(0).id);

        // a signed-in user tapping the first look's author opens that author's home page
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the tab opened on its own
        }
        View author = null;
        for (View v : com.valnoza.ui.activity.SuitcaseJobTest.views(looks.getView(), R.id.llUser)) {
            author = author == null && v.isShown() && v.getHeight() > 0 ? v : author;
        }
        assertNotNull("the first look's author shown", author);
        AppHost.tap(author);
        Intent next = shadowOf(main).getNextStartedActivity();
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(false);
        assertNotNull("the author's page opened", next);
        assertEquals(com.valnoza.ui.activity.NewPersonLookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(looks.productComments.get(0).uid, next.getStringExtra("followUid"));
    }

    /** A signed-in user's points-mall entry opens the mall page on the API host. */
    @Test
    public void meTabPointsMallOpensMallPage() {
        com.valnoza.core.AppConfig.getInstance().setUid("7");
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(true);
        click(R.id.flTabMe);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the tab opened on its own
        }
        AppHost.tap(fragment(MeFragment.class).getView().findViewById(R.id.rlMall));
        Intent next = shadowOf(main).getNextStartedActivity();
        com.valnoza.core.AppConfig.getInstance().setLoggedIn(false);
        assertNotNull("the mall opened", next);
        String opened = String.valueOf(next.getExtras()) + next.getDataString();
        String base = com.valnoza.standin.StandInServer.baseUrl();
        assertTrue(opened, opened.contains(base + "points") && opened.indexOf(base) == opened.lastIndexOf(base));
    }

    /** The user taps a tab of the tab bar; frames are drawn until the pager has slid to its page. */
    private void click(int tabId) {
        AppHost.tap(main.findViewById(tabId));
        com.valnoza.ui.activity.BrowsingSupport.frames(main, 2000);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        return find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Whether the app asked the stand-in for one of the given paths. */
    private static boolean asked(String... paths) {
        for (StandInServer.Request r : StandInServer.received()) {
            for (String path : paths) {
                if (r.path.endsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether some list under the view holds items and shows them on the screen (it has room and rows drawn). */
    private static boolean filledList(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0 && view.isShown() && view.getHeight() > 0
                    && ((RecyclerView) view).getChildCount() > 0;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (filledList(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
