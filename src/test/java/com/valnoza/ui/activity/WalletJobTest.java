package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.follow;
import static com.valnoza.ui.activity.AccountJobsSupport.fragment;
import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.host.AppHost;
import com.valnoza.standin.JobsAccountEndpoints;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.fragment.MeFragment;
import com.valnoza.ui.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 30 (wallet): the Me tab's wallet entry shows the stand-in's balance; a withdrawal confirmed with the SMS code
 * sent to the user's mobile lowers the balance on the server, opens the success page and is listed in the records; asking for the membership
 * deposit back reaches the server and the wallet shows it as under way. Checked paths: an amount over the balance
 * keeps the withdraw button off (nothing sent), an empty name is flagged, a wrong SMS code shows the server's refusal
 * in the code dialog. The compensations entry lists the stand-in's compensations with the unpaid total to pay;
 * paying them (pay/pay with their ids) ends as the Alipay stand-in's cancelled payment: no success, still unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    private AccountActivity wallet;

    @Before
    public void openWallet() {
        Activity main = AccountJobsSupport.startSignedIn();
        main.findViewById(R.id.flTabMe).performClick();
        AppHost.pass(2000);
        MeFragment me = fragment((androidx.fragment.app.FragmentActivity) main, MeFragment.class);
        me.getView().findViewById(R.id.rlFundingAccountNew).performClick();
        wallet = follow(main, AccountActivity.class);
        assertEquals("the user info from the Me tab keeps the login mobile", "13800001234", UserPrefs.getInstance().getString("mobile"));
        assertEquals("128.00", ((TextView) wallet.findViewById(R.id.tvAccountBalance)).getText().toString());
    }

    private AccountWithdrawActivity openWithdraw(String name, String account, String amount) {
        wallet.findViewById(R.id.btnAccountTX).performClick();
        AccountWithdrawActivity withdraw = follow(wallet, AccountWithdrawActivity.class);
        ((EditText) withdraw.findViewById(R.id.etAccountName)).setText(name);
        ((EditText) withdraw.findViewById(R.id.etAccountZFB)).setText(account);
        ((EditText) withdraw.findViewById(R.id.etAccountPrice)).setText(amount);
        return withdraw;
    }

    @Test
    public void withdrawWithSmsCodeLowersTheBalance() {
        AccountWithdrawActivity withdraw = openWithdraw("张三", "zhangsan@example.com", "50");
        assertTrue(withdraw.findViewById(R.id.btnAccountWithdraw).isEnabled());
        withdraw.findViewById(R.id.btnAccountWithdraw).performClick();
        AppHost.pass(2000);
        Dialog codeDialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.etInputCode) != null) {
                codeDialog = d;
            }
        }
        assertNotNull("code dialog; toast " + latestToast() + "; asked " + StandInServer.received(), codeDialog);
        EditText code = codeDialog.findViewById(R.id.etInputCode);

        code.setText("0000"); // wrong: the stand-in sent the last four digits
        AppHost.pass(2000);
        assertEquals("验证码错误", ((TextView) codeDialog.findViewById(R.id.tvCodeError)).getText().toString());
        assertEquals(12800, JobsAccountEndpoints.balanceCents("7"));

        code.setText("1234");
        AppHost.pass(2000);
        assertEquals(7800, JobsAccountEndpoints.balanceCents("7"));
        assertEquals("张三", JobsAccountEndpoints.withdrawals("7").get(0).get("name"));
        assertTrue(withdraw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(AccountWithdrawSuccessActivity.class.getName(), next.getComponent().getClassName());

        // the wallet's records list the withdrawal, newest first
        wallet.findViewById(R.id.llAccountDetail).performClick();
        AccountDetailActivity records = follow(wallet, AccountDetailActivity.class);
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.rvAccountDetail);
        AppHost.pass(500);
        View first = list.getLayoutManager().findViewByPosition(firstRecordPosition(list));
        assertEquals("-50.00", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("提现至支付宝 zhangsan@example.com", ((TextView) first.findViewById(R.id.tvTradeDesc)).getText().toString());
    }

    /** The adapter position of the first record (a load-more list may put a header first). */
    private static int firstRecordPosition(androidx.recyclerview.widget.RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvPrice) != null) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return -1;
    }

    @Test
    public void compensationsAreListedWithTheUnpaidTotal() {
        assertEquals("45", ((TextView) wallet.findViewById(R.id.tvReparationsAmount)).getText().toString());
        wallet.findViewById(R.id.rlReparations).performClick();
        CompensatePayActivity compensations = follow(wallet, CompensatePayActivity.class);
        androidx.recyclerview.widget.RecyclerView list = compensations.findViewById(R.id.rcCompensatePay);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView pay = compensations.findViewById(R.id.tvPay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("立即支付45.00元", pay.getText().toString());
    }

    @Test
    public void payingCompensationsByAlipayEndsCancelled() {
        wallet.findViewById(R.id.rlReparations).performClick();
        CompensatePayActivity compensations = follow(wallet, CompensatePayActivity.class);
        StandInServer.clearReceived();
        compensations.findViewById(R.id.tvPay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay).performClick();
        AppHost.pass(2000);
        StandInServer.Request paid = null;
        for (StandInServer.Request r : StandInServer.received()) {
            paid = r.path.equals("pay/pay") ? r : paid;
        }
        assertNotNull("pay/pay asked; " + StandInServer.received(), paid);
        assertEquals("3", paid.param("payWay"));
        assertEquals("501", paid.param("reparationIds").replace(",", ""));
        // the Alipay stand-in answers cancelled: the screen says so and stays, the compensation stays unpaid
        assertEquals(compensations.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertFalse(compensations.isFinishing());
        for (Intent i = shadowOf(compensations).getNextStartedActivity(); i != null; i = shadowOf(compensations).getNextStartedActivity()) {
            assertFalse("no success page: " + i, i.getComponent().getClassName().matches(".*(Success|PayResult).*"));
        }
        assertEquals(0, JobsAccountEndpoints.reparations("7").get(0).get("paid"));
    }

    @Test
    public void membershipDepositRefundIsAskedFor() {
        wallet.findViewById(R.id.rlMembershipDeposit).performClick();
        AppHost.pass(2000);
        assertEquals("押金退还申请已提交", latestToast());
        assertEquals("退还中", ((TextView) wallet.findViewById(R.id.tvMembershipDeposit)).getText().toString());
    }

    @Test
    public void overBalanceAndEmptyNameAreRefusedOnScreen() {
        StandInServer.clearReceived();
        AccountWithdrawActivity withdraw = openWithdraw("张三", "zhangsan@example.com", "200");
        View button = withdraw.findViewById(R.id.btnAccountWithdraw);
        assertFalse("over the balance", button.isEnabled());
        button.performClick();
        AppHost.pass(1000);
        for (StandInServer.Request r : StandInServer.received()) {
            assertFalse("nothing sent", r.path.equals("user/sendVerification") || r.path.equals("app/loadListByIds"));
        }

        ((EditText) withdraw.findViewById(R.id.etAccountName)).setText("");
        ((EditText) withdraw.findViewById(R.id.etAccountPrice)).setText("20");
        button.performClick();
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.llAccountNameWarn).getVisibility());
        assertEquals(withdraw.getString(R.string.yies_withdraw_input_empty),
                ((TextView) withdraw.findViewById(R.id.tvAccountNameWarn)).getText().toString());
        assertEquals(12800, JobsAccountEndpoints.balanceCents("7"));
    }
}
