package com.valnoza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alipay.sdk.app.PayTask;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.ListTopicMemberEndpoints;
import com.valnoza.standin.ProfileEndpoints;
import com.valnoza.standin.ShopEndpoints;
import com.valnoza.standin.NoticeTopicLoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Member centre, points shop, monthly plan, pause calendar, from the launcher by taps: the Me tab's
 * "会员中心" shows the member's remaining days and the points of the reviews written, and its points entry lists each
 * review's reward (user/userPointHistory); a points-shop item of the centre's list is exchanged for points (pay/pay
 * payType 7, payWay 4) after the confirm dialog. Checked paths: the monthly plan (the centre's manager link, shown while
 * subscribed) shows the member's card, next charge day and pay way, and cancels at the backend; the Me tab's calendar
 * shows the pause calendar. The plan is signed up on the card page: its auto-pay row, ticked, turns the purchase into
 * Alipay's contract signing (unpaid until Alipay confirms it).
 */
@RunWith(RobolectricTestRunner.class)
public class MonthlyGroupActivityTest {

    private Activity main;

    @Before
    public void openMeTab() {
        NoticeTopicLoginEndpoints.reset();
        main = new AppHost(null).launchUntil(MainActivity.class, 30000);
        ScreensTestSupport.signIn("7");
    }

    @After
    public void forgetPoints() {
        ProfileEndpoints.reviews().clear();
        ListTopicMemberEndpoints.reset();
    }

    private MemberCenterActivity openCentre() {
        return MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.tvUserBenifitRight), MemberCenterActivity.class);
    }

    @Test
    public void remainingDaysAndPointsHistoryShown() {
        for (int i = 0; i < 50; i++) {
            ProfileEndpoints.reviews().put("p" + i, java.util.Collections.singletonMap("uid", "7"));
        }
        MemberCenterActivity centre = openCentre();
        TextView days = centre.findViewById(R.id.tvValidityPeriod);
        assertEquals("30", days.getText().toString());
        assertTrue(days.isShown() && days.getHeight() > 0);

        assertEquals("the points of 50 reviews", "500", MeTabSupport.read(centre.findViewById(R.id.tvCreditBalance)));

        AppHost.tap(centre.findViewById(R.id.llCreditBalance));
        UserPointHistoryActivity history = AccountJobsSupport.follow(centre, UserPointHistoryActivity.class);
        View first = find(history.findViewById(R.id.lmrPointRecord), "晒图奖励");
        TextView points = ((View) first.getParent().getParent()).findViewById(R.id.tvPoint);
        assertEquals("+10分", points.getText().toString());
        assertTrue(points.isShown() && points.getHeight() > 0);
    }

    /** The wardrobe record (the Me tab's rentals, its record link) lists as many worn pieces as the centre's 已用衣箱. */
    @Test
    public void usedBoxesMatchTheWardrobeRecord() {
        com.valnoza.standin.ReturnEndpoints.reset(); // box 401 returned, with one piece
        String used = MeTabSupport.read(openCentre().findViewById(R.id.tvTrialCounts));
        assertEquals("1", used);
        SuitcaseHistoryActivity history = ReturnJobsSupport.fromMe(main, R.id.rlMyRent, SuitcaseHistoryActivity.class);
        ReturnJobsSupport.drainStarted();
        AppHost.tap(history.findViewById(R.id.rlRight));
        ClothesChangeRecordActivity record = ReturnJobsSupport.follow(history, ClothesChangeRecordActivity.class);
        assertEquals(ReturnJobsSupport.shown(record.getWindow().getDecorView().findViewById(R.id.total_wear)), used);
    }

    /** A new user who buys a card (plain Alipay, no auto-pay contract) is a member, not signed to the monthly plan. */
    @Test
    public void newMemberNotOnTheMonthlyPlan() {
        ShopEndpoints.reset();
        ScreensTestSupport.signIn("2801");
        NewPayActivity pay = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.tvChangeMember), NewPayActivity.class);
        PayTask.setResultStatusForTest("9000");
        PayJobsSupport.tapTo(pay.findViewById(R.id.btnConfirm), PaySuccessActivity.class, 3000);
        MemberCenterActivity centre = openCentre();
        assertEquals("月卡会员，剩余30天", MeTabSupport.read(centre.findViewById(R.id.tvValidMember)));
        assertFalse("no monthly plan to manage", centre.findViewById(R.id.tvContinuousMonthlyManager).isShown());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the tick read as drawn
    public void monthlyPlanSignedUpByTheAutoPayRow() {
        ShopEndpoints.reset();
        ScreensTestSupport.signIn("2802");
        NewPayActivity pay = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.tvChangeMember), NewPayActivity.class);
        assertEquals("到期按¥299自动续费30天，可随时取消", MeTabSupport.read(pay.findViewById(R.id.tvCardBottomText)));
        int unticked = SuitcaseJobTest.centre(pay.findViewById(R.id.ivAutoPay));
        AppHost.tap(pay.findViewById(R.id.llAutoPayClickExpand));
        AppHost.pass(1500);
        assertTrue("the tick drawn ticked", SuitcaseJobTest.centre(pay.findViewById(R.id.ivAutoPay)) != unticked);

        AppHost.tap(pay.findViewById(R.id.btnConfirm));
        AppHost.pass(2000);
        java.util.Map<String, Object> order = ShopEndpoints.orders().values().iterator().next();
        assertEquals("ALI_CONTRACT_BINDING", order.get("payType"));
        assertEquals("UNPAID", order.get("state"));
        android.net.Uri alipay = shadowOf(pay).getNextStartedActivity().getData();
        assertEquals("alipays", alipay.getScheme());
        assertTrue("Alipay opens the plan's contract", alipay.getQueryParameter("url").startsWith(com.valnoza.standin.StandInServer.baseUrl() + "contract?oid="));
    }

    @Test
    public void pointsShopItemExchangedForPoints() {
        for (int i = 0; i < 50; i++) {
            ProfileEndpoints.reviews().put("p" + i, java.util.Collections.singletonMap("uid", "7"));
        }
        MemberCenterActivity centre = openCentre();
        AppHost.tap((View) find(centre.findViewById(R.id.rvMemberCenter), "50元租衣券").getParent());
        PointShopActDetailActivity item = AccountJobsSupport.follow(centre, PointShopActDetailActivity.class);
        AppHost.tap(item.findViewById(R.id.btnConfirm));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        AppHost.tap(dialog.getActionButton(DialogAction.POSITIVE));
        AppHost.pass(1500);
        assertEquals(item.getString(R.string.yies_pointshop_buysuccess), AccountJobsSupport.latestToast());
        assertTrue(item.isFinishing());
        assertEquals("the 500 points spent", "0", MeTabSupport.read(openCentre().findViewById(R.id.tvCreditBalance)));
    }

    @Test
    public void monthlyPlanCancelledAndPauseCalendarShown() {
        MemberCenterActivity centre = openCentre();
        AppHost.tap(centre.findViewById(R.id.tvContinuousMonthlyManager)); // shown while subscribed
        MonthlyGroupActivity plan = AccountJobsSupport.follow(centre, MonthlyGroupActivity.class);
        assertEquals("user 7's month card", "月卡会员", MeTabSupport.read(plan.findViewById(R.id.tvMemberType)));
        assertEquals("signed with Alipay's auto-pay", "支付宝免密支付", MeTabSupport.read(plan.findViewById(R.id.tvPayType)));
        String due = java.time.LocalDate.now().plusDays(30).toString(); // when the 30 days left run out
        assertEquals(due, MeTabSupport.read(plan.findViewById(R.id.tvNextMoney)));
        Button cancel = plan.findViewById(R.id.btnCancel);
        assertEquals("取消连续包月", cancel.getText().toString());
        AppHost.tap(cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消后将不再自动续费", ((TextView) dialog.findViewById(R.id.tvMonthlyNotice)).getText().toString());
        AppHost.tap(dialog.findViewById(R.id.btnYes));
        AppHost.pass(1500);
        assertEquals("0", NoticeTopicLoginEndpoints.contractStatus("7"));
        MaterialDialog answer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("已申请取消连续包月，" + due + "起不再自动扣款", MeTabSupport.read(answer.getContentView()));
        AppHost.tap(answer.getActionButton(DialogAction.POSITIVE));
        assertTrue(plan.isFinishing());
        centre.finish();

        DatePauseCalendarActivity calendar = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.llCalendar), DatePauseCalendarActivity.class);
        assertTrue("calendar drawn", calendar.findViewById(R.id.calendarDatePausePickerView).getHeight() > 0);
        TextView instruction = calendar.findViewById(R.id.tvFreezeInstruction);
        assertEquals("每月可暂停一次暂停期间不能下单", instruction.getText().toString());
        assertTrue(instruction.isShown());
    }

    /** The text view under view that shows the text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
