/*
 * Shows the account balance and the deposit, compensation and subscription rows, all filled from
 * one wallet response. onCreate looks up the views in initViews. It then calls getDefaultData,
 * whose success path stores the response in walletInfo and calls bindWalletInfo to refresh every
 * section. Clicks go through onClick, where several branches read walletInfo or the Boolean tags
 * that binding writes onto rows. A RESULT_OK from a started screen, or a successful membership
 * deposit request, reloads the whole page.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.UserWalletInfoBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;

import java.text.DecimalFormat;

/**
 * 账户余额页
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout membershipDepositLayout;
    private RelativeLayout gownsDepositLayout;
    private RelativeLayout reparationsLayout;
    private RelativeLayout payHistoryLayout;
    private RelativeLayout monthlyGroupLayout;
    private TextView membershipDepositAmount;
    private TextView membershipDepositDesc;
    private TextView membershipDepositButton;
    private ImageView membershipDepositIcon;
    private TextView gownsDepositAmount;
    private TextView gownsDepositDesc;
    private TextView reparationsAmount;
    private LinearLayout questionLayout;
    private LinearLayout detailLayout;
    private TextView specialText;
    private TextView reparationsDetail;
    private TextView balanceText;
    private Button withdrawButton;
    /**
     * Last wallet response. It stays null until getDefaultData first succeeds and is replaced
     * whole on each later success.
     */
    UserWalletInfoBean walletInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_account);
        initViews();
        // Must follow initViews, because the success path binds into the views and into
        // decimalFormat, which initViews assigns.
        getDefaultData();
        // Runs once per creation, unlike getDefaultData, which also runs again on every reload.
        NoticeJumpHelper.showNoticeById(mActivity, 35);
    }

    /**
     * Assigned in initViews. The '.00' pattern always prints two decimals, e.g. 12.5 becomes
     * '12.50' and 3.14159 becomes '3.14'.
     */
    private DecimalFormat decimalFormat;

    private void initViews() {
        {
            setTitle(getString(R.string.yies_account));
            tvTitle.setTextColor(getResources().getColor(R.color.text_deep));
        }
        {
            balanceText = (TextView) findViewById(R.id.tvAccountBalance);
            withdrawButton = (Button) findViewById(R.id.btnAccountTX);
            questionLayout = (LinearLayout) findViewById(R.id.llAccountQuestion);
            detailLayout = (LinearLayout) findViewById(R.id.llAccountDetail);
            payHistoryLayout = (RelativeLayout) findViewById(R.id.rlPayHistroy);
            membershipDepositLayout = (RelativeLayout) findViewById(R.id.rlMembershipDeposit);
            membershipDepositAmount = (TextView) findViewById(R.id.tvMembershipDepositAmount);
            membershipDepositDesc = (TextView) findViewById(R.id.tvMembershipDepositDesc);
            membershipDepositButton = (TextView) findViewById(R.id.tvMembershipDeposit);
            membershipDepositIcon = (ImageView) findViewById(R.id.ivMembershipDeposit);
            gownsDepositLayout = (RelativeLayout) findViewById(R.id.rlGownsDeposit);
            gownsDepositAmount = (TextView) findViewById(R.id.tvGownsDepositAmount);
            gownsDepositDesc = (TextView) findViewById(R.id.tvGownsDepositDesc);
            reparationsLayout = (RelativeLayout) findViewById(R.id.rlReparations);
            reparationsAmount = (TextView) findViewById(R.id.tvReparationsAmount);
            specialText = (TextView) findViewById(R.id.tvSpecialText);
            reparationsDetail = (TextView) findViewById(R.id.tvReparationsDetail);
            monthlyGroupLayout = (RelativeLayout) findViewById(R.id.rlMonthlyGroup);
            // All eight listeners point to onClick below, which dispatches on the view id.
            membershipDepositLayout.setOnClickListener(this);
            gownsDepositLayout.setOnClickListener(this);
            reparationsLayout.setOnClickListener(this);
            withdrawButton.setOnClickListener(this);
            questionLayout.setOnClickListener(this);
            detailLayout.setOnClickListener(this);
            payHistoryLayout.setOnClickListener(this);
            monthlyGroupLayout.setOnClickListener(this);
        }
        decimalFormat = new DecimalFormat(".00");
        UserPrefs prefs = UserPrefs.getInstance();
        String inSubscription = prefs.getString("inSubscription");
        // The subscription row shows only when the stored inSubscription value parses to 1. It is
        // read once here and is not refreshed on reload.
        monthlyGroupLayout.setVisibility(NumberUtils.parseIntOrDefault(inSubscription) == 1 ? View.VISIBLE : View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountActivity.this.finish();
            }
        });
    }

    /**
     * Each section is shown or hidden on its own, depending on whether its part of the response is
     * null. Nothing changes at all if walletInfo is null.
     */
    void bindWalletInfo() {
        if (walletInfo != null) {
            if (walletInfo.accountDetail != null) {
                withdrawButton.setText(walletInfo.accountDetail.buttonText);
                // accountDetail.buttonStatus is a string, so it is parsed first. Only the value 1
                // enables withdrawal.
                withdrawButton.setEnabled(NumberUtils.parseIntOrDefault(walletInfo.accountDetail.buttonStatus) == 1);
                float remainAmount = NumberUtils.parseFloatOrDefault(walletInfo.accountDetail.remainAmount);
                // Zero is handled separately because the '.00' pattern has no integer digit and
                // would render it as '.00'.
                if (remainAmount == 0) {
                    balanceText.setText("0.00");
                } else {
                    balanceText.setText(decimalFormat.format(remainAmount));
                }
            }

            if (walletInfo.membershipDeposit != null) {
                membershipDepositLayout.setVisibility(View.VISIBLE);
                membershipDepositAmount.setText(walletInfo.membershipDeposit.amount);
                membershipDepositButton.setText(walletInfo.membershipDeposit.buttonText);
                membershipDepositDesc.setText(walletInfo.membershipDeposit.desc);
                // Membership buttonStatus is already an int. When it is not 1, the icon hides and
                // the row is disabled, so a tap never reaches onClick and no request is sent.
                membershipDepositIcon.setVisibility(walletInfo.membershipDeposit.buttonStatus == 1 ? View.VISIBLE : View.GONE);
                membershipDepositLayout.setEnabled(walletInfo.membershipDeposit.buttonStatus == 1);
            } else {
                membershipDepositLayout.setVisibility(View.GONE);
            }
            if (walletInfo.gownsDeposit != null) {
                gownsDepositLayout.setVisibility(View.VISIBLE);
                gownsDepositAmount.setText(walletInfo.gownsDeposit.amount);
                gownsDepositDesc.setText(walletInfo.gownsDeposit.desc);
                // Unlike the membership row, this row stays enabled and keeps its status as a
                // Boolean tag. That way onClick can still answer a tap with a toast when the
                // status is not 1.
                gownsDepositLayout.setTag(walletInfo.gownsDeposit.buttonStatus == 1);
            } else {
                gownsDepositLayout.setVisibility(View.GONE);
            }
            if (walletInfo.reparations != null) {
                reparationsLayout.setVisibility(View.VISIBLE);
                reparationsAmount.setText(walletInfo.reparations.amount);
                // The tag gates the compensation click. A true tag means reparations was non-null
                // when bound, and onClick relies on that when it reads payType.
                reparationsLayout.setTag(walletInfo.reparations.buttonStatus == 1);
                specialText.setText(walletInfo.reparations.desc);
                int amountCode = NumberUtils.parseIntOrDefault(walletInfo.reparations.amount);
                // The amount string is parsed as an int: '0' hides the detail link, while '25'
                // shows it.
                reparationsDetail.setVisibility(amountCode <= 0 ? View.GONE : View.VISIBLE);
            } else {
                reparationsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // On error, walletInfo and the views keep whatever the previous load put there.
        ApiRequest.getInstance().loadServiceStatus(lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object data) {
                onSuccess((UserWalletInfoBean) data);
            }

            @Override
            protected void onError(ResultException e) {
                refreshData();
            }

            // Reached only through the cast in onNext. The order matters because bindWalletInfo
            // reads the field assigned just before it.
            public void onSuccess(UserWalletInfoBean data) {
                walletInfo = data;
                bindWalletInfo();
                endNetAssessData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A RESULT_OK from the gown deposit screen (request 0) or
        // the compensation screen (request 1) triggers the same full reload.
        switch (resultCode) {
            case RESULT_OK:
                getDefaultData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlMembershipDeposit:
                requestMembershipDeposit();
                break;
            case R.id.rlGownsDeposit:
                // Boolean.TRUE.equals is false for a null tag, so before the first successful load
                // this branch shows the toast.
                if (Boolean.TRUE.equals(gownsDepositLayout.getTag())) {
                    startActivityForResult(new Intent(mActivity, GownDepositActivity.class), 0);
                } else {
                    ToastUtils.showToast(mActivity, "您当前没有礼服押金~");
                }
                break;
            case R.id.rlReparations:
                if (Boolean.TRUE.equals(reparationsLayout.getTag())) {
                    Intent repIntent = new Intent(mActivity, CompensatePayActivity.class);
                    // Passes the server-supplied payType to the compensation payment screen.
                    repIntent.putExtra("pay_type", walletInfo.reparations.payType);
                    startActivityForResult(repIntent, 1);
                }
                break;
            case R.id.btnAccountTX:
                // Does nothing until a response containing accountDetail has arrived.
                if (walletInfo != null && walletInfo.accountDetail != null) {
                    AccountWithdrawActivity.start(mActivity, walletInfo.accountDetail);
                }
                break;
            case R.id.llAccountQuestion:
                // Opens the help page only when qnaUrl is non-empty; otherwise the tap does
                // nothing.
                if (walletInfo != null && walletInfo.accountDetail != null && !TextUtils.isEmpty(walletInfo.accountDetail.qnaUrl)) {
                    NoticeJumpHelper.openUrl(mActivity, walletInfo.accountDetail.qnaUrl);
                }
                break;
            case R.id.llAccountDetail:
                mActivity.startActivity(new Intent(mActivity,AccountDetailActivity.class));
                break;
            case R.id.rlPayHistroy:
                mActivity.startActivity(new Intent(mActivity,PayRecordActivity.class));
                break;
            case R.id.rlMonthlyGroup:
                // Logged-in users are sent to the contract URL cached in UserPrefs. Everyone else
                // goes to login with no follow-up URL.
                if (AppConfig.getInstance().isLoggedIn()) {
                    UserPrefs prefs = UserPrefs.getInstance();
                    String contractJumpUrl = prefs.getString("contractJumpUrl");
                    NoticeJumpHelper.openUrl(mActivity,contractJumpUrl);
                }else{
                    ActivityNavigator.openLoginWithUrl(mActivity, null);
                }
                break;
        }
    }

    /**
     * 申请会员保证金
     */
    private void requestMembershipDeposit() {
        // On success, the returned string is shown as a toast and the page reloads so the
        // membership row reflects the new state. On failure, only the error message is shown and
        // nothing reloads.
        ApiRequest.getInstance().loadStockSummary(lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object data) {
                onSuccess((String) data);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }

            public void onSuccess(String data) {
                ToastUtils.showSlotToastWithContext(mActivity, data);
                getDefaultData();

            }
        });

    }
}
