package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsReturnEndpoints;
import com.valnoza.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 21 (track a delivery, complain): the box's tracking shows the stand-in's delivery route on the outgoing
 * tab; a waybill's detail lists its route; a complaint with a reason and the box's waybill reaches the stand-in
 * and closes the screen. Checked paths: no reason chosen, an empty waybill, a waybill that isn't the box's.
 */
@RunWith(RobolectricTestRunner.class)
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
    public void trackingAndWaybillDetailShowTheRoute() {
        ActivityNavigator.openLogisticsInfo(main, "501");
        LogisticsInfoActivity info = ReturnJobsSupport.follow(main, LogisticsInfoActivity.class);
        AppHost.pass(1500);
        String shown = ReturnJobsSupport.allText(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("运单号：" + WAYBILL));
        assertTrue(shown, shown.contains("已签收，签收人：本人"));

        ActivityNavigator.openLogisticsDetail(main, WAYBILL);
        LogisticsDetailActivity detail = ReturnJobsSupport.follow(main, LogisticsDetailActivity.class);
        assertEquals("运单号：" + WAYBILL, ReturnJobsSupport.text(detail, R.id.tvExpressNumber));
        RecyclerView routes = detail.findViewById(R.id.rcLogisticsDetail);
        assertEquals(3, routes.getAdapter().getItemCount());
    }

    @Test
    public void complaintReachesBackend() {
        ActivityNavigator.openLogisticFeedback(main, "501");
        LogisticFeedbackActivity complain = ReturnJobsSupport.follow(main, LogisticFeedbackActivity.class);

        // No reason chosen: nothing is asked.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        complain.findViewById(R.id.submit_feedback).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == before);

        complain.findViewById(R.id.rlReason3).performClick();
        // An empty waybill is refused on the screen.
        MaterialDialog dialog = waybillDialog(complain);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(500);
        assertEquals(complain.getString(R.string.yier_logistic_give_feedback_mailno_err), ReturnJobsSupport.latestToast());
        assertNull(JobsReturnEndpoints.complaint("501"));

        // Another box's waybill: the backend refuses it and the screen stays with its message.
        dialog = waybillDialog(complain);
        ((EditText) dialog.getCustomView().findViewById(R.id.etInput)).setText("SF74010001");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(2000);
        assertEquals("快递单号与衣箱的运单不符", ReturnJobsSupport.latestToast());
        assertFalse(complain.isFinishing());

        dialog = waybillDialog(complain);
        ((EditText) dialog.getCustomView().findViewById(R.id.etInput)).setText(WAYBILL);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.pass(2000);
        assertEquals("3", JobsReturnEndpoints.complaint("501").get("reason"));
        assertEquals(WAYBILL, JobsReturnEndpoints.complaint("501").get("mailNo"));
        assertTrue("closes once the complaint is in", complain.isFinishing());
    }

    private static MaterialDialog waybillDialog(LogisticFeedbackActivity complain) {
        complain.findViewById(R.id.submit_feedback).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getCustomView().findViewById(R.id.etInput).getVisibility());
        return dialog;
    }
}
