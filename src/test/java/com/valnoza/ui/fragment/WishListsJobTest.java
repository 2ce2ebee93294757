package com.valnoza.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.SocialEndpoints;
import com.valnoza.ui.activity.AddWishTagActivity;
import com.valnoza.ui.activity.BrowsingSupport;
import com.valnoza.ui.activity.ProductDetailActivity;
import com.valnoza.ui.activity.ProfileJobsSupport;
import com.valnoza.ui.activity.WishMoveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Wish sub-lists, from the launcher by taps: the Wish tab lists user 7's hearted products (newest first) and
 * the sub-lists; its add chip opens the sub-list screen, where a name typed makes a new sub-list at the stand-in and
 * opens the move screen; the two wishes picked there go into it; the tab's chip of the new sub-list then lists just
 * those two, and the one the store holds none of opens its product page, here the older one (the backend puts the user
 * in that variant), whose price line reads 会员免费 beside the struck market price, whose 暂时租完了 reads on its grey
 * and whose tag 归还中 lies clear of the title bar. "Wish arrived" lists the wished products in stock.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WishListsJobTest {

    private Activity main;

    @Before
    public void startApp() {
        SocialEndpoints.reset();
        com.valnoza.standin.SettingWishSearchEndpoints.WISHES.clear(); // the wishes other tests hearted or took off
        BrowsingSupport.experiment("productDetail", 0); // the backend puts this user in the older product page's variant
        main = ProfileJobsSupport.launchSignedIn();
        com.valnoza.core.AppConfig.getInstance().setProfileComplete(false); // not a member yet: no earlier test's card
    }

    @After
    public void leaveNoVariant() {
        BrowsingSupport.experiment(null, 0);
        com.valnoza.core.AppConfig.getInstance().setRefundFlag(false); // the config outlives a test in this JVM
    }

    @Test
    public void newSubListTakesThePickedWishes() {
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.flTabWish);
        AppHost.pass(1000);
        WishProductFragment wishTab = ProfileJobsSupport.fragment(main, WishProductFragment.class);
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the share guide shows over the first wishes", guide != null && guide.isShowing()
                && guide.findViewById(R.id.btnWishShare).isShown());
        AppHost.tap(guide.findViewById(R.id.tvWishShareNo)); // 暂不分享
        assertFalse("the guide is dismissed", guide.isShowing());
        View tab = wishTab.getView();
        View tip = main.findViewById(R.id.btvWishPushTip);
        android.graphics.Rect tipRect = new android.graphics.Rect();
        android.graphics.Rect tabsRect = new android.graphics.Rect();
        assertTrue("the arrival tip shows", tip.isShown() && tip.getGlobalVisibleRect(tipRect));
        main.findViewById(R.id.pstsWish).getGlobalVisibleRect(tabsRect);
        assertTrue("the tip covers no tab and lies whole in the window: " + tipRect + " " + tabsRect,
                !android.graphics.Rect.intersects(tipRect, tabsRect) && tipRect.left > 0
                        && tipRect.right < tip.getRootView().getWidth() && tipRect.width() == tip.getWidth());
        assertTrue("今日返架 shows: wishes are back in stock", main.findViewById(R.id.wcvWishClothes).isShown()
                && main.findViewById(R.id.rlWishArrivalSize).isShown());
        com.valnoza.ui.activity.LookShowJobTest.assertReadsWhole(main.findViewById(R.id.wcvWishClothes),
                main.findViewById(R.id.rlWishArrivalSize));
        RecyclerView chips = tab.findViewById(R.id.rvWishTag);
        assertEquals("the add chip and the two sub-lists", 3, chips.getChildCount());

        AppHost.tap(chips.getChildAt(0).findViewById(R.id.llWishTagName)); // the add chip
        AddWishTagActivity screen = ProfileJobsSupport.follow(main, AddWishTagActivity.class);
        View page = screen.getWindow().getDecorView();
        ProfileJobsSupport.tap(page, R.id.btnCreateTag); // nothing typed yet: no sub-list
        assertEquals(Arrays.asList("通勤", "度假"), SocialEndpoints.subListNames("7"));
        ((EditText) screen.findViewById(R.id.etTagName)).setText("婚礼");
        ProfileJobsSupport.tap(page, R.id.btnCreateTag);
        AppHost.pass(1500);
        assertEquals(Arrays.asList("通勤", "度假", "婚礼"), SocialEndpoints.subListNames("7"));

        WishMoveActivity mover = ProfileJobsSupport.follow(screen, WishMoveActivity.class);
        RecyclerView wishes = mover.findViewById(R.id.rvWishlist);
        AppHost.tap(wishes.getChildAt(0).findViewById(R.id.ivPicture));
        AppHost.tap(wishes.getChildAt(1).findViewById(R.id.ivPicture));
        assertEquals("2", ((TextView) mover.findViewById(R.id.tvWishlistAddSize)).getText().toString());
        ProfileJobsSupport.tap(mover.getWindow().getDecorView(), R.id.tvWishlistAdd);
        AppHost.pass(1500);
        assertTrue(mover.isFinishing());
        ProfileJobsSupport.tap(page, R.id.rlAddWishTagClose);

        AppHost.tap(chips.getChildAt(3).findViewById(R.id.llWishTagName)); // 婚礼
        RecyclerView list = tab.findViewById(R.id.rvWish);
        for (int i = 0; i < 30 && wishTab.mDatas.size() != 2; i++) {
            AppHost.pass(500); // the tab asks again a second after the last tap
        }
        assertEquals("the two wishes moved", 2, wishTab.mDatas.size());
        ProfileJobsSupport.settle(list);
        assertEquals("Burberry", ProfileJobsSupport.shownText(list.getChildAt(1), R.id.tvBrand).trim());
        assertEquals("Sandro", ProfileJobsSupport.shownText(list.getChildAt(2), R.id.tvBrand).trim());

        // A wish opens its product page, here the older one (ProductDetailActivity): its price line reads 会员免费
        // beside the struck market price. Sandro's piece is out (the store holds none): its button's words read on
        // their grey, and its tag 归还中 lies clear of the title bar.
        AppHost.tap(list.getChildAt(2).findViewById(R.id.llSmallDetail));
        ProductDetailActivity older = ProfileJobsSupport.follow(main, ProductDetailActivity.class);
        View detail = older.getWindow().getDecorView();
        assertEquals("会员免费", ProfileJobsSupport.shownText(detail, R.id.tvHeaderPriceMemberFree));
        assertTrue(ProfileJobsSupport.shownText(detail, R.id.tvHeaderPriceTwo).startsWith("¥"));
        assertEquals("暂时租完了", ProfileJobsSupport.shownText(detail, R.id.qllAddClothes));
        TextView button = older.findViewById(R.id.qllAddClothes);
        assertTrue("暂时租完了 reads on its grey", com.valnoza.ui.activity.CategoryScreenTest.contrast(
                button.getCurrentTextColor(), com.valnoza.ui.activity.CategoryScreenTest.background(button)) >= 4.5);
        assertEquals("归还中", ProfileJobsSupport.shownText(detail, R.id.tvHeaderProductLabel));
        android.graphics.Rect tag = new android.graphics.Rect();
        android.graphics.Rect bar = new android.graphics.Rect();
        older.findViewById(R.id.tvHeaderProductLabel).getGlobalVisibleRect(tag);
        older.findViewById(R.id.llSecondTitle).getGlobalVisibleRect(bar);
        assertFalse("the tag lies clear of the title bar: " + tag + " " + bar, android.graphics.Rect.intersects(tag, bar));
    }

    /** "Wish arrived" (the main screen's count of wished products in stock) lists those products: not the sold-out one. */
    @Test
    public void wishArrivedListsTheWishedProductsInStock() {
        AppHost.pass(2000);
        ProfileJobsSupport.tap(main.getWindow().getDecorView(), R.id.rlWishArrivalSize);
        com.valnoza.ui.activity.WishArriverActivity arrived = ProfileJobsSupport.follow(main, com.valnoza.ui.activity.WishArriverActivity.class);
        RecyclerView list = arrived.findViewById(R.id.rvWishArriver);
        java.util.List<String> brands = new java.util.ArrayList<>();
        java.util.List<String> cards = new java.util.ArrayList<>(); // each card's type and sizes
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvBrand) != null) {
                brands.add(ProfileJobsSupport.shownText(list.getChildAt(i), R.id.tvBrand).trim());
                cards.add(ProfileJobsSupport.shownText(list.getChildAt(i), R.id.tvType) + " "
                        + ProfileJobsSupport.shownText(list.getChildAt(i), R.id.tvSize));
            }
        }
        assertEquals(Arrays.asList("Burberry", "Maje"), brands);
        assertEquals("针织开衫, 真丝印花连衣裙", Arrays.asList("上衣 S M L", "连衣裙 S M L"), cards);
        assertTrue("the row under the arrived wishes", com.valnoza.ui.activity.SaleJobsSupport.shows(list, "以上心愿已到货"));
    }
}
