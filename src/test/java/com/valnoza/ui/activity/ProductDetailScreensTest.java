package com.valnoza.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsRentalEndpoints;
import com.valnoza.standin.ScreensOREndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 10 (a product's detail and reviews), by a user's taps from the launcher: a piece of the suitcase opens its
 * product page (NewProductDetailActivity), which shows the stand-in's product (name, brand, price, its review count);
 * scrolling down the page loads its reviews. Checked path: a pushed link to a product the backend no longer has closes
 * its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailScreensTest {

    @Test
    public void detailShowsProductAndReviews() {
        ScreensOREndpoints.reset();
        JobsRentalEndpoints.reset();
        android.app.Activity main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        SuitcaseJobTest.becomeMember(true);
        NewProductDetailActivity detail = SuitcaseJobTest.openPiece(SuitcaseJobTest.openSuitcase(main), 0);

        assertShown(detail.findViewById(R.id.tvProductTitle), "真丝连衣裙");
        assertShown(detail.findViewById(R.id.tvHeaderProductDes), "Valnoza 真丝连衣裙");
        assertShown(detail.findViewById(R.id.tvHeaderCommentNumUp), "7");

        // The user scrolls down the page: its first page of reviews is loaded and shown.
        RecyclerView rows = detail.findViewById(R.id.rvProductDetail);
        for (int i = 0; i < 12 && SuitcaseJobTest.texts(rows, R.id.tvCommentTip).isEmpty(); i++) {
            SuitcaseJobTest.swipeUp(rows);
        }
        assertTrue("reviews shown", SuitcaseJobTest.texts(rows, R.id.tvCommentTip).contains("面料很舒服，尺码正好"));
    }

    /** A pushed link to a product the backend no longer has (code 102): its page closes. */
    @Test
    public void productGoneClosesItsPage() {
        MainActivity main = (MainActivity) new AppHost(null).launchUntil(MainActivity.class, 30000);
        SaleSuitJobTest.tapPushedNotice(main, "https://www.shop.example?jumpNativeType=14&jumpNativeId=999");
        NewProductDetailActivity detail = SuitcaseJobTest.follow(main, NewProductDetailActivity.class);
        assertTrue("closed on code 102", detail.isFinishing());
    }

    private static void assertShown(View view, String text) {
        assertTrue("shown: " + text, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertEquals(text, ((TextView) view).getText().toString());
    }
}
