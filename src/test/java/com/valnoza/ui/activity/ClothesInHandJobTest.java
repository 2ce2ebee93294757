package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsRentalEndpoints;
import com.valnoza.utils.NoticeJumpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.valnoza.ui.activity.SuitcaseJobTest.becomeMember;
import static com.valnoza.ui.activity.SuitcaseJobTest.drainStarted;
import static com.valnoza.ui.activity.SuitcaseJobTest.openSuitcase;
import static com.valnoza.ui.activity.SuitcaseJobTest.started;
import static com.valnoza.ui.activity.SuitcaseJobTest.suitcaseFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 17 (clothes in hand, report a box problem): the "in use" page opens from the app's link
 * (jumpNativeType 3, id 1) and lists the box the stand-in has delivered, with its pieces. When the stand-in
 * reports a problem with that box, the suitcase refuses to order and opens the box-problem page, which lists
 * the problem; its report button opens the customer-service chat. The box's "return this box" opens the return
 * page of that box (job 19), answered from the same store. A box on its way is first confirmed received (its
 * confirm button, then yes): it is then in hand and its row offers the return. Checked path: the problem blocks ordering.
 */
@RunWith(RobolectricTestRunner.class)
public class ClothesInHandJobTest {

    private Activity main;

    @Before
    public void startApp() {
        JobsRentalEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        AppConfig.getInstance().setUid("7");
        AppConfig.getInstance().setLoggedIn(true);
        becomeMember(true);
    }

    static List<String> allTexts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(allTexts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void boxInHandListedAndProblemReported() {
        JobsRentalEndpoints.Order box = JobsRentalEndpoints.deliverBox("7", "9101");
        box.status = "ORDER_SHIP"; // on its way: the in-use page asks to confirm its receipt
        drainStarted(main);
        NoticeJumpHelper.openUrl(main, "https://www.shop.example?jumpNativeType=3&jumpNativeId=1");
        Intent next = started(main, SuitcaseingActivity.class);
        SuitcaseingActivity inHand = Robolectric.buildActivity(SuitcaseingActivity.class, next).setup().get();
        AppHost.pass(2500);
        inHand.findViewById(R.id.tvConfirm).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        AppHost.pass(2500);
        assertEquals("receipt confirmed: the box is in hand", "ORDER_DELIVERED", box.status);
        assertEquals("its row now offers the return", View.VISIBLE, inHand.findViewById(R.id.tvOrderComment).getVisibility());
        List<String> inHandTexts = allTexts(inHand.findViewById(R.id.rvSuitcaseing));
        assertTrue("piece in hand listed", String.join("|", inHandTexts).contains("真丝连衣裙"));

        // "return this box" opens the return page of this very box, with its piece (job 19's store is the same)
        drainStarted(inHand);
        inHand.findViewById(R.id.tvLookRevert).performClick();
        RevertActivity revert = Robolectric.buildActivity(RevertActivity.class, started(inHand, RevertActivity.class)).setup().get();
        AppHost.pass(2000);
        assertEquals("the box's piece to return", "真丝连衣裙", revert.revertDone.orderDetails.get(0).productName);
        String rows = "";
        for (View row : ReturnJobsSupport.items(inHand.findViewById(R.id.rvSuitcaseing))) {
            rows += String.join("|", allTexts(row));
        }
        assertTrue("the return screens' box in hand listed too", rows.contains("真丝衬衫"));

        // The warehouse finds a problem with the box: ordering is refused and the problem page opens.
        JobsRentalEndpoints.reportProblem(box.orderId, "吊牌缺失");
        NewSuitcaseActivity suitcase = openSuitcase(main);
        drainStarted(suitcase);
        suitcaseFragment(suitcase).getView().findViewById(R.id.btnBottomBoxSubmit).performClick();
        Intent problemIntent = started(suitcase, BoxExceptionActivity.class);
        BoxExceptionActivity problems = Robolectric.buildActivity(BoxExceptionActivity.class, problemIntent).setup().get();
        AppHost.pass(2000);
        List<String> shown = allTexts(problems.findViewById(R.id.box_exception_list));
        assertTrue("piece listed", String.join("|", shown).contains("真丝连衣裙"));
        assertTrue("reason shown", String.join("|", shown).contains("吊牌缺失"));
        assertTrue("nothing ordered", JobsRentalEndpoints.orders().size() == 1);

        drainStarted(problems);
        problems.findViewById(R.id.box_report_button).performClick();
        AppHost.pass(500);
        Intent chat = org.robolectric.Shadows.shadowOf(problems).getNextStartedActivity();
        assertNotNull("customer service opened", chat);
        String chatScreen = chat.getComponent().getClassName();
        assertTrue(chatScreen, chatScreen.endsWith("QYEntryActivity") || chatScreen.endsWith("ServiceMessageActivity"));
    }
}
