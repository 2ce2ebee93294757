package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.BuyHistoryActivity;
import com.valnoza.ui.activity.SaleJobsSupport;
import com.valnoza.ui.activity.SelectAddressActivity;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.activity.ShoppingCarOrderActivity;
import com.valnoza.ui.activity.ShoppingCartOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cart and checkout for new items, by taps from the launcher: the home page's suitcase button opens the
 * cart tab with the stand-in's cart; one more of the first line, "all" and checkout open the order confirmation
 * priced by the stand-in; paying with Alipay places the order, the Alipay stand-in answers "cancelled", and the app
 * says so and opens the bought-orders list (not the pay-success page) while the order stays unpaid; paying it again
 * from its order page (which offers only cancel and pay) starts Alipay again. Checked paths: checking out with
 * nothing ticked, submitting without an address (then with one picked from the address book); a sold-out line shows
 * in its own row, stays out of checkout, and "clear" deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screens saved as drawn
public class CartCheckoutJobTest {

    @Before
    public void reset() {
        ShopEndpoints.reset();
    }

    /** From the launcher, signed in, the home page's suitcase button: the cart tab. */
    public static ShoppingCarFragment openCart(String uid) {
        Activity main = SaleJobsSupport.startSignedIn(uid);
        AppHost.tap(main.findViewById(R.id.rlSuitcase));
        NewSuitcaseActivity suitcase = SaleJobsSupport.next(NewSuitcaseActivity.class);
        for (Fragment f : suitcase.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCarFragment) {
                return (ShoppingCarFragment) f;
            }
        }
        throw new AssertionError("the cart tab was not created");
    }

    /** Ticks all and checks out: the order confirmation. */
    public static ShoppingCarOrderActivity checkOut(ShoppingCarFragment cart) {
        AppHost.tap(cart.productSelectLayout);
        AppHost.pass(1500);
        AppHost.tap(cart.payButton);
        return SaleJobsSupport.next(ShoppingCarOrderActivity.class);
    }

    @Test
    public void cartCheckoutAndCancelledAlipayLeavesOrderUnpaid() {
        ShoppingCarFragment cart = openCart("8");
        View first = SaleJobsSupport.find(cart.getView().findViewById(R.id.rvProductList), R.id.llNewSuitcase, "¥599");
        AppHost.tap(first.findViewById(R.id.btn_add)); // one more of the first line
        AppHost.pass(2000);
        first = SaleJobsSupport.find(cart.getView().findViewById(R.id.rvProductList), R.id.llNewSuitcase, "¥599");
        assertEquals("2", SaleJobsSupport.text(first.findViewById(R.id.et_num)));

        ShoppingCarOrderActivity order = checkOut(cart);
        assertEquals("¥1597", SaleJobsSupport.text(order.findViewById(R.id.tvSubmitPrice)));
        assertTrue("the total and the lines' subtotal beside their words",
                SaleJobsSupport.shows((View) order.findViewById(R.id.tvSubmitPrice).getParent(), "合计")
                        && SaleJobsSupport.shows((View) order.findViewById(R.id.tvTotalProduct).getParent(), "小计"));
        assertEquals("林小姐  13800000008", SaleJobsSupport.text(order.findViewById(R.id.tvAddressName)));
        View lines = order.getWindow().getDecorView();
        assertTrue("the lines read their counts, no member offer", SaleJobsSupport.shows(lines, "× 2") && !SaleJobsSupport.shows(lines, "开通会员"));
        assertOnePrice(lines, "真丝连衣裙", "¥599");
        AppHost.tap(order.findViewById(R.id.llEditAddress)); // it is the first (default) of the user's address book
        SelectAddressActivity book = SaleJobsSupport.next(SelectAddressActivity.class);
        View top = ((android.widget.ListView) book.findViewById(R.id.lvAddress)).getChildAt(0);
        assertEquals("林小姐", SaleJobsSupport.text(top.findViewById(R.id.tvName)));
        book.finish();

        AppHost.tap(order.findViewById(R.id.btnSubmit));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnToPay)); // Alipay, preselected
        AppHost.pass(3000);

        assertEquals(1, ordersOf("8").size());
        Map<String, Object> placed = ordersOf("8").get(0);
        assertEquals("1597", placed.get("total"));
        assertEquals("ALI", placed.get("payType"));
        assertEquals("UNPAID", placed.get("state"));
        assertEquals(1, ShopEndpoints.cart("8").size()); // the sold-out line stays in the cart
        assertEquals(order.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertTrue(order.isFinishing());

        // the "pay failed" entry of the bought orders: the unpaid order's page pays it again (ms/order/v1/pay)
        BuyHistoryActivity history = SaleJobsSupport.next(BuyHistoryActivity.class);
        assertEquals(48, history.getIntent().getIntExtra("typeJump", 0));
        AppHost.tap(SaleJobsSupport.find(SaleJobsSupport.currentPage(history.findViewById(R.id.vpSuitcase)), R.id.llContainer, "¥1597"));
        ShoppingCartOrderDetailActivity page = SaleJobsSupport.next(ShoppingCartOrderDetailActivity.class);
        assertOnePrice(page.getWindow().getDecorView(), "羊毛开衫", "¥399");
        View actions = page.findViewById(R.id.llBottomActions);
        assertTrue("cancel and pay", SaleJobsSupport.shows(actions, "取消订单") && SaleJobsSupport.shows(actions, "去支付"));
        for (String other : new String[]{"退货信息", "查看物流", "确认收货", "联系客服"}) {
            assertFalse("an unpaid order has no " + other, SaleJobsSupport.shows(actions, other));
        }
        ShadowToast.reset();
        AppHost.tap(page.findViewById(R.id.qmuiBtnPay));
        AppHost.pass(2000);
        assertEquals(page.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertEquals("UNPAID", placed.get("state"));
    }

    @Test
    public void checkoutRefusedWithNothingTickedOrNoAddress() {
        ShopEndpoints.cart("9").add(ShopEndpoints.cart("8").get(0));
        ShoppingCarFragment cart = openCart("9");
        int unticked = com.valnoza.ui.activity.SuitcaseJobTest.centre(tick(cart));
        AppHost.tap(cart.payButton);
        assertEquals("您还没有选择商品哦~", latestToast());

        ShoppingCarOrderActivity order = checkOut(cart);
        assertNotEquals("the line's tick is drawn ticked", unticked, com.valnoza.ui.activity.SuitcaseJobTest.centre(tick(cart)));
        StandInServer.clearReceived();
        AppHost.tap(order.findViewById(R.id.btnSubmit));
        assertEquals("请选择收货地址!", latestToast());
        AppHost.pass(500);
        assertTrue("nothing sent but pictures", StandInServer.received().stream().allMatch(r -> r.path.startsWith("img/")));

        // an address picked from the user's address book is the order's address
        AppHost.tap(order.findViewById(R.id.llEditAddress));
        SelectAddressActivity book = SaleJobsSupport.next(SelectAddressActivity.class);
        android.widget.ListView addresses = book.findViewById(R.id.lvAddress);
        AppHost.tap(addresses.getChildAt(0));
        Intent picked = shadowOf(book).getResultIntent();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        AppHost.pass(2000);
        AppHost.tap(order.findViewById(R.id.btnSubmit));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnToPay));
        AppHost.pass(3000);
        assertEquals(1, ordersOf("9").size());
        assertEquals(((com.valnoza.ui.bean.AddressBean) picked.getSerializableExtra("address")).addrId,
                ordersOf("9").get(0).get("addressId"));
    }

    @Test
    public void soldOutLineStaysOutOfCheckoutAndIsCleared() {
        ShoppingCarFragment cart = openCart("10");
        View soldOut = SaleJobsSupport.find(cart.getView().findViewById(R.id.rvProductList), R.id.llNewSuitcase, "印花半裙");
        assertTrue("the sold-out line's own row", soldOut != null && cart.invalidItems.size() == 1);
        ShoppingCarOrderActivity order = checkOut(cart);
        assertEquals("C4", order.getIntent().getStringExtra("cartIdList"));
        order.finish();

        AppHost.tap(SaleJobsSupport.find(cart.getView().findViewById(R.id.rvProductList), R.id.tvClearNoAvaliable, null));
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppHost.pass(2000);
        assertEquals(1, ShopEndpoints.cart("10").size());
        assertEquals("C4", ShopEndpoints.cart("10").get(0).get("id"));
        assertTrue("the list reloads without it", cart.invalidItems.isEmpty());
    }

    @Test
    public void tickingEveryLineInStockTicksAll() {
        ShoppingCarFragment cart = openCart("8"); // two lines in stock and a sold-out one
        AppHost.tap(tick(cart, "¥599"));
        AppHost.pass(1500);
        AppHost.tap(tick(cart, "¥399"));
        AppHost.pass(1500);
        assertEquals("去结算(2)", SaleJobsSupport.text(cart.payButton));
        assertEquals("\"all\" is drawn ticked, as the ticked lines", com.valnoza.ui.activity.SuitcaseJobTest.centre(tick(cart, "¥599")),
                com.valnoza.ui.activity.SuitcaseJobTest.centre(cart.getView().findViewById(R.id.ivSelectAll)));
    }

    @Test
    public void tickMadeWhileTheCartReloadsIsPriced() throws Exception {
        ShoppingCarFragment cart = openCart("8");
        java.lang.reflect.Method handler = StandInServer.class.getDeclaredMethod("handler", String.class);
        handler.setAccessible(true);
        StandInServer.Handler list = (StandInServer.Handler) handler.invoke(null, "ms/wish/v2/cart/listCartInfo");
        StandInServer.register("ms/wish/v2/cart/listCartInfo", r -> { // a slow network: each answer a second late
            Thread.sleep(1000);
            return list.handle(r);
        });
        try {
            AppHost.tap(tick(cart, "¥599"));
            AppHost.tap(tick(cart, "¥399")); // while the first tick's reload is on its way
            AppHost.pass(6000);
        } finally {
            StandInServer.register("ms/wish/v2/cart/listCartInfo", list);
        }
        assertEquals("¥998", SaleJobsSupport.text(cart.totalPriceText));
        assertEquals("去结算(2)", SaleJobsSupport.text(cart.payButton));
    }

    /** An order line of the piece reads its price once, with its ¥, and none struck through (no discount). */
    private static void assertOnePrice(View page, String piece, String price) {
        View line = SaleJobsSupport.find(page, R.id.llItem, piece);
        View sale = line.findViewById(R.id.tvSalePrice);
        android.view.ViewGroup priceRow = (android.view.ViewGroup) sale.getParent();
        assertEquals(price, SaleJobsSupport.text(priceRow.getChildAt(priceRow.indexOfChild(sale) - 1)) + SaleJobsSupport.text(sale));
        assertFalse("no struck price", SaleJobsSupport.shows(line.findViewById(R.id.tvLinePrice), price.substring(1)));
    }

    /** The tick of the cart's ¥599 line. */
    private static View tick(ShoppingCarFragment cart) {
        return tick(cart, "¥599");
    }

    /** The tick of the cart's line of that price. */
    private static View tick(ShoppingCarFragment cart, String price) {
        return SaleJobsSupport.find(cart.getView().findViewById(R.id.rvProductList), R.id.llNewSuitcase, price).findViewById(R.id.ivProductSelect);
    }

    /** The orders that the stand-in keeps for the user. */
    static java.util.List<Map<String, Object>> ordersOf(String uid) {
        java.util.List<Map<String, Object>> mine = new java.util.ArrayList<>();
        for (Map<String, Object> o : ShopEndpoints.orders().values()) {
            if (uid.equals(o.get("uid"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
