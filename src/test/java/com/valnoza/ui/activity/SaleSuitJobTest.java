package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsShopEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 25 (sale promotions, suit sets): link 45 opens the suit list with the stand-in's suits; the suit's sale page
 * (opened with the sizes chosen, as the list's size sheet does) shows its price; buying it with Alipay places a suit
 * order, the Alipay stand-in answers "cancelled", the page says so and no pay-success page opens while the order stays
 * unpaid. Link 34 opens the promotion's product list (SellProductActivity) with the stand-in's products, the link's
 * push id sent along. Checked path: the suit list needs a signed-in user (link 45 opens
 * the sign-in page instead).
 */
@RunWith(RobolectricTestRunner.class)
public class SaleSuitJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsShopEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
    }

    private <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        AppHost.pass(2000);
        return screen;
    }

    @Test
    public void suitBoughtWithCancelledAlipayStaysUnpaid() {
        AppConfig.getInstance().setUid("8");
        AppConfig.getInstance().setLoggedIn(true);
        assertTrue(NoticeJumpHelper.handleJumpUrl(main, "https://www.shop.example?jumpNativeType=45"));
        SuitProductListActivity list = follow(SuitProductListActivity.class);
        RecyclerView suits = findRecycler(list.getWindow().getDecorView());
        assertEquals(2 + 1, suits.getAdapter().getItemCount()); // the two suits and the list's footer
        assertEquals("¥599", ((TextView) list.findViewById(R.id.tvSuitPrice)).getText().toString());

        list.findViewById(R.id.fmBuy).performClick(); // the first suit's buy button: its size sheet, first sizes in stock picked
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBuy).performClick();
        Intent sale = shadowOf(list).getNextStartedActivity();
        assertEquals("6011,6021", sale.getStringExtra("product_skuIds"));
        SuitProductSaleInfoActivity info = Robolectric.buildActivity(SuitProductSaleInfoActivity.class, sale).setup().get();
        AppHost.pass(2000);
        assertEquals("¥ 599", ((TextView) info.findViewById(R.id.tvTotalPrice)).getText().toString());

        // the user's own "无门槛20元" coupon, picked in the coupon picker, comes off the total and the order
        info.findViewById(R.id.llCoupon).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        SelectCouponActivity picker = Robolectric.buildActivity(SelectCouponActivity.class, pick).setup().get();
        AppHost.pass(2000);
        ((android.widget.ListView) picker.findViewById(R.id.lvCoupon)).performItemClick(null, 1, 1);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("¥ 579", ((TextView) info.findViewById(R.id.tvTotalPrice)).getText().toString());

        info.findViewById(R.id.tvBuy).performClick();
        Dialog payWays = ShadowDialog.getLatestDialog();
        payWays.findViewById(R.id.llAliPay).performClick();
        AppHost.pass(3000);

        assertEquals(1, JobsShopEndpoints.orders().size());
        Map<String, Object> order = JobsShopEndpoints.orders().values().iterator().next();
        assertEquals("通勤两件套", order.get("suit"));
        assertEquals("6011,6021", order.get("skuIds"));
        assertEquals("579", order.get("total"));
        assertEquals("ALI", order.get("payType"));
        assertEquals("UNPAID", order.get("state"));
        assertEquals(info.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertFalse(started(info).contains(SuitProductSalePaySuccessActivity.class.getName()));

        assertTrue(NoticeJumpHelper.handleJumpUrl(main,
                "https://www.shop.example?jumpNativeType=34&jumpNativeId=P1&jumpNativePath=home&jumpNativePushId=push1"));
        Intent promo = shadowOf(main).getNextStartedActivity();
        assertEquals(SellProductActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals("P1", promo.getStringExtra("promotionId"));
        assertEquals("push1", promo.getStringExtra("pushId"));
        SellProductActivity promotion = Robolectric.buildActivity(SellProductActivity.class, promo).setup().get();
        AppHost.pass(2000);
        assertEquals(3, promotion.productList.size()); // the promotion's products, the sold-out one included
        RecyclerView rows = promotion.findViewById(R.id.rvSellProduct);
        rows.scrollBy(0, rows.getHeight()); // past the promotion's header
        AppHost.pass(500);
        assertTrue("the products are shown", rows.isShown() && rows.getHeight() > 0 && rows.getChildCount() > 1);
        boolean pushIdSent = false;
        for (StandInServer.Request request : StandInServer.received()) {
            pushIdSent |= request.path.equals("app/loadPromotionProducts") && "push1".equals(request.param("pushId"));
        }
        assertTrue("the link's push id reaches the backend", pushIdSent);
    }

    @Test
    public void suitListNeedsSignIn() {
        AppConfig.getInstance().setLoggedIn(false);
        assertTrue(NoticeJumpHelper.handleJumpUrl(main, "https://www.shop.example?jumpNativeType=45"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static RecyclerView findRecycler(android.view.View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null && r.getAdapter() != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static java.util.List<String> started(Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            names.add(i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName());
        }
        return names;
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
