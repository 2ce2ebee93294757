package com.valnoza.ui.activity;

import static com.valnoza.ui.activity.AccountJobsSupport.follow;
import static com.valnoza.ui.activity.AccountJobsSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.valnoza.standin.AccountEndpoints;
import com.valnoza.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Wallet, from the launcher by taps: the Me tab's wallet entry shows the stand-in's balance; a withdrawal
 * typed in and confirmed with the SMS code sent to the user's mobile lowers the balance that the wallet then shows,
 * and is listed in the records. Checked paths: an amount over the balance keeps the withdraw button off (nothing
 * sent), an empty name is flagged, a wrong SMS code shows the server's refusal in the code dialog; the compensations
 * entry lists the unpaid total, and paying it ends as the Alipay stand-in's cancelled payment (no success, unpaid);
 * asking for the membership deposit back shows it under way.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    private Activity main;
    private AccountActivity wallet;

    @Before
    public void openWallet() {
        main = AccountJobsSupport.startSignedIn();
        wallet = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlFundingAccountNew), AccountActivity.class);
        assertEquals("128.00", ((TextView) wallet.findViewById(R.id.tvAccountBalance)).getText().toString());
    }

    private AccountWithdrawActivity openWithdraw(String name, String account, String amount) {
        AppHost.tap(wallet.findViewById(R.id.btnAccountTX));
        AccountWithdrawActivity withdraw = follow(wallet, AccountWithdrawActivity.class);
        ((EditText) withdraw.findViewById(R.id.etAccountName)).setText(name);
        ((EditText) withdraw.findViewById(R.id.etAccountZFB)).setText(account);
        ((EditText) withdraw.findViewById(R.id.etAccountPrice)).setText(amount);
        return withdraw;
    }

    @Test
    public void withdrawWithSmsCodeLowersTheBalance() {
        AccountWithdrawActivity withdraw = openWithdraw("张三", "zhangsan@example.com", "50");
        AppHost.tap(withdraw.findViewById(R.id.btnAccountWithdraw));
        AppHost.pass(2000);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        EditText code = codeDialog.findViewById(R.id.etInputCode);
        code.setText("0000"); // wrong: the stand-in sent the last four digits
        AppHost.pass(2000);
        TextView error = codeDialog.findViewById(R.id.tvCodeError);
        assertEquals("验证码错误", error.getText().toString());
        assertTrue(error.isShown() && error.getHeight() > 0);

        code.setText("1234");
        AppHost.pass(2000);
        assertTrue(withdraw.isFinishing());
        Intent asked = shadowOf(wallet).peekNextStartedActivityForResult().intent;
        shadowOf(wallet).receiveResult(asked, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());
        AppHost.pass(2000);
        TextView balance = wallet.findViewById(R.id.tvAccountBalance);
        assertEquals("78.00", balance.getText().toString());
        assertTrue(balance.isShown() && balance.getHeight() > 0);

        shadowOf(wallet).clearNextStartedActivities();
        AppHost.tap(wallet.findViewById(R.id.llAccountDetail));
        AccountDetailActivity records = follow(wallet, AccountDetailActivity.class);
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.rvAccountDetail);
        View first = null;
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            first = list.getChildAt(i).findViewById(R.id.tvPrice) != null ? list.getChildAt(i) : first;
        }
        assertEquals("-50.00", ((TextView) first.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("提现至支付宝 zhangsan@example.com", ((TextView) first.findViewById(R.id.tvTradeDesc)).getText().toString());
    }

    @Test
    public void centsTypedAreWithdrawnInFull() {
        AccountWithdrawActivity withdraw = openWithdraw("张三", "zhangsan@example.com", "10.11");
        AppHost.tap(withdraw.findViewById(R.id.btnAccountWithdraw));
        AppHost.pass(2000);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etInputCode)).setText("1234");
        AppHost.pass(2000);
        assertTrue(withdraw.isFinishing());
        Intent asked = shadowOf(wallet).peekNextStartedActivityForResult().intent;
        shadowOf(wallet).receiveResult(asked, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());
        AppHost.pass(2000);
        assertEquals("117.89", ((TextView) wallet.findViewById(R.id.tvAccountBalance)).getText().toString());
    }

    @Test
    public void overBalanceAndEmptyNameAreRefusedOnScreen() {
        StandInServer.clearReceived();
        AccountWithdrawActivity withdraw = openWithdraw("张三", "zhangsan@example.com", "200");
        View button = withdraw.findViewById(R.id.btnAccountWithdraw);
        assertFalse("over the balance", button.isEnabled());
        AppHost.tap(button);
        for (StandInServer.Request r : StandInServer.received()) {
            assertFalse("nothing sent", r.path.equals("user/sendVerification") || r.path.equals("app/loadListByIds"));
        }

        ((EditText) withdraw.findViewById(R.id.etAccountName)).setText("");
        ((EditText) withdraw.findViewById(R.id.etAccountPrice)).setText("20");
        AppHost.tap(button);
        TextView warn = withdraw.findViewById(R.id.tvAccountNameWarn);
        assertTrue(warn.isShown());
        assertEquals(withdraw.getString(R.string.yies_withdraw_input_empty), warn.getText().toString());
        assertEquals(12800, AccountEndpoints.balanceCents("7"));
    }

    @Test
    public void compensationsPaidByAlipayEndCancelled() {
        assertEquals("45", ((TextView) wallet.findViewById(R.id.tvReparationsAmount)).getText().toString());
        AppHost.tap(wallet.findViewById(R.id.rlReparations));
        CompensatePayActivity compensations = follow(wallet, CompensatePayActivity.class);
        TextView pay = compensations.findViewById(R.id.tvPay);
        assertEquals("立即支付45.00元", pay.getText().toString());
        AppHost.tap(pay);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay));
        AppHost.pass(2000);
        assertEquals(compensations.getString(R.string.yies_weixin_pay_cancel), latestToast());
        assertFalse(compensations.isFinishing());
        assertEquals(0, AccountEndpoints.reparations("7").get(0).get("paid"));
    }

    /** The last compensation listed is paid and an earlier one is not: only the unpaid one's id is sent, no stray comma. */
    @Test
    public void compensationsPaySendsOnlyTheUnpaidIds() {
        AppHost.tap(wallet.findViewById(R.id.rlReparations));
        CompensatePayActivity compensations = follow(wallet, CompensatePayActivity.class);
        StandInServer.clearReceived();
        AppHost.tap(compensations.findViewById(R.id.tvPay));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llAliPay));
        AppHost.pass(2000);
        String ids = null;
        for (StandInServer.Request r : StandInServer.received()) {
            ids = "pay/pay".equals(r.path) ? r.param("reparationIds") : ids;
        }
        assertEquals("501", ids);
    }

    /** A wallet answered without its data (no row bound): the gown deposit row, tapped, tells there is none. */
    @Test
    public void unboundGownDepositRowTellsThereIsNone() {
        StandInServer.register("user/userWalletInfo", r -> StandInServer.Reply.ok(null));
        try {
            AccountActivity again = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlFundingAccountNew), AccountActivity.class);
            AppHost.tap(again.findViewById(R.id.rlGownsDeposit));
            assertEquals("您当前没有礼服押金~", latestToast());
        } finally {
            StandInServer.reset();
        }
    }

    /** With every compensation paid, the wallet's compensations row (its status off) opens no pay screen. */
    @Test
    public void paidCompensationsOpenNoPayScreen() {
        for (java.util.Map<String, Object> o : AccountEndpoints.reparations("7")) {
            o.put("paid", 1);
        }
        AccountActivity again = MeTabSupport.tapTo(MeTabSupport.me(main).findViewById(R.id.rlFundingAccountNew), AccountActivity.class);
        shadowOf(again).clearNextStartedActivities();
        AppHost.tap(again.findViewById(R.id.rlReparations));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void membershipDepositRefundIsAskedFor() {
        AppHost.tap(wallet.findViewById(R.id.rlMembershipDeposit));
        AppHost.pass(2000);
        assertEquals("押金退还申请已提交", latestToast());
        assertEquals("退还中", ((TextView) wallet.findViewById(R.id.tvMembershipDeposit)).getText().toString());
    }
}
