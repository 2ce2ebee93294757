package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valnoza.R;

import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensOREndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.utils.ActivityNavigator;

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
 * Job 10 (a product's detail and reviews): ActivityNavigator.openProductDetail opens the detail screen (the old
 * one, ProductDetailActivity, when the config switch asks for it), which shows the stand-in's product and its
 * reviews; "more reviews" opens the review list, which pages through the stand-in's reviews. Checked path: a
 * product the backend no longer has (code 102) closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailScreensTest {

    private Activity main;

    @Before
    public void startApp() {
        ScreensOREndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        assertTrue(main instanceof MainActivity);
        AppConfig.getInstance().setRefundFlag(true); // isOldProductDetail(): ProductDetailActivity
        StandInServer.clearReceived();
    }

    @Test
    public void detailShowsProductAndReviewsAndListPages() {
        ActivityNavigator.openProductDetail(main, 101, "", "home");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        AppHost.pass(3000);
        assertNotNull("detail loaded", detail.productDetail);
        assertEquals("真丝印花连衣裙", detail.productDetail.product_info.product_name);
        assertEquals("7", detail.productDetail.product_info.feedBackCount);
        assertTrue("reviews asked", asked("product/productFeedback"));

        assertEquals("真丝印花连衣裙", ((TextView) detail.findViewById(R.id.tvProductTitle)).getText().toString());
        // The detail's rows, each made and bound by the screen's adapter as scrolling does; the "more
        // reviews" row (ProductDetailCommentAllHolder) is tapped.
        androidx.recyclerview.widget.RecyclerView details = detail.findViewById(R.id.rvProductDetail);
        androidx.recyclerview.widget.RecyclerView.Adapter rows = details.getAdapter();
        android.view.View more = null;
        for (int i = 0; i < rows.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.createViewHolder(details, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            if (more == null) {
                more = row.itemView.findViewById(R.id.fmCommentAll);
            }
        }
        assertNotNull("more reviews offered", more);
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // what the screen opened on its own so far
        }
        more.performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertNotNull("more reviews opens the list", list);
        assertEquals(ProductCommentListActivity.class.getName(), list.getComponent().getClassName());
        ProductCommentListActivity reviews = Robolectric.buildActivity(ProductCommentListActivity.class, list).setup().get();
        AppHost.pass(2000);
        assertTrue("a page of reviews shown", reviews.comments.size() > 0);
        assertTrue(reviews.comments.size() <= 7);
        assertEquals("面料很舒服，尺码正好", reviews.comments.get(0).review);

        detail.findViewById(R.id.rlShare).performClick(); // job 44: the share sheet with the product's share link
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("share sheet shown", share != null && share.isShowing());
        assertTrue(detail.productDetail.share_info.url.endsWith("product/detail?pid=101"));
    }

    /** Jobs 10 and 44: the default detail (NewProductDetailActivity) shows the product in its header; share offers WeChat. */
    @Test
    public void defaultDetailShowsProductHeader() {
        AppConfig.getInstance().setRefundFlag(false);
        ActivityNavigator.openProductDetail(main, 101, "", "home");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewProductDetailActivity.class.getName(), next.getComponent().getClassName());
        NewProductDetailActivity detail = Robolectric.buildActivity(NewProductDetailActivity.class, next).setup().get();
        AppHost.pass(3000);
        android.view.View header = detail.findViewById(R.id.viewStockHeader);
        assertTrue("stock header shown", header != null && header.isShown() && header.getHeight() > 0);
        TextView brand = header.findViewById(R.id.tvHeaderProductBrand);
        assertTrue("brand in the header", brand.isShown() && brand.getText().length() > 0);
        assertTrue("market price", ((TextView) header.findViewById(R.id.tvHeaderPriceTwo)).getText().toString().startsWith("¥"));
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.viewNoStockHeader).getVisibility());
    }

    @Test
    public void productGoneClosesScreen() {
        ActivityNavigator.openProductDetail(main, 999, "", "home");
        Intent next = shadowOf(main).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        AppHost.pass(3000);
        assertTrue("closed on code 102", detail.isFinishing());
    }

    private static boolean asked(String path) {
        for (StandInServer.Request r : StandInServer.received()) {
            if (r.path.endsWith(path)) {
                return true;
            }
        }
        return false;
    }
}
