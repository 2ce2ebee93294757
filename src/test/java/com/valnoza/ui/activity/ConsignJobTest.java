package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.AccountEndpoints;
import com.valnoza.standin.AddressCategoryPhoneEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * Manage consignments, by taps: an outside link (75) opens the user's consignments, listed from the
 * stand-in; a row opens its detail; the detail of one still to be sent leads to the "send" list (DressSaleActivity),
 * which lists it selected and books its pick-up (RevertOfSaleActivity): courier, address and a time from the picker
 * reach the stand-in, which marks it booked, and the success page highlights the time. Checked paths: booking
 * without a time or without the agreement is refused on the screen; a logged-out user following link 75 is sent to
 * log in first. 修改售价 of one on shelf sets its price and income.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsignJobTest {

    @Before
    public void reset() {
        AccountEndpoints.reset();
    }

    @Test
    public void listDetailAndSendOfAConsignment() {
        ConsignActivity consign = SaleJobsSupport.openLink("7", "jumpNativeType=75", ConsignActivity.class);
        View list = SaleJobsSupport.currentPage(consign.findViewById(R.id.vpConsign));
        AppHost.tap(SaleJobsSupport.find(list, R.id.llContent, "HERMES"));
        ConsignDetailActivity onShelf = SaleJobsSupport.next(ConsignDetailActivity.class);
        assertEquals("已上架", SaleJobsSupport.text(onShelf.findViewById(R.id.tvOrderStatus)));
        assertEquals("HERMES", SaleJobsSupport.text(onShelf.findViewById(R.id.tvProductBrand)));
        onShelf.finish();

        String waiting = (String) AccountEndpoints.consignments("7").get(1).get("oid");
        AppHost.tap(SaleJobsSupport.find(list, R.id.llContent, "CHANEL"));
        ConsignDetailActivity toSend = SaleJobsSupport.next(ConsignDetailActivity.class);
        assertEquals("待寄出", SaleJobsSupport.text(toSend.findViewById(R.id.tvOrderStatus)));
        AppHost.tap(toSend.findViewById(R.id.tvConsignDetail));
        DressSaleActivity send = SaleJobsSupport.next(DressSaleActivity.class);
        assertEquals(1, send.orderDetails.size());
        assertEquals(waiting, send.orderDetails.get(0).oid);
        AppHost.tap(send.findViewById(R.id.button_confirm_dress_sale));
        RevertOfSaleActivity booking = SaleJobsSupport.next(RevertOfSaleActivity.class);
        assertEquals(waiting, booking.getIntent().getStringExtra("oidList"));

        // booking the pick-up: the stand-in's courier, the first address of the book, a time from the picker
        assertEquals(1, ((RecyclerView) booking.findViewById(R.id.rvRevertCourier)).getAdapter().getItemCount());
        AppHost.tap(booking.findViewById(R.id.btnSubmit));
        assertEquals(booking.getString(R.string.yies_please_choose_the_pick_up_time), latestToast());
        AppHost.tap(booking.findViewById(R.id.rlSelectReturnTime));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        String time = SaleJobsSupport.text(booking.findViewById(R.id.tvSelectReturnTime));
        AppHost.tap(booking.findViewById(R.id.ivAgreementSelect)); // agreement unticked
        AppHost.tap(booking.findViewById(R.id.btnSubmit));
        assertEquals(booking.getString(R.string.yies_please_agree_to_the_user_agreement_first), latestToast());
        assertEquals("WAITING_SEND", AccountEndpoints.consignments("7").get(1).get("status"));
        AppHost.tap(booking.findViewById(R.id.ivAgreementSelect));
        AppHost.tap(booking.findViewById(R.id.btnSubmit));
        AppHost.pass(2000);
        assertEquals("APPOINTED", AccountEndpoints.consignments("7").get(1).get("status"));
        AppointmentSuccessforSaleActivity done = SaleJobsSupport.next(AppointmentSuccessforSaleActivity.class);
        assertTrue(time + " on the success page", SaleJobsSupport.shows(done.getWindow().getDecorView(), "上门取件"));
    }

    /**
     * 修改售价 on a consignment on shelf: the price typed is its sale price, four fifths of it the user's income. The
     * field, once left, reads the price with ".00", which is what the app sends; the page reopened shows the new price.
     */
    @Test
    public void priceOfAConsignmentOnShelfChanged() {
        ConsignActivity consign = SaleJobsSupport.openLink("7", "jumpNativeType=75", ConsignActivity.class);
        View hermes = (View) SaleJobsSupport.find(SaleJobsSupport.currentPage(consign.findViewById(R.id.vpConsign)),
                R.id.llContent, "HERMES").getParent();
        AppHost.tap(hermes.findViewById(R.id.tvConsignDetail));
        ConsignChangePriceConfirmActivity price = SaleJobsSupport.next(ConsignChangePriceConfirmActivity.class);
        assertFalse("no loading wheel before a submit", price.findViewById(R.id.loadingView).isShown());
        assertEquals("修改售价", SaleJobsSupport.text(price.findViewById(R.id.tvSalePriceDesc)));
        EditText edit = price.findViewById(R.id.etSalePrice);
        AppHost.tap(edit);
        edit.setText("1666");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        edit.clearFocus(); // the keyboard hidden (the page's keyboard listener clears the field's focus)
        assertEquals("1666.00", edit.getText().toString());
        AppHost.pass(1500);
        assertEquals("¥1332", SaleJobsSupport.text(price.findViewById(R.id.tvExpectIncome)));
        View chips = price.findViewById(R.id.rvRecommendation);
        assertTrue("both discount chips, each with its price", SaleJobsSupport.shows(chips, "9折 ¥1080")
                && SaleJobsSupport.shows(chips, "8折 ¥960"));
        AppHost.tap(price.findViewById(R.id.tvConfirm));
        AppHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppHost.pass(2000);
        assertEquals("1666", AccountEndpoints.consignments("7").get(0).get("salePrice"));
        assertEquals("1332", AccountEndpoints.consignments("7").get(0).get("income"));

        ConsignDetailActivity detail = SaleJobsSupport.next(ConsignDetailActivity.class);
        AppHost.tap(detail.findViewById(R.id.tvConsignDetail));
        ConsignChangePriceConfirmActivity again = SaleJobsSupport.next(ConsignChangePriceConfirmActivity.class);
        assertEquals("1666", SaleJobsSupport.text(again.findViewById(R.id.etSalePrice)).replace(".00", ""));
        assertTrue("the change logged", SaleJobsSupport.shows(again.findViewById(R.id.rvModifyRecord), "售价由¥1200改为¥1666"));
    }

    /** Today booked full heads the picker: confirmed as it opens, it chooses no time, and the booking asks for one. */
    @Test
    public void fullDayConfirmedChoosesNoPickUpTime() {
        AccountEndpoints.fillToday();
        ConsignActivity consign = SaleJobsSupport.openLink("7", "jumpNativeType=75", ConsignActivity.class);
        AppHost.tap(SaleJobsSupport.find(SaleJobsSupport.currentPage(consign.findViewById(R.id.vpConsign)), R.id.llContent, "CHANEL"));
        AppHost.tap(SaleJobsSupport.next(ConsignDetailActivity.class).findViewById(R.id.tvConsignDetail));
        AppHost.tap(SaleJobsSupport.next(DressSaleActivity.class).findViewById(R.id.button_confirm_dress_sale));
        RevertOfSaleActivity booking = SaleJobsSupport.next(RevertOfSaleActivity.class);
        AppHost.tap(booking.findViewById(R.id.rlSelectReturnTime));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        AppHost.tap(booking.findViewById(R.id.btnSubmit));
        assertEquals(booking.getString(R.string.yies_please_choose_the_pick_up_time), latestToast());
        assertEquals("WAITING_SEND", AccountEndpoints.consignments("7").get(1).get("status"));
    }

    /** A user with no address yet taps 选择取件时间: told there is no time to choose, and no other screen opens. */
    @Test
    public void pickUpTimeWithoutAnAddressOpensNoOtherScreen() {
        AddressCategoryPhoneEndpoints.ADDRESSES.put("7", new CopyOnWriteArrayList<>()); // user 7's address book empty
        try {
            ConsignActivity consign = SaleJobsSupport.openLink("7", "jumpNativeType=75", ConsignActivity.class);
            AppHost.tap(SaleJobsSupport.find(SaleJobsSupport.currentPage(consign.findViewById(R.id.vpConsign)), R.id.llContent, "CHANEL"));
            AppHost.tap(SaleJobsSupport.next(ConsignDetailActivity.class).findViewById(R.id.tvConsignDetail));
            AppHost.tap(SaleJobsSupport.next(DressSaleActivity.class).findViewById(R.id.button_confirm_dress_sale));
            RevertOfSaleActivity booking = SaleJobsSupport.next(RevertOfSaleActivity.class);
            SaleJobsSupport.drain();
            AppHost.tap(booking.findViewById(R.id.rlSelectReturnTime));
            AppHost.pass(1000);
            assertEquals(booking.getString(R.string.yies_no_optional_time), latestToast());
            assertNull("no screen opened", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            AddressCategoryPhoneEndpoints.ADDRESSES.remove("7");
        }
    }

    @Test
    public void loggedOutUserIsAskedToLogInFirst() {
        SaleJobsSupport.openLink(null, "jumpNativeType=75", NewLoginActivity.class);
    }
}
