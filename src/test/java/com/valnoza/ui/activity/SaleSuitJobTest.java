package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;


import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ShopEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sale promotions, suit sets, from the launcher by a user's taps: a pushed notice linking to the suits
 * (link 45) is tapped, the suit list shows the stand-in's suits; the first suit's buy button opens its size sheet, whose
 * buy opens the sale page with the sizes picked, where a code redeemed in the coupon picker joins its list and the
 * picker takes "满199减50"; buying it with Alipay places a suit order, the Alipay stand-in answers
 * "cancelled", the page says so, no pay-success page opens and the order stays unpaid. Checked path: the suit list
 * needs a signed-in user (link 45 opens the sign-in page instead). A pushed link to a promotion (link 34) lists its
 * products; a tapped product opens its own page (the product store knows it).
 */
@RunWith(RobolectricTestRunner.class)
public class SaleSuitJobTest {

    private MainActivity main;

    @Before
    public void startApp() {
        ShopEndpoints.reset();
        main = (MainActivity) new AppHost(null).launchUntil(MainActivity.class, 30000);
    }

    /** The user taps a pushed notice that links to url: JPush tells the app, which brings MainActivity forward. */
    static void tapPushedNotice(MainActivity main, String url) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(main).clearNextStartedActivities();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory("com.valnoza");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"type\":1,\"url\":\"" + url + "\"}");
        opened.putExtra("cn.jpush.android.ALERT", "限时特卖");
        app.sendBroadcast(opened);
        AppHost.pass(200);
        main.onNewIntent(shadowOf(app).getNextStartedActivity());
        AppHost.pass(1000);
    }

    @Test
    public void suitBoughtWithCancelledAlipayStaysUnpaid() {
        AppConfig.getInstance().setUid("8");
        AppConfig.getInstance().setLoggedIn(true);
        tapPushedNotice(main, "https://www.shop.example?jumpNativeType=45");
        SuitProductListActivity list = SuitcaseJobTest.follow(main, SuitProductListActivity.class);
        TextView price = list.findViewById(R.id.tvSuitPrice);
        assertTrue("the first suit's price shown", price.isShown() && price.getHeight() > 0);
        assertEquals("¥599", price.getText().toString());

        AppHost.tap(list.findViewById(R.id.fmBuy)); // the first suit's buy button: its size sheet, first sizes in stock picked
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBuy));
        SuitProductSaleInfoActivity info = SuitcaseJobTest.follow(list, SuitProductSaleInfoActivity.class);
        TextView total = info.findViewById(R.id.tvTotalPrice);
        assertTrue("the total shown", total.isShown() && total.getHeight() > 0);
        assertEquals("¥ 599", total.getText().toString());
        assertEquals("the price lines, one ¥ each", java.util.Arrays.asList("¥1198", "-¥599"),
                SuitcaseJobTest.texts(info.findViewById(R.id.rcSaleInfo), R.id.tvPrice));

        // the coupon row: the picker, asked for this suit, takes "满199减50" (the ¥599 suit reaches its threshold)
        AppHost.tap(info.findViewById(R.id.llCoupon));
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        SelectCouponActivity picker = SuitcaseJobTest.follow(info, SelectCouponActivity.class);
        android.view.ViewGroup coupons = picker.findViewById(R.id.lvCoupon);
        // a code redeemed here, whose coupon is for suits too, joins the list
        ((android.widget.EditText) picker.findViewById(R.id.etInputCode)).setText("VALNOZA30");
        AppHost.tap(picker.findViewById(R.id.btnChange));
        AppHost.pass(2000);
        assertTrue("the redeemed code listed", SuitcaseJobTest.texts(coupons, R.id.tvCouponName).contains("兑换券30元"));
        android.view.View fifty = null;
        for (int i = 0; i < coupons.getChildCount(); i++) {
            TextView name = coupons.getChildAt(i).findViewById(R.id.tvCouponName);
            fifty = "满199减50".equals(name.getText().toString()) ? coupons.getChildAt(i) : fifty;
        }
        assertEquals("usable on this suit", "可使用", ((TextView) fifty.findViewById(R.id.tvCouponState)).getText().toString());
        AppHost.tap(fifty);
        assertTrue("the coupon is taken", picker.isFinishing());
        shadowOf(info).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.pass(500);
        assertEquals("¥ 549", total.getText().toString());

        AppHost.tap(info.findViewById(R.id.tvBuy));
        Dialog payWays = ShadowDialog.getLatestDialog();
        AppHost.tap(payWays.findViewById(R.id.llAliPay));
        AppHost.pass(3000);

        assertEquals(1, ShopEndpoints.orders().size());
        Map<String, Object> order = ShopEndpoints.orders().values().iterator().next();
        assertEquals("通勤两件套", order.get("suit"));
        assertEquals("6011,6021", order.get("skuIds"));
        assertEquals("599 less the coupon", "549", order.get("total"));
        assertEquals("ALI", order.get("payType"));
        assertEquals("UNPAID", order.get("state"));
        assertEquals(info.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertFalse(started(info).contains(SuitProductSalePaySuccessActivity.class.getName()));
    }

    /** A pushed link to the promotion with its path (link 34): its products are shown, and a tapped one opens its own page. */
    @Test
    public void promotionProductOpensItsPage() {
        com.valnoza.standin.StandInServer.clearReceived();
        tapPushedNotice(main, "https://www.shop.example?jumpNativeType=34&jumpNativeId=P1&jumpNativePath=promotion_P1&jumpNativePushId=push1");
        SellProductActivity promotion = SuitcaseJobTest.follow(main, SellProductActivity.class);
        String channel = null; // the link's path goes with the product request as its channel
        for (com.valnoza.standin.StandInServer.Request r : com.valnoza.standin.StandInServer.received()) {
            if (r.path.equals("app/loadPromotionProducts")) channel = r.param("channelId");
        }
        assertEquals("promotion_P1", channel);
        android.view.View rows = promotion.findViewById(R.id.rvSellProduct);
        // its header: the promotion's name as the title, its cover (no blank band) and words; 筛选 clear of the window's edge
        android.widget.ImageView cover = promotion.findViewById(R.id.rivHeaderImage);
        for (int i = 0; i < 50 && !(cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) AppHost.pass(100);
        assertTrue("the cover shown", cover.isShown() && cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals("限时特卖", ((TextView) promotion.findViewById(R.id.tvSellTitle)).getText().toString());
        android.view.View page = promotion.getWindow().getDecorView();
        assertEquals(java.util.Arrays.asList("活动商品单笔满199元立减50元", "满199减50", "3件商品参与"), java.util.Arrays.asList(
                ProfileJobsSupport.shownText(page, R.id.tvSellPromotionDesHeader), ProfileJobsSupport.shownText(page, R.id.tvSellPromotionLeftHeader),
                ProfileJobsSupport.shownText(page, R.id.tvSellPromotionRightHeader)));
        assertTrue("筛选 inset", ((android.view.ViewGroup) promotion.findViewById(R.id.llFilterAll)).getChildAt(0).getLeft() > 0);
        ReturnJobsSupport.save(promotion, "SellProductActivity-promotion");
        // its 筛选 offers the sizes its products have in stock: S chosen and saved, the sold-out handbag leaves the list
        int listed = ((androidx.recyclerview.widget.RecyclerView) rows).getAdapter().getItemCount();
        AppHost.tap(promotion.findViewById(R.id.llFilterAll));
        SuitcaseJobTest.frames(promotion); // the drawer slides open
        android.view.View drawer = promotion.findViewById(R.id.svMainDrawer);
        assertEquals(java.util.Arrays.asList("尺码", "S"), SuitcaseJobTest.texts(drawer, R.id.tvFilterName));
        AppHost.tap(SuitcaseJobTest.views(drawer, R.id.fmRoot).get(0));
        assertTrue("the chip shows it chosen", SuitcaseJobTest.views(drawer, R.id.fmRoot).get(0).isSelected());
        ReturnJobsSupport.save(promotion, "SellProductActivity-drawer");
        AppHost.tap(promotion.findViewById(R.id.btnSaveFilter));
        SuitcaseJobTest.frames(promotion); // the drawer slides shut and the list reloads
        ReturnJobsSupport.save(promotion, "SellProductActivity-filtered");
        assertEquals(java.util.Arrays.asList("Max Mara 羊绒围巾", "Eberjey 真丝睡衣"), SuitcaseJobTest.texts(rows, R.id.tvProductName));
        assertEquals("one product fewer", listed - 1, ((androidx.recyclerview.widget.RecyclerView) rows).getAdapter().getItemCount());
        SuitcaseJobTest.swipeUp(rows);
        assertFalse(SuitcaseJobTest.texts(rows, R.id.tvProductName).contains("Coach 皮质手袋"));
        for (int i = 0; i < 6 && !SuitcaseJobTest.texts(rows, R.id.tvProductName).contains("Max Mara 羊绒围巾"); i++) {
            SuitcaseJobTest.swipeUp(rows);
        }
        int at = SuitcaseJobTest.texts(rows, R.id.tvProductName).indexOf("Max Mara 羊绒围巾");
        assertTrue("the promotion's product shown", at >= 0);
        AppHost.tap(SuitcaseJobTest.views(rows, R.id.tvProductName).get(at));
        NewProductDetailActivity detail = SuitcaseJobTest.follow(promotion, NewProductDetailActivity.class);
        TextView title = detail.findViewById(R.id.tvProductTitle);
        assertTrue("its page shows it", title.isShown() && title.getHeight() > 0);
        assertEquals("羊绒围巾", title.getText().toString());
    }

    @Test
    public void suitListNeedsSignIn() {
        AppConfig.getInstance().setLoggedIn(false);
        tapPushedNotice(main, "https://www.shop.example?jumpNativeType=45");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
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
