package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.follow;
import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.core.AppConfig;
import com.valnoza.standin.JobsAccountEndpoints;
import com.valnoza.ui.fragment.ConsignFragment;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 32 (manage consignments): link 75 opens the user's consignments, listed from the stand-in; a row opens its
 * detail; the detail of one still to be sent leads to the "send" list (DressSaleActivity), which lists it selected
 * and books its pick-up (RevertOfSaleActivity) for it: courier, address and a time from the picker reach the
 * stand-in, which marks it booked. Checked paths: booking without a time or without the agreement is refused on the
 * screen; a logged-out user following link 75 is sent to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsignJobTest {

    private static final String LINK_75 = "https://www.shop.example?jumpNativeType=75";
    private Activity main;

    @Before
    public void start() {
        main = AccountJobsSupport.startSignedIn();
    }

    @Test
    @Config(qualifiers = "h1200dp") // a tall screen, so that both rows are laid out
    public void listDetailAndSendOfAConsignment() {
        NoticeJumpHelper.handleJumpUrl(main, LINK_75);
        ConsignActivity consign = follow(main, ConsignActivity.class);
        View all = null;
        for (androidx.fragment.app.Fragment f : consign.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConsignFragment && "ALL".equals(f.getArguments().getString("paramConsignType"))) {
                all = f.getView();
            }
        }
        List<View> rows = views(all, R.id.llContent);
        assertEquals("the user's two consignments", 2, rows.size());
        View hermes = null;
        for (View row : rows) {
            if ("HERMES".equals(((TextView) ((View) row.getParent()).findViewById(R.id.tvProductBrand)).getText().toString())) {
                hermes = row;
            }
        }
        assertNotNull(hermes);

        hermes.performClick();
        ConsignDetailActivity onShelf = follow(consign, ConsignDetailActivity.class);
        assertEquals("已上架", ((TextView) onShelf.findViewById(R.id.tvOrderStatus)).getText().toString());
        assertEquals("HERMES", ((TextView) onShelf.findViewById(R.id.tvProductBrand)).getText().toString());

        String waiting = (String) JobsAccountEndpoints.consignments("7").get(1).get("oid");
        ConsignDetailActivity.start(consign, waiting);
        ConsignDetailActivity toSend = follow(consign, ConsignDetailActivity.class);
        assertEquals("待寄出", ((TextView) toSend.findViewById(R.id.tvOrderStatus)).getText().toString());
        toSend.findViewById(R.id.tvConsignDetail).performClick();
        DressSaleActivity send = follow(toSend, DressSaleActivity.class);
        assertEquals(1, send.orderDetails.size());
        assertEquals(waiting, send.orderDetails.get(0).oid);
        send.findViewById(R.id.button_confirm_dress_sale).performClick();
        Intent book = shadowOf(send).getNextStartedActivity();
        assertNotNull(book);
        assertEquals(RevertOfSaleActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(waiting, book.getStringExtra("oidList"));

        // booking the pick-up: the stand-in's courier, the first address of the book, a time from the picker
        RevertOfSaleActivity booking = Robolectric.buildActivity(RevertOfSaleActivity.class, book).setup().get();
        AppHost.pass(2000);
        assertEquals(1, ((RecyclerView) booking.findViewById(R.id.rvRevertCourier)).getAdapter().getItemCount());
        booking.findViewById(R.id.btnSubmit).performClick();
        assertEquals(booking.getString(R.string.yies_please_choose_the_pick_up_time), latestToast());
        booking.findViewById(R.id.rlSelectReturnTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        booking.findViewById(R.id.ivAgreementSelect).performClick(); // agreement unticked
        booking.findViewById(R.id.btnSubmit).performClick();
        assertEquals(booking.getString(R.string.yies_please_agree_to_the_user_agreement_first), latestToast());
        assertEquals("WAITING_SEND", JobsAccountEndpoints.consignments("7").get(1).get("status"));
        booking.findViewById(R.id.ivAgreementSelect).performClick();
        booking.findViewById(R.id.btnSubmit).performClick();
        AppHost.pass(2000);
        assertEquals("APPOINTED", JobsAccountEndpoints.consignments("7").get(1).get("status"));
        Intent done = shadowOf(booking).getNextStartedActivity();
        assertNotNull(done);
        assertEquals(AppointmentSuccessforSaleActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void loggedOutUserIsAskedToLogInFirst() {
        AppConfig.getInstance().setLoggedIn(false);
        NoticeJumpHelper.handleJumpUrl(main, LINK_75);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
