package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.AddressCategoryPhoneEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.fragment.NewClothesFragment;
import com.valnoza.ui.fragment.NewHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Rental clothes, categories, filtered lists, from the launcher by taps: the home feed's navigator row opens
 * the rental-clothes tab (top tab 2) with the shop's clothes; the tab bar's category entry opens CategoryActivity with
 * the stand-in's categories; another parent shows its children, and a child opens its filtered list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryScreenTest {

    @Test
    public void clothesTabThenCategoryChildOpensItsList() {
        Activity main = BrowsingSupport.launchHome(true);
        RecyclerView feed = BrowsingSupport.fragment(main, NewHomeFragment.class).getPageHelper().getParentRecyclerView();
        ViewGroup navigator = (ViewGroup) ((ViewGroup) feed.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tabsName)).getChildAt(0);
        AppHost.tap(BrowsingSupport.shownText(navigator, "租衣"));
        BrowsingSupport.frames(main, 3000);
        NewClothesFragment clothes = BrowsingSupport.fragment(main, NewClothesFragment.class);
        assertTrue("clothes tab shown", clothes.getView().isShown() && clothes.getView().getGlobalVisibleRect(new android.graphics.Rect()));
        RecyclerView dress = clothes.getView().findViewById(R.id.rvDress);
        assertTrue("the shop's clothes listed", dress.isShown() && dress.getChildCount() > 0);
        // the filter row's type words read against what is drawn behind them (the page, not what lies under it)
        TextView typeWord = null;
        for (int i = 0; i < 6 && typeWord == null; i++) {
            dress.scrollBy(0, 250);
            BrowsingSupport.frames(main, 300);
            RecyclerView types = clothes.getView().findViewById(R.id.rvType);
            typeWord = types == null ? null : BrowsingSupport.shownText(types, "外套");
        }
        assertNotNull("the filter row's types shown", typeWord);
        BrowsingSupport.save(main);
        View decor = main.getWindow().getDecorView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(shot));
        int[] at = new int[2];
        typeWord.getLocationInWindow(at);
        int behind = shot.getPixel(at[0] + 2, at[1] + 2); // in the word's padding
        assertTrue("the type word reads on its background", contrast(typeWord.getCurrentTextColor(), behind) >= 3);
        // scrolled on, the sticky 包月单品 row shows, and nothing of the home feed under the page (its tab row) shows through it
        View sticky = clothes.getView().findViewById(R.id.rlFilterSelect);
        for (int i = 0; i < 8 && !sticky.isShown(); i++) {
            dress.scrollBy(0, 200);
            BrowsingSupport.frames(main, 300);
        }
        assertNotNull("the sticky row's 包月单品", BrowsingSupport.shownText(sticky, "包月单品"));
        android.graphics.Bitmap withFeed = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(withFeed));
        feed.setVisibility(View.INVISIBLE);
        decor.draw(new android.graphics.Canvas(shot));
        feed.setVisibility(View.VISIBLE);
        android.graphics.Rect page = new android.graphics.Rect();
        clothes.getView().getGlobalVisibleRect(page);
        for (int y = page.top; y < page.bottom; y += 2) {
            for (int x = page.left; x < page.right; x += 2) {
                assertEquals("the feed shows through the page at " + x + "," + y, shot.getPixel(x, y), withFeed.getPixel(x, y));
            }
        }

        // the full filter drawer: a section's title stands between the sections' choices above it and its own
        AppHost.tap(main.findViewById(R.id.rlFilterArrow));
        BrowsingSupport.frames(main, 1000);
        BrowsingSupport.save(main);
        View drawer = main.findViewById(R.id.svMainDrawer);
        View resetBar = ((View) main.findViewById(R.id.btnSaveFilter).getParent()).findViewById(R.id.rlFilterReset);
        assertTrue("the 重置 word reads on its bar at the drawer's first open",
                contrast(BrowsingSupport.shownText(resetBar, "重置").getCurrentTextColor(), background(resetBar)) >= 3);
        TextView title = BrowsingSupport.shownText(drawer, "类型");
        TextView choice = BrowsingSupport.shownText(drawer.findViewById(R.id.rvFilterType), "连衣裙");
        TextView size = BrowsingSupport.shownText(drawer.findViewById(R.id.rvFilterSize), "M");
        int[] titleAt = new int[2];
        int[] choiceAt = new int[2];
        int[] sizeAt = new int[2];
        title.getLocationOnScreen(titleAt);
        choice.getLocationOnScreen(choiceAt);
        size.getLocationOnScreen(sizeAt);
        assertTrue("the type title under the sizes", sizeAt[1] + size.getHeight() <= titleAt[1]);
        assertTrue("the type title above its first choice", titleAt[1] + title.getHeight() <= choiceAt[1]);
        // a size chosen there is drawn chosen, and while the list settles to it its wheel stays small over the list
        int plain = background(size);
        AppHost.tap(size);
        View wheel = clothes.getView().findViewById(R.id.lvLoading);
        assertTrue("the wheel shows, small over the list: " + wheel.getWidth(), wheel.isShown()
                && wheel.getWidth() * 4 < dress.getWidth() && wheel.getHeight() * 4 < dress.getHeight());
        BrowsingSupport.frames(main, 500);
        BrowsingSupport.save(main);
        size = BrowsingSupport.shownText(drawer.findViewById(R.id.rvFilterSize), "M");
        assertTrue("M drawn chosen", background(size) != plain
                && background(BrowsingSupport.shownText(drawer.findViewById(R.id.rvFilterSize), "S")) == plain);
        assertTrue("the 重置 word reads on the dark bar once a filter is chosen",
                contrast(BrowsingSupport.shownText(resetBar, "重置").getCurrentTextColor(), background(resetBar)) >= 4.5);
        AppHost.tap(size);
        BrowsingSupport.frames(main, 2000);
        assertEquals("M drawn unchosen again", plain, background(BrowsingSupport.shownText(drawer.findViewById(R.id.rvFilterSize), "M")));
        for (int waited = 0; waited < 10000 && wheel.isShown(); waited += 500) {
            BrowsingSupport.frames(main, 500); // a busy machine answers later
        }
        assertFalse("no wheel once the list settled", wheel.isShown());
        assertTrue("the 重置 word reads on the bar with no filter chosen",
                contrast(BrowsingSupport.shownText(resetBar, "重置").getCurrentTextColor(), background(resetBar)) >= 3);
        AppHost.tap(main.findViewById(R.id.btnSaveFilter));
        BrowsingSupport.frames(main, 1000);

        // a type of the filter row keeps only that type's pieces
        String type = AddressCategoryPhoneEndpoints.CATALOGUE[1][0];
        TextView chip = null;
        for (int i = 0; chip == null && i < dress.getAdapter().getItemCount(); i++) {
            dress.scrollToPosition(i);
            BrowsingSupport.frames(main, 200);
            for (int c = 0; chip == null && c < dress.getChildCount(); c++) {
                View types = dress.getChildAt(c).findViewById(R.id.rvType);
                chip = types == null ? null : BrowsingSupport.shownText(types, type);
            }
        }
        AppHost.tap(chip);
        BrowsingSupport.frames(main, 3000);
        java.util.Set<String> typesShown = new java.util.TreeSet<>();
        for (int i = 0; i < dress.getAdapter().getItemCount(); i++) {
            dress.scrollToPosition(i);
            BrowsingSupport.frames(main, 100);
            for (int c = 0; c < dress.getChildCount(); c++) {
                TextView cardType = dress.getChildAt(c).findViewById(R.id.tvTypeName);
                if (cardType != null && cardType.isShown()) {
                    typesShown.add(cardType.getText().toString());
                }
            }
        }
        BrowsingSupport.save(main);
        assertEquals("the filtered list's cards are all of the type", java.util.Collections.singleton(type), typesShown);

        AppHost.tap(main.findViewById(R.id.llToCategoryActivity));
        CategoryActivity screen = BrowsingSupport.next(main, CategoryActivity.class);
        RecyclerView parents = screen.findViewById(R.id.rvCategoryName);
        RecyclerView children = screen.findViewById(R.id.rvCategoryContent);
        assertEquals(AddressCategoryPhoneEndpoints.CATALOGUE.length, parents.getAdapter().getItemCount());
        AppHost.tap(BrowsingSupport.shownText(parents, AddressCategoryPhoneEndpoints.CATALOGUE[0][0]));
        AppHost.pass(500);
        TextView child = BrowsingSupport.shownText(children, AddressCategoryPhoneEndpoints.CATALOGUE[0][1]);
        assertNotNull("the parent's children shown", child);
        AppHost.tap(((View) child.getParent()).findViewById(R.id.civBrand));
        ShortListActivity list = BrowsingSupport.next(screen, ShortListActivity.class);
        assertNotNull("the child's name heads its list",
                BrowsingSupport.shownText(list.findViewById(R.id.tvShortListName), AddressCategoryPhoneEndpoints.CATALOGUE[0][1]));
        BrowsingSupport.frames(list, 2000);
        BrowsingSupport.save(list);
        View card = BrowsingSupport.shownText(list.findViewById(R.id.rvProduct), "Maje"); // a card's brand
        while (card.getId() != R.id.llProduct) {
            card = (View) card.getParent();
        }
        assertNotNull("a guest's card offers the membership instead of a price", BrowsingSupport.shownText(card, "开通会员免费租"));
        assertFalse("no price for a guest", card.findViewById(R.id.tvPrice).isShown());
        assertNotNull("the card's type", BrowsingSupport.shownText(card.findViewById(R.id.tvTypeName), "连衣裙"));
        assertNotNull("its sizes, all in stock", BrowsingSupport.shownText(card.findViewById(R.id.tvSizeName), "S M L"));
        // 只看可租 starts on, as the list was asked with onlyAliveFlag 1; a first tap turns it off and asks with 0
        android.widget.CompoundButton onlyAlive = list.findViewById(R.id.switchOnlyAlive);
        assertTrue("the switch drawn on at the start", onlyAlive.isShown() && onlyAlive.isChecked() && list.onlyAliveFlag == 1);
        int asked = StandInServer.received().size();
        AppHost.tap(onlyAlive);
        String sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            BrowsingSupport.frames(list, 100);
            java.util.List<StandInServer.Request> received = StandInServer.received();
            for (StandInServer.Request r : received.subList(asked, received.size())) {
                sent = "app/loadShortListProducts".equals(r.path) ? r.param("onlyAliveFlag") : sent;
            }
        }
        BrowsingSupport.save(list);
        assertFalse("the switch off after a tap", onlyAlive.isChecked());
        assertEquals("the list asked again with onlyAliveFlag 0", "0", sent);
    }

    /** The colour the window draws at a view's left edge, beside its centred words (what shows through it included). */
    public static int background(View view) {
        View window = view.getRootView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return bitmap.getPixel(at[0] + 4, at[1] + view.getHeight() / 2);
    }

    /** The WCAG contrast ratio of two colours. */
    public static double contrast(int a, int b) {
        double la = android.graphics.Color.luminance(a);
        double lb = android.graphics.Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    /** In the default home variant the rental link (79) opens the clothes page on its own, titled, with the clothes' cards. */
    @Test
    public void defaultHomeRentLinkOpensClothesPage() {
        Activity main = BrowsingSupport.launchHome(false);
        SaleSuitJobTest.tapPushedNotice((MainActivity) main, "https://www.shop.example?jumpNativeType=79");
        RentClothesActivity rent = BrowsingSupport.next(main, RentClothesActivity.class);
        assertNotNull("the page's title", BrowsingSupport.shownText(rent.findViewById(R.id.rlToolbar), "租衣"));
        RecyclerView dress = rent.findViewById(R.id.rvDress);
        TextView brand = null; // the cards stand below the page's header rows, and earlier tests may have added products
        for (int i = 0; brand == null && i < dress.getAdapter().getItemCount(); i++) {
            dress.scrollToPosition(i);
            BrowsingSupport.frames(rent, 200);
            brand = BrowsingSupport.shownText(dress, "Maje");
        }
        BrowsingSupport.save(rent);
        assertNotNull("a card's brand", brand);
    }
}
