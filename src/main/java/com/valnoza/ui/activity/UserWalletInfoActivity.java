/*
 * Shows the user's membership deposit, gown deposit and reparation, fetched from the server, and
 * lets the user cancel the membership deposit, open the gown-deposit or fee-payment screens, or
 * pay the reparation with WeChat or Alipay. Each request goes through the ApiRequests singleton
 * with a string tag naming this screen. Results come back as EventBus events on the main thread,
 * and each handler drops any event whose tag does not match. The latest wallet data is kept in
 * walletInfo, bound to the views and read again by the pay dialog. After a successful payment, a
 * successful cancellation or a RESULT_OK from a child screen, the wallet is requested again so the
 * views re-bind from fresh data.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.bean.UserWalletInfoBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.other.JsonIndexEvent;
import com.valnoza.ui.event.product.NameTextEvent;
import com.valnoza.ui.event.product.UserWalletEvent;
import com.valnoza.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserWalletInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout membershipDepositLayout;
    private TextView membershipDepositAmount;
    private TextView membershipDepositButton;
    private TextView membershipDepositDesc;
    private RelativeLayout gownsDepositLayout;
    private TextView gownsDepositAmount;
    private TextView gownsDepositButton;
    private TextView gownsDepositDesc;
    private RelativeLayout reparationsLayout;
    private TextView reparationsAmount;
    private TextView reparationsButton;
    private TextView gotoFeePayButton;
    private TextView specialText;

    /**
     * Last wallet received on success; null until the first successful response, which is why the
     * reparation click checks it before opening the pay dialog.
     */
    UserWalletInfoBean walletInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_wallet_info);
        initViews();
        getDefaultData();
        // Registration is paired with the unregister call in onDestroy; without it none of the
        // @Subscribe handlers below would be called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The tag passed here is what UserWalletInfo compares against, so a wallet response meant
        // for another screen is ignored.
        ApiRequests.getInstance().requestWallet(mActivity.toString());

    }

    /**
     * Caches every view and routes the four clickable buttons to onClick; it must run after
     * setContentView, or findViewById finds nothing.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_my_deposit));
        setLeftButton(R.mipmap.arrow_back, (v) -> finish());

        membershipDepositLayout = (RelativeLayout) findViewById(R.id.rlMembershipDeposit);
        membershipDepositAmount = (TextView) findViewById(R.id.tvMembershipDepositAmount);
        membershipDepositDesc = (TextView) findViewById(R.id.tvMembershipDepositDesc);
        membershipDepositButton = (TextView) findViewById(R.id.tvMembershipDeposit);

        gownsDepositLayout = (RelativeLayout) findViewById(R.id.rlGownsDeposit);
        gownsDepositAmount = (TextView) findViewById(R.id.tvGownsDepositAmount);
        gownsDepositDesc = (TextView) findViewById(R.id.tvGownsDepositDesc);
        gownsDepositButton = (TextView) findViewById(R.id.tvGownsDeposit);

        reparationsLayout = (RelativeLayout) findViewById(R.id.rlReparations);
        reparationsAmount = (TextView) findViewById(R.id.tvReparationsAmount);
        reparationsButton = (TextView) findViewById(R.id.tvReparations);
        gotoFeePayButton = (TextView) findViewById(R.id.tvGotoFeePay);
        specialText = (TextView) findViewById(R.id.tvSpecialText);

        membershipDepositButton.setOnClickListener(this);
        gownsDepositButton.setOnClickListener(this);
        reparationsButton.setOnClickListener(this);
        gotoFeePayButton.setOnClickListener(this);

    }

    /**
     * Shared by the Alipay and WeChat callbacks and by the code-110 server reply: shows a success
     * toast, then reloads the wallet so the paid reparation's state is redrawn.
     */
    void onPaySuccess(int type) {
        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_paysuccess));
        ApiRequests.getInstance().requestWallet(mActivity.toString());
    }

    /**
     * Each of the three sections is shown only when its part of the wallet is non-null, else it is
     * hidden with GONE. A button is enabled only when its buttonStatus is 1; for example, a
     * buttonStatus of 0 on the gown deposit leaves its text shown but the button unclickable.
     */
    private void bindWalletInfo(UserWalletInfoBean walletInfo) {
        if (walletInfo.membershipDeposit != null) {
            membershipDepositLayout.setVisibility(View.VISIBLE);
            membershipDepositAmount.setText(walletInfo.membershipDeposit.amount);
            membershipDepositButton.setText(walletInfo.membershipDeposit.buttonText);
            membershipDepositDesc.setText(walletInfo.membershipDeposit.desc);
            membershipDepositButton.setEnabled(walletInfo.membershipDeposit.buttonStatus == 1);
        } else {
            membershipDepositLayout.setVisibility(View.GONE);
        }

        if (walletInfo.gownsDeposit != null) {
            gownsDepositLayout.setVisibility(View.VISIBLE);
            gownsDepositAmount.setText(walletInfo.gownsDeposit.amount);
            gownsDepositButton.setText(walletInfo.gownsDeposit.buttonText);
            gownsDepositDesc.setText(walletInfo.gownsDeposit.desc);
            gownsDepositButton.setEnabled(walletInfo.gownsDeposit.buttonStatus == 1);
        } else {
            gownsDepositLayout.setVisibility(View.GONE);
        }

        if (walletInfo.reparations != null) {
            reparationsLayout.setVisibility(View.VISIBLE);
            reparationsAmount.setText(walletInfo.reparations.amount);
            reparationsButton.setText(walletInfo.reparations.buttonText);
            reparationsButton.setEnabled(walletInfo.reparations.buttonStatus == 1);
            // The fee-pay entry follows the same flag as the reparation button: status 1 shows it
            // and any other value hides it.
            gotoFeePayButton.setVisibility(walletInfo.reparations.buttonStatus == 1 ? View.VISIBLE : View.GONE);
            specialText.setText(walletInfo.reparations.specialText);
        } else
            reparationsLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserDepositStatusCancelResult(NameTextEvent event) {
        // Responses tagged for another screen are skipped, so other instances listening for the
        // same event type do not react.
        if (!this.toString().equals(event.getName())) return;
        if (event.isSuccess()) {
            ApiRequests.getInstance().requestWallet(mActivity.toString());
        }
        // The server message is toasted for both success and failure; only success reloads the
        // wallet.
        ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserWalletInfo(UserWalletEvent event) {
        if (!this.toString().equals(event.getText())) return;
        if (event.isSuccess()) {
            this.walletInfo = event.getWallet();
            bindWalletInfo(walletInfo);
            // The wallet is stored before binding, so showPayWayDialog and onClick later read the
            // same data that is on screen.
            endNetAssessData();
        } else {
            // A failed load is handed to the base class's refreshData instead of binding anything,
            // so the previous views stay as they were.
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayCompensateResult(JsonIndexEvent event) {
        // This handler matches on mActivity's string, the same tag requestCompensatePay sends.
        if (!mActivity.toString().equals(event.getLabel()))
            return;
        if (event.isSuccess()) {
            // Code 100 means a payment order was created and must be paid through an SDK; code 110
            // is handled as already paid; any other code does nothing here.
            int code = event.getJson().optInt("code");
            if (code == 100) {
                // The index is the one chosen in requestCompensatePay: picking WeChat sends 2, so
                // the paymentInfo JSON object is parsed into a WXPayBean.
                if (event.getIndex() == 2) {//微信支付
                    startWxPay(ApiClient.gson.fromJson(event.getJson()
                            .optJSONObject("data")
                            .optJSONObject("paymentInfo").toString(), WXPayBean.class));
                } else if (event.getIndex() == 3) {//支付宝支付
                    // Alipay takes paymentInfo as a plain string instead of an object.
                    startAlipay(event.getJson().optJSONObject("data").optString("paymentInfo"));
                }
            } else if (code == 110) {
                onPaySuccess(1);
            }
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    /**
     * Hands the parsed order to the WeChat singleton; the result comes back through wxPayCallback.
     */
    private void startWxPay(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, wxPayCallback);
    }

    /**
     * Alipay is given the activity as well as the order string; the result comes back through
     * alipayCallback.
     */
    private void startAlipay(String paymentInfo) {
        AlipayManager.getInstance().pay2(mActivity, paymentInfo, alipayCallback);
    }

    /**
     * Only the success path reloads the wallet; failure, pending and cancel just show a toast.
     */
    private AlipayManager.PayCallback alipayCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            onPaySuccess(2);
        }

        @Override
        public void onFailure(int status) {
            // Status 2 gives the generic failure text and 3 the network-failure text; any other
            // status shows nothing.
            switch (status) {
                case 2:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                    break;
                case 3:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
                    break;
            }
        }

        @Override
        public void onPending() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wait));
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };
    private WeChatPay.PayCallback wxPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            onPaySuccess(3);
        }

        @Override
        public void onFailure(int status) {
            // Status 2 is deliberately silent, 1 shows the yies_pay_wenxin_null text and 3 the
            // generic failure text.
            switch (status) {
                case 2:
                    break;
                case 1:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
                    break;
                case 3:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                    break;
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * Maps the chosen method to the index echoed back in JsonIndexEvent: Alipay becomes 3 and
     * WeChat 2, which PayCompensateResult uses to pick the SDK.
     */
    void requestCompensatePay(boolean isALiPay, int payType, String reparationId) {
        int index = isALiPay ? 3 : 2;
        ApiRequests.getInstance().requestOrderDetail(payType, index, reparationId, mActivity.toString());
    }

    /**
     * Requires walletInfo.reparations to be non-null, which onClick checks before calling; both
     * options dismiss the sheet first, then request the order with the current reparation's
     * payType and reparationId.
     */
    private void showPayWayDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        // FLAG_TRANSLUCENT_STATUS only exists from KitKat on, and the window can be null before
        // the dialog is attached, hence both checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && dialog.getWindow() != null)
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.findViewById(R.id.ivClose).setOnClickListener((v) -> dialog.dismiss());
        LinearLayout llWeChatPay = (LinearLayout) dialog.findViewById(R.id.llWeChatPay);
        LinearLayout llAliPay = (LinearLayout) dialog.findViewById(R.id.llAliPay);

        llWeChatPay.setOnClickListener((v) -> {
            dialog.dismiss();
            requestCompensatePay(false, walletInfo.reparations.payType, walletInfo.reparations.reparationId);
        });
        llAliPay.setOnClickListener((v) -> {
            dialog.dismiss();
            requestCompensatePay(true, walletInfo.reparations.payType, walletInfo.reparations.reparationId);
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMembershipDeposit:
                // The outcome arrives as a NameTextEvent in UserDepositStatusCancelResult.
                ApiRequests.getInstance().cancelDepositStatus(mActivity.toString());
                break;
            case R.id.tvGownsDeposit:
                Intent intent = new Intent(mActivity, GownDepositActivity.class);
                // Request codes 0 and 1 are not told apart in onActivityResult: any RESULT_OK
                // reloads the wallet.
                startActivityForResult(intent, 0);
                break;
            case R.id.tvReparations:
                if (walletInfo != null && walletInfo.reparations != null)
                    showPayWayDialog();
                break;
            case R.id.tvGotoFeePay:
                Intent intent1 = new Intent(mActivity, CompensatePayActivity.class);
                // No null check here: this button is only made visible by bindWalletInfo when
                // reparations exists with buttonStatus 1.
                intent1.putExtra("pay_type", walletInfo.reparations.payType);
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ApiRequests.getInstance().requestWallet(mActivity.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so no event handler runs while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The payment callbacks are cleared and the fields set to null, so the payment singletons
        // stop holding references to this activity.
        WeChatPay.getInstance().clearCallback();
        alipayCallback = null;
        wxPayCallback = null;
    }

}
