package com.valnoza.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.RentalEndpoints;
import com.valnoza.standin.AddressCategoryPhoneEndpoints;
import com.valnoza.standin.StandInServer;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.valnoza.ui.fragment.SuitcaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Pay the deposit, place a rental box order, from the launcher by taps: a member whose deposit is due ticks
 * a piece in the suitcase (the home page's suitcase icon) and sends the box; the deposit page pays by Alipay, whose
 * stand-in a test set paid (its notice takes the deposit off at the backend), and goes on to the order screen with
 * the stand-in's address; placing the order reaches the stand-in and the success page says how many pieces are sent.
 * Checked paths: an address in another city than the one chosen asks to switch city and places nothing; Alipay's
 * default answer (cancelled) shows the cancel notice and leaves the deposit due and the box unordered.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the saved screens are drawn
public class RentalOrderJobTest {

    private Activity main;
    private String regionAtStart;

    @Before
    public void startApp() {
        RentalEndpoints.reset();
        AddressCategoryPhoneEndpoints.reset(); // the user's address book as the backend starts it (one Beijing address)
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        regionAtStart = AppConfig.getInstance().getRegion();
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        becomeMember(true);
    }

    /** The tests set the chosen region directly (without its city); the app's settings object outlives the test. */
    @After
    public void restoreRegion() {
        PayTask.setResultStatusForTest(null);
        AppConfig.getInstance().setRegion(regionAtStart);
    }

    /** The deposit page, from the box sent with a deposit due; cash chosen and its pay sheet open. */
    private DepositActivity depositSheet() {
        RentalEndpoints.requireDeposit("7");
        SuitcaseFragment fragment = PayJobsSupport.suitcaseWithFirstPieceBoxed(main);
        DepositActivity deposit = PayJobsSupport.tapTo(fragment.getView().findViewById(R.id.btnBottomBoxSubmit), DepositActivity.class, 1500);
        AppHost.tap(deposit.findViewById(R.id.rlCash));
        ReturnJobsSupport.save(deposit, "DepositCashChosen");
        assertTrue("the chosen way is marked", fill(deposit.findViewById(R.id.rlCash)) != fill(deposit.findViewById(R.id.rlHuaBei)));
        AppHost.tap(deposit.findViewById(R.id.btnDepositPay));
        return deposit;
    }

    /** The colour a row's background fills it with in its present state. */
    private static int fill(android.view.View row) {
        return ((android.graphics.drawable.GradientDrawable) row.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void depositPaidThenBoxOrderPlaced() {
        AppConfig.getInstance().setRegion("110100"); // the user's chosen city is the address's city
        depositSheet();
        PayTask.setResultStatusForTest("9000");
        CreateOrderActivity order = PayJobsSupport.tapTo(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay), CreateOrderActivity.class, 3000);
        assertFalse("Alipay's notice took the deposit off", RentalEndpoints.depositDue("7"));
        assertEquals("王小姐", MeTabSupport.read(order.findViewById(R.id.tvName)));

        OrderSuccessActivity success = PayJobsSupport.tapTo(order.findViewById(R.id.btnSubmit), OrderSuccessActivity.class, 2000);
        assertEquals("order kept by the backend", 1, RentalEndpoints.orders().size());
        RentalEndpoints.Order placed = RentalEndpoints.orders().values().iterator().next();
        assertEquals("9101", placed.clothes.get(0).skuId);
        assertEquals("sent to the address shown", AddressCategoryPhoneEndpoints.ADDRESSES.get("7").get(0).get("addrId"), placed.addressId);
        assertTrue(MeTabSupport.read(success.findViewById(R.id.tvOrderSuccessTitle)).contains("1件衣服将尽快寄出"));
    }

    /** The success page's share tip reads whole when the backend's highlight of its last words runs past its end. */
    @Test
    public void shareTipShownWhenItsHighlightRunsPastTheEnd() {
        AppConfig.getInstance().setRegion("110100");
        // "10积分" highlighted at its place in the raw text, where "<BR>" counts four characters
        RentalEndpoints.shareTip("邀请好友下单<BR>双方各得10积分", 14, 4);
        SuitcaseFragment fragment = PayJobsSupport.suitcaseWithFirstPieceBoxed(main);
        CreateOrderActivity order = PayJobsSupport.tapTo(fragment.getView().findViewById(R.id.btnBottomBoxSubmit), CreateOrderActivity.class, 1500);
        OrderSuccessActivity success = PayJobsSupport.tapTo(order.findViewById(R.id.btnSubmit), OrderSuccessActivity.class, 2000);
        assertEquals("邀请好友下单\n双方各得10积分", MeTabSupport.read(success.findViewById(R.id.tvOrderSuccessShareTip)));
    }

    /** A box sent late, the delay confirmed: the order screen's address row opens the address book with its address. */
    @Test
    public void lateBoxAddressBookIsListed() {
        AppConfig.getInstance().setRegion("110100");
        RentalEndpoints.delayDays(2);
        SuitcaseFragment fragment = PayJobsSupport.suitcaseWithFirstPieceBoxed(main);
        AppHost.tap(fragment.getView().findViewById(R.id.btnBottomBoxSubmit));
        MaterialDialog asked = (MaterialDialog) ShadowDialog.getLatestDialog();
        CreateOrderActivity order = PayJobsSupport.tapTo(asked.getActionButton(DialogAction.POSITIVE), CreateOrderActivity.class, 1500);
        AddressActivity book = PayJobsSupport.tapTo(order.findViewById(R.id.llAddress), AddressActivity.class, 1500);
        android.widget.ListView list = book.findViewById(R.id.lvAddress);
        assertTrue("the list shown", list.isShown());
        assertEquals(1, list.getAdapter().getCount());
    }

    /** Giving the deposit up asks the backend to release the box's locked stock, and the page closes. */
    @Test
    public void depositGivenUpReleasesTheLockedStock() {
        RentalEndpoints.requireDeposit("7");
        SuitcaseFragment fragment = PayJobsSupport.suitcaseWithFirstPieceBoxed(main);
        DepositActivity deposit = PayJobsSupport.tapTo(fragment.getView().findViewById(R.id.btnBottomBoxSubmit), DepositActivity.class, 1500);
        StandInServer.clearReceived();
        AppHost.tap(deposit.findViewById(R.id.rlLeft));
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE)); // 放弃交纳
        AppHost.pass(1500);
        boolean released = false;
        for (StandInServer.Request r : StandInServer.received()) {
            released |= r.path.equals("order/cancelDepositStockLocks");
        }
        assertTrue("the locked stock released", released);
        assertTrue(deposit.isFinishing());
    }

    @Test
    public void cancelledDepositOrOtherCityPlacesNothing() {
        DepositActivity deposit = depositSheet();
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay));
        AppHost.pass(3000);
        assertEquals(deposit.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertFalse(deposit.isFinishing());
        assertTrue("deposit still due", RentalEndpoints.depositDue("7"));

        AppConfig.getInstance().setRegion("310100"); // chosen city: Shanghai; the address is in Beijing
        AppHost.tap(deposit.findViewById(R.id.btnDepositPay)); // a new sheet
        PayTask.setResultStatusForTest("9000");
        CreateOrderActivity order = PayJobsSupport.tapTo(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay), CreateOrderActivity.class, 3000);
        AppHost.tap(order.findViewById(R.id.btnSubmit));
        AppHost.pass(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("asked to switch city", dialog.isShowing());
        assertTrue("nothing ordered", RentalEndpoints.orders().isEmpty());
    }
}
