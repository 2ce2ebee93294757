package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsShopEndpoints;
import com.valnoza.standin.ScreensOREndpoints;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.ActivityNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24 (bought orders, refunds): from the Me tab, the bought orders list the user's orders (newest first, with the
 * day each was placed); a delivered one opens its detail, an unpaid one is cancelled from its row and then listed as
 * cancelled. The order detail shows the stand-in's order; applying for a refund with a
 * reason that needs no description reaches the stand-in and opens the refund detail. Checked paths: a reason
 * that needs a description is refused on the screen when the text is under 10 characters (nothing is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundScreensTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsShopEndpoints.reset();
        ScreensOREndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
    }

    private OrderDetailAcitivity openOrder(String orderId) {
        RecordDetailBean bean = new RecordDetailBean();
        bean.orderId = orderId;
        ActivityNavigator.openOrderDetail(main, bean);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailAcitivity.class.getName(), next.getComponent().getClassName());
        OrderDetailAcitivity detail = Robolectric.buildActivity(OrderDetailAcitivity.class, next).setup().get();
        AppHost.pass(2000);
        return detail;
    }

    @Test
    public void boughtOrdersListedOpenedAndCancelledFromMeTab() {
        // beside the user's two delivered orders, one placed from the cart and not paid yet
        Map<String, Object> line = new HashMap<>(Map.of("id", "C9", "sku", 5901, "productId", 509, "name", "亚麻衬衫",
                "brand", "COS", "price", 299.0, "num", 1, "stock", 1));
        JobsShopEndpoints.orders().put("S900", new ConcurrentHashMap<>(Map.of("uid", "7", "kind", "SALE_ORDER",
                "total", "299", "lines", new ArrayList<>(List.of(line)), "state", "UNPAID", "time", System.currentTimeMillis())));
        ReturnJobsSupport.drainStarted(); // the first start's city picker (job 6)
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        com.valnoza.ui.fragment.MeFragment me = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            me = f instanceof com.valnoza.ui.fragment.MeFragment ? (com.valnoza.ui.fragment.MeFragment) f : me;
        }
        me.getView().findViewById(R.id.rlSuitcaseNew).performClick();
        BuyHistoryActivity history = ReturnJobsSupport.follow(main, BuyHistoryActivity.class);

        androidx.viewpager.widget.ViewPager pager = history.findViewById(R.id.vpSuitcase);
        assertEquals("six tabs", 6, pager.getAdapter().getCount());
        List<View> rows = rows(pager, 0);
        assertEquals("the user's three bought orders, newest first", 3, rows.size());
        String unpaid = ReturnJobsSupport.allText(rows.get(0));
        assertTrue(unpaid, unpaid.contains("待支付") && unpaid.contains("¥299"));
        String delivered = ReturnJobsSupport.allText(rows.get(1));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        assertTrue(delivered, delivered.contains("已签收") && delivered.contains("¥690") && delivered.contains("下单日期:" + day));

        // the delivered order opens its detail, with its number, time and amount
        rows.get(1).findViewById(R.id.llContainer).performClick();
        OrderDetailAcitivity detail = ReturnJobsSupport.follow(history, OrderDetailAcitivity.class);
        assertEquals("针织开衫", ((TextView) detail.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals("A1002", ((TextView) detail.findViewById(R.id.tvOrderNumber)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvOrderTime)).getText().toString().startsWith(day));
        assertEquals("690", ((TextView) detail.findViewById(R.id.tvPaymentAmount)).getText().toString());

        // the unpaid one is cancelled from its row: its detail asks to confirm, then it is listed as cancelled
        rows.get(0).findViewById(R.id.tvCancelOrder).performClick();
        ShoppingCartOrderDetailActivity order = ReturnJobsSupport.follow(history, ShoppingCartOrderDetailActivity.class);
        assertEquals("S900", ((TextView) order.findViewById(R.id.tvOrderNumber)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        AppHost.pass(2000);
        assertEquals("CANCEL", JobsShopEndpoints.orders().get("S900").get("state"));
        assertEquals(View.GONE, order.findViewById(R.id.flBottomActions).getVisibility());
        pager.setCurrentItem(5);
        AppHost.pass(2000);
        List<View> cancelled = rows(pager, 5);
        assertEquals(1, cancelled.size());
        assertTrue(ReturnJobsSupport.allText(cancelled.get(0)).contains("已取消"));
    }

    /** The order rows that a tab of the bought orders shows. */
    private static List<View> rows(androidx.viewpager.widget.ViewPager pager, int tab) {
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        List<View> rows = ReturnJobsSupport.items(page.getView().findViewById(R.id.rvConsign));
        rows.removeIf(v -> v.findViewById(R.id.llContainer) == null); // the list's notice header and its footer
        return rows;
    }

    @Test
    public void orderShownAndRefundReachesBackend() {
        OrderDetailAcitivity detail = openOrder("A1002");
        assertEquals("针织开衫", ((TextView) detail.findViewById(R.id.tvProductName)).getText().toString());

        detail.findViewById(R.id.btnRefundApply).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout reasons = sheet.findViewById(R.id.llContainer);
        assertEquals(2, reasons.getChildCount());
        reasons.getChildAt(1).performClick(); // "尺码不合适": no description needed
        sheet.findViewById(R.id.btnOk).performClick();
        AppHost.pass(2000);

        assertTrue("refund kept by the backend", ScreensOREndpoints.refunds().containsKey("A1002"));
        assertEquals("the reason picked", "2", ScreensOREndpoints.refunds().get("A1002").get("reasonId"));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RefundDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A1002", next.getStringExtra("order_id"));
        RefundDetailActivity refund = Robolectric.buildActivity(RefundDetailActivity.class, next).setup().get();
        AppHost.pass(2000);
        assertEquals("退款审核中", ((TextView) refund.findViewById(R.id.tvOrderStatus)).getText().toString());
        assertEquals("北京市朝阳区望京街 10 号", ((TextView) refund.findViewById(R.id.tvRefundAddress)).getText().toString());
    }

    @Test
    public void shortDescriptionIsRefusedOnScreen() {
        OrderDetailAcitivity detail = openOrder("A1001");
        detail.findViewById(R.id.btnRefundApply).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnOk).performClick(); // first reason, preselected: needs a description
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefundReasonActivity.class.getName(), next.getComponent().getClassName());
        RefundReasonActivity reason = Robolectric.buildActivity(RefundReasonActivity.class, next).setup().get();
        ((EditText) reason.findViewById(R.id.etReason)).setText("有瑕疵");
        reason.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(1000);
        assertFalse("nothing sent", ScreensOREndpoints.refunds().containsKey("A1001"));
        assertFalse(reason.isFinishing());
    }
}
