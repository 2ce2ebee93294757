package com.valnoza.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ReturnEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Track a delivery, complain, from the Me tab's clothes in hand: the box's tracking shows the stand-in's
 * delivery route, to the user's address; once the return is booked, the box's complaint with a reason and the box's waybill reaches the
 * stand-in and closes the screen. Checked paths: no reason chosen, an empty waybill, a waybill that isn't the box's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens saved under target/screens are drawn
public class LogisticsJobTest {

    private static final String WAYBILL = "SF75010001";

    private Activity main;

    @Before
    public void start() {
        main = ReturnJobsSupport.startSignedIn();
        ReturnJobsSupport.drainStarted();
    }

    @After
    public void end() {
        ReturnJobsSupport.signOut();
    }

    @Test
    public void trackingShowsTheRoute() {
        ReturnJobsSupport.addAddress(null, null);
        com.valnoza.standin.AddressCategoryPhoneEndpoints.ADDRESSES.get(ReturnJobsSupport.UID).get(0).put("consignee", "赵女士"); // renamed
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        ReturnJobsSupport.drainStarted();
        AppHost.tap(ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "真丝衬衫").findViewById(R.id.tvLookLogisitc));
        LogisticsInfoActivity info = ReturnJobsSupport.follow(inHand, LogisticsInfoActivity.class);
        AppHost.pass(1500);
        String shown = ReturnJobsSupport.allText(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("运单号：" + WAYBILL));
        assertTrue(shown, shown.contains("已签收，签收人：本人"));
        assertTrue("sent to the user's address", shown.contains("收件人：赵女士 13800000000"));
        assertEquals("no wheel left on either tab once loaded", 0, wheels(info.getWindow().getDecorView()));
    }

    /** The loading wheels shown in a view tree. */
    private static int wheels(android.view.View view) {
        int shown = view instanceof com.valnoza.widget.LoadingView && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            shown += wheels(((android.view.ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /** After the return is booked (its book button), the box's row offers the logistics complaint. */
    @Test
    public void complaintReachesBackend() {
        ReturnJobsSupport.addAddress(null, null);
        AppHost.tap(ReturnJobsSupport.openReturn(main, "真丝衬衫").findViewById(R.id.tv_revert_submit));
        AppHost.pass(2000);
        SuitcaseingActivity inHand = ReturnJobsSupport.fromMe(main, R.id.rlContinuing, SuitcaseingActivity.class);
        ReturnJobsSupport.drainStarted();
        AppHost.tap(ReturnJobsSupport.item(inHand.findViewById(R.id.rvSuitcaseing), "真丝衬衫").findViewById(R.id.rlLogisticQuestion));
        LogisticFeedbackActivity complain = ReturnJobsSupport.follow(inHand, LogisticFeedbackActivity.class);

        // No reason chosen: nothing is asked.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        AppHost.tap(complain.findViewById(R.id.submit_feedback));
        assertTrue(ShadowDialog.getLatestDialog() == before);

        AppHost.tap(complain.findViewById(R.id.rlReason3));
        // An empty waybill is refused on the screen.
        MaterialDialog dialog = waybillDialog(complain);
        AppHost.tap(dialog.getActionButton(DialogAction.POSITIVE));
        AppHost.pass(500);
        assertEquals(complain.getString(R.string.yier_logistic_give_feedback_mailno_err), ReturnJobsSupport.latestToast());
        assertNull(ReturnEndpoints.complaint("501"));

        // Another box's waybill: the backend refuses it and the screen stays with its message.
        dialog = waybillDialog(complain);
        ((EditText) dialog.getCustomView().findViewById(R.id.etInput)).setText("SF74010001");
        AppHost.tap(dialog.getActionButton(DialogAction.POSITIVE));
        AppHost.pass(2000);
        assertEquals("快递单号与衣箱的运单不符", ReturnJobsSupport.latestToast());
        assertFalse(complain.isFinishing());

        dialog = waybillDialog(complain);
        ((EditText) dialog.getCustomView().findViewById(R.id.etInput)).setText(WAYBILL);
        AppHost.tap(dialog.getActionButton(DialogAction.POSITIVE));
        AppHost.pass(2000);
        assertEquals("3", ReturnEndpoints.complaint("501").get("reason"));
        assertEquals(WAYBILL, ReturnEndpoints.complaint("501").get("mailNo"));
        assertTrue("closes once the complaint is in", complain.isFinishing());
    }

    private static MaterialDialog waybillDialog(LogisticFeedbackActivity complain) {
        AppHost.tap(complain.findViewById(R.id.submit_feedback));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ReturnJobsSupport.shown(dialog.getCustomView().findViewById(R.id.etInput));
        return dialog;
    }
}
