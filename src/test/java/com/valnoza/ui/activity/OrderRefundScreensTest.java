package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ScreensOREndpoints;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.ActivityNavigator;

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
 * Job 24 (bought orders, refunds): the order detail shows the stand-in's order; applying for a refund with a
 * reason that needs no description reaches the stand-in and opens the refund detail. Checked paths: a reason
 * that needs a description is refused on the screen when the text is under 10 characters (nothing is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundScreensTest {

    private Activity main;

    @Before
    public void startApp() {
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
    public void boughtOrdersListedFromMeTab() throws Exception {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first start's city picker (job 6)
        }
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        com.valnoza.ui.fragment.MeFragment me = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            me = f instanceof com.valnoza.ui.fragment.MeFragment ? (com.valnoza.ui.fragment.MeFragment) f : me;
        }
        me.getView().findViewById(R.id.rlSuitcaseNew).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyHistoryActivity.class.getName(), next.getComponent().getClassName());
        BuyHistoryActivity history = Robolectric.buildActivity(BuyHistoryActivity.class, next).setup().get();
        AppHost.pass(2000);

        androidx.viewpager.widget.ViewPager pager = history.findViewById(R.id.vpSuitcase);
        assertEquals("six tabs", 6, pager.getAdapter().getCount());
        assertEquals("待支付", pager.getAdapter().getPageTitle(1).toString());
        com.valnoza.ui.fragment.ShoppingBuyFragment all = (com.valnoza.ui.fragment.ShoppingBuyFragment)
                ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        java.lang.reflect.Field orders = all.getClass().getDeclaredField("orders");
        orders.setAccessible(true);
        assertEquals("the user's two bought orders", 2, ((java.util.List<?>) orders.get(all)).size());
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
