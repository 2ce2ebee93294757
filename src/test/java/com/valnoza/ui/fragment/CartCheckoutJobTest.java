package com.valnoza.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsShopEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.activity.BuyHistoryActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.activity.ShoppingCarOrderActivity;
import com.valnoza.ui.activity.ShoppingCartOrderDetailActivity;
import com.valnoza.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 23 (cart and checkout for new items): the cart tab of the suitcase shows the stand-in's cart; ticking all
 * and checking out opens the order confirmation priced by the stand-in; paying with Alipay places the order, the
 * Alipay stand-in answers "cancelled", and the app says so and opens the bought-orders list (not the pay-success
 * page) while the order stays unpaid; paying it again from its order page starts Alipay again. Checked paths: checking out with nothing ticked, submitting without an address;
 * a sold-out (invalid) line shows in its own row, stays out of checkout, and "clear" deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsShopEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
    }

    private ShoppingCarFragment openCart(String uid) {
        AppConfig.getInstance().setUid(uid);
        AppConfig.getInstance().setLoggedIn(true);
        ActivityNavigator.openSuitcaseByType(main, 37);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSuitcaseActivity.class.getName(), next.getComponent().getClassName());
        NewSuitcaseActivity suitcase = Robolectric.buildActivity(NewSuitcaseActivity.class, next).setup().get();
        AppHost.pass(2000);
        for (Fragment f : suitcase.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCarFragment) {
                return (ShoppingCarFragment) f;
            }
        }
        throw new AssertionError("the cart tab was not created");
    }

    private ShoppingCarOrderActivity checkOut(ShoppingCarFragment cart) {
        cart.productSelectLayout.performClick(); // tick all
        AppHost.pass(1500);
        shadowOf(cart.getActivity()).clearNextStartedActivities();
        cart.payButton.performClick();
        Intent next = shadowOf(cart.getActivity()).getNextStartedActivity();
        assertNotNull("checkout opened", next);
        assertEquals(ShoppingCarOrderActivity.class.getName(), next.getComponent().getClassName());
        ShoppingCarOrderActivity order = Robolectric.buildActivity(ShoppingCarOrderActivity.class, next).setup().get();
        AppHost.pass(2000);
        return order;
    }

    @Test
    public void cartCheckoutAndCancelledAlipayLeavesOrderUnpaid() {
        ShoppingCarFragment cart = openCart("8");
        assertEquals(3, cart.cartItems.size());
        View first = row(cart, 0).itemView;
        assertEquals("¥599", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        first.findViewById(R.id.btn_add).performClick(); // one more of the first line
        AppHost.pass(2000);
        assertEquals("2", ((TextView) row(cart, 0).itemView.findViewById(R.id.et_num)).getText().toString());

        ShoppingCarOrderActivity order = checkOut(cart);
        assertEquals("C1,C2", order.getIntent().getStringExtra("cartIdList"));
        assertEquals("¥1597", ((TextView) order.findViewById(R.id.tvSubmitPrice)).getText().toString());
        assertEquals("林小姐  13800000008", ((TextView) order.findViewById(R.id.tvAddressName)).getText().toString());

        order.findViewById(R.id.btnSubmit).performClick();
        Dialog payWays = ShadowDialog.getLatestDialog();
        payWays.findViewById(R.id.btnToPay).performClick(); // Alipay, preselected
        AppHost.pass(3000);

        assertEquals(1, JobsShopEndpoints.orders().size());
        Map<String, Object> placed = JobsShopEndpoints.orders().values().iterator().next();
        assertEquals("1597", placed.get("total"));
        assertEquals("ALI", placed.get("payType"));
        assertEquals("UNPAID", placed.get("state"));
        assertEquals(1, JobsShopEndpoints.cart("8").size()); // the sold-out line stays in the cart

        assertEquals(order.getString(R.string.yies_weixin_pay_cancel), latestToast());
        Intent next = shadowOf(order).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BuyHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(48, next.getIntExtra("typeJump", 0)); // the "pay failed" entry of the orders list
        assertTrue(order.isFinishing());

        // The unpaid order's page pays it again (ms/order/v1/pay): Alipay is started and answers "cancelled" again.
        BuyHistoryActivity history = Robolectric.buildActivity(BuyHistoryActivity.class, next).setup().get();
        AppHost.pass(2000);
        androidx.viewpager.widget.ViewPager pager = history.findViewById(R.id.vpSuitcase);
        RecyclerView list = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rvConsign);
        View unpaidRow = null;
        for (int i = 0; unpaidRow == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.pass(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            unpaidRow = holder == null ? null : holder.itemView.findViewById(R.id.llContainer);
        }
        unpaidRow.performClick();
        ShoppingCartOrderDetailActivity page = Robolectric.buildActivity(ShoppingCartOrderDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        AppHost.pass(2000);
        ShadowToast.reset();
        page.findViewById(R.id.qmuiBtnPay).performClick();
        AppHost.pass(2000);
        assertEquals(page.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertEquals("UNPAID", placed.get("state"));
    }

    @Test
    public void checkoutRefusedWithNothingTickedOrNoAddress() {
        ShoppingCarFragment cart = openCart("8");
        shadowOf(cart.getActivity()).clearNextStartedActivities();
        cart.payButton.performClick();
        assertEquals("您还没有选择商品哦~", latestToast());
        assertNull(shadowOf(cart.getActivity()).getNextStartedActivity());

        JobsShopEndpoints.cart("9").add(JobsShopEndpoints.cart("8").get(0));
        ShoppingCarFragment other = openCart("9");
        ShoppingCarOrderActivity order = checkOut(other);
        StandInServer.clearReceived();
        order.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择收货地址!", latestToast());
        AppHost.pass(500);
        assertTrue("nothing sent", StandInServer.received().isEmpty());
        assertTrue(JobsShopEndpoints.orders().isEmpty());

        // an address picked from the user's address book is the order's address
        order.findViewById(R.id.llEditAddress).performClick();
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        com.valnoza.ui.activity.SelectAddressActivity book = Robolectric.buildActivity(com.valnoza.ui.activity.SelectAddressActivity.class, pick).setup().get();
        AppHost.pass(2000);
        android.widget.ListView addresses = book.findViewById(R.id.lvAddress);
        addresses.performItemClick(addresses.getAdapter().getView(0, null, addresses), 0, 0);
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        AppHost.pass(2000);
        order.findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnToPay).performClick();
        AppHost.pass(3000);
        assertEquals(1, JobsShopEndpoints.orders().size());
        assertEquals(((com.valnoza.ui.bean.AddressBean) shadowOf(book).getResultIntent().getSerializableExtra("address")).addrId,
                JobsShopEndpoints.orders().values().iterator().next().get("addressId"));
    }

    /** The cart's row at an adapter position, created and bound as the list does. */
    private static RecyclerView.ViewHolder row(ShoppingCarFragment cart, int position) {
        RecyclerView.ViewHolder row = cart.adapter.onCreateViewHolder(new FrameLayout(cart.getActivity()),
                cart.adapter.getItemViewType(position));
        cart.adapter.onBindViewHolder(row, position);
        return row;
    }

    @Test
    public void soldOutLineShowsAsInvalidRowAndStaysOutOfCheckout() {
        ShoppingCarFragment cart = openCart("10");
        assertEquals(1, cart.cartItems.size());
        assertEquals(2, cart.adapter.getItemCount());
        TextView name = row(cart, 1).itemView.findViewById(R.id.tvProductName);
        assertEquals("印花半裙", name.getText().toString());

        ShoppingCarOrderActivity order = checkOut(cart);
        assertEquals("C4", order.getIntent().getStringExtra("cartIdList"));
    }

    @Test
    public void clearingSoldOutLinesDeletesThem() {
        ShoppingCarFragment cart = openCart("10");
        row(cart, 1).itemView.findViewById(R.id.tvClearNoAvaliable).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(2000);

        assertEquals(1, JobsShopEndpoints.cart("10").size());
        assertEquals("C4", JobsShopEndpoints.cart("10").get(0).get("id"));
        assertTrue("the list reloads without it", cart.invalidItems.isEmpty());
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvSlotToast)).getText().toString();
    }
}
