package com.valnoza.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.RentalEndpoints;
import com.valnoza.standin.ProductOrderRefundEndpoints;
import com.valnoza.standin.SettingWishSearchEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A product's detail and reviews, by a user's taps from the launcher: a piece of the suitcase opens its
 * product page (NewProductDetailActivity), which shows the stand-in's product (name, brand, price, its review count);
 * scrolling down the page loads its reviews. Wishes: the user signed in by phone, the wish of an earlier session shows
 * on its card and its page, and is taken off there. Checked path: a pushed link to a product the backend no longer has
 * closes its page.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProductDetailScreensTest {

    private final AppHost host = new AppHost(new java.io.File("target/screens"));

    @Test
    public void detailShowsProductAndReviews() {
        ProductOrderRefundEndpoints.reset();
        RentalEndpoints.reset();
        SettingWishSearchEndpoints.WISHES.put("7", new java.util.concurrent.CopyOnWriteArrayList<>(java.util.Arrays.asList("101")));
        android.app.Activity main = host.launchUntil(MainActivity.class, 30000);
        MeTabSupport.signIn(main, "13800001234"); // user 7, who wished the Maje dress in an earlier session
        AccountJobsSupport.showTab(main, R.id.flTabHome);
        SuitcaseJobTest.becomeMember(true);
        NewProductDetailActivity detail = SuitcaseJobTest.openPiece(SuitcaseJobTest.openSuitcase(main), 0);

        assertShown(detail.findViewById(R.id.tvProductTitle), "真丝连衣裙");
        assertShown(detail.findViewById(R.id.tvHeaderProductDes), "Valnoza 真丝连衣裙");
        assertShown(detail.findViewById(R.id.tvHeaderCommentNumUp), "7");
        assertEquals("the bar's heart draws not wished (grey)", 0, redness(detail.findViewById(R.id.lavWishAdd)));

        // The user scrolls down the page: the size table reads each size's row beside its measures, all in the window.
        RecyclerView rows = detail.findViewById(R.id.rvProductDetail);
        View table = detail.findViewById(R.id.llHeaderSizeDetail);
        for (int i = 0; i < 12 && !whole(BrowsingSupport.shownText(table, "腰围")); i++) {
            SuitcaseJobTest.swipeUp(rows);
        }
        host.save(detail);
        assertTrue("腰围 whole in the window", whole(BrowsingSupport.shownText(table, "腰围")));
        int[] size = new int[2];
        int[] chest = new int[2];
        int[] waist = new int[2];
        BrowsingSupport.shownText(table, "M").getLocationInWindow(size);
        BrowsingSupport.shownText(table, "88").getLocationInWindow(chest);
        BrowsingSupport.shownText(table, "70").getLocationInWindow(waist);
        assertTrue("M's measures on its row, left to right", size[1] == chest[1] && chest[1] == waist[1]
                && size[0] < chest[0] && chest[0] < waist[0]);

        // and on: its first page of reviews is loaded and shown.
        for (int i = 0; i < 12 && SuitcaseJobTest.texts(rows, R.id.tvCommentTip).isEmpty(); i++) {
            SuitcaseJobTest.swipeUp(rows);
        }
        assertTrue("reviews shown", SuitcaseJobTest.texts(rows, R.id.tvCommentTip).contains("面料很舒服，尺码正好"));
        String sizeLine = SuitcaseJobTest.texts(rows, R.id.tvUserSize).get(0).trim();
        assertTrue("a review's size line complete: " + sizeLine, sizeLine.contains("尺码S") && !sizeLine.endsWith("|"));

        // The wishes read at the sign-in show: this product not wished, the Maje dress below wished; its page,
        // opened from there, shows it wished, and a tap there takes it off at the backend.
        assertShown(detail.findViewById(R.id.tvWish), "心愿");
        View maje = null;
        for (int i = 0; i < 12 && (maje = card(rows, "Maje")) == null; i++) {
            SuitcaseJobTest.swipeUp(rows, false); // a fling could carry it past the first Maje card, the wished dress
        }
        assertTrue("wished in the list", maje.findViewById(R.id.lavWishListCancel).isShown());
        assertTrue("its heart draws its animation", ((com.airbnb.lottie.LottieAnimationView) maje.findViewById(
                R.id.lavWishListCancel)).getComposition() != null);
        AppHost.tap(maje.findViewById(R.id.ivProduct));
        NewProductDetailActivity wished = SuitcaseJobTest.follow(detail, NewProductDetailActivity.class);
        assertShown(wished.findViewById(R.id.tvWish), "已心愿");
        assertTrue("its heart draws wished (pink)", redness(wished.findViewById(R.id.lavWishCancel)) > 80);
        AppHost.tap(wished.findViewById(R.id.rlWish));
        AppHost.pass(1000);
        assertShown(wished.findViewById(R.id.tvWish), "心愿");
        assertTrue("and not wished (grey) after the tap", redness(wished.findViewById(R.id.lavWishCancel)) < 20);
        assertTrue("taken off at the backend", SettingWishSearchEndpoints.WISHES.get("7").isEmpty());
    }

    /** A pushed link to a product the backend no longer has (code 102): its page closes. */
    @Test
    public void productGoneClosesItsPage() {
        MainActivity main = (MainActivity) new AppHost(null).launchUntil(MainActivity.class, 30000);
        SaleSuitJobTest.tapPushedNotice(main, "https://www.shop.example?jumpNativeType=14&jumpNativeId=999");
        NewProductDetailActivity detail = SuitcaseJobTest.follow(main, NewProductDetailActivity.class);
        assertTrue("closed on code 102", detail.isFinishing());
    }

    /** The product card of that brand shown in the list, or null. */
    private static View card(RecyclerView rows, String brand) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvBrandName);
            if (name != null && name.isShown() && name.getText().toString().trim().equals(brand)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** How much redder than green the middle of the shown heart is drawn (0 for grey). */
    private static int redness(View heart) {
        assertTrue("the heart shown with a size", heart.isShown() && heart.getWidth() > 0);
        int colour = SuitcaseJobTest.centre(heart);
        return Math.abs(android.graphics.Color.red(colour) - android.graphics.Color.green(colour));
    }

    /** Whether the view is shown whole inside its window. */
    private static boolean whole(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view != null && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth()
                && seen.height() == view.getHeight();
    }

    private static void assertShown(View view, String text) {
        assertTrue("shown: " + text, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertEquals(text, ((TextView) view).getText().toString());
    }
}
