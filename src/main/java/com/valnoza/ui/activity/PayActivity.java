/*
 * Runs one payment for an order. onCreate reads the order id and return URL from the intent and at
 * once shows a bottom sheet where the user picks ALI, ALI_PCREDIT or WECHAT. The confirm button
 * turns that pick into payType, sets paying and calls requestPay. The server response either hands
 * payment data to the WeChat or Alipay SDK or counts as paid straight away. Every SDK result and
 * request error ends in onPaySuccess or onPayFailed, which open pathUrl with a success flag and
 * finish this activity; start and finish apply the pay fade transitions.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.PermissionActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;

import org.json.JSONObject;

/**
 * @Description 微信支付宝支付
 */

public class PayActivity extends PermissionActivity {
    /**
     * Same object as this, stored as PermissionActivity; used as the Context for the dialog, the
     * request callback, the Alipay call and the toasts.
     */
    private PermissionActivity activity;

    private String orderId;
    /**
     * Set only by the confirm button, just before requestPay.
     */
    private String payType;  //ALI(支付宝)，ALI_PCREDIT(花呗支付)，WECHAT(微信)
    /**
     * Return page opened after payment; onPaySuccess and onPayFailed append a success flag to it,
     * so it must be non-null by then.
     */
    private String pathUrl;

    /**
     * Set when payment is confirmed so that cancelling the sheet no longer finishes the activity;
     * nothing resets it.
     */
    private boolean paying; //是否正在支付

    /**
     * Passes the order id and return path as extras and replaces the caller's transition with the
     * pay fade animations.
     */
    public static void start(Activity context, String orderId, String path) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("pathUrl", path);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in_pay, R.anim.fade_out_pay);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that leaving this screen uses fade_out_pay, matching the
        // animations set in start.
        overridePendingTransition(-1, R.anim.fade_out_pay);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        activity = this;
        orderId = getIntent().getStringExtra("orderId");
        pathUrl = getIntent().getStringExtra("pathUrl");
        // The sheet is shown straight away; orderId and pathUrl are read first because the sheet's
        // handlers use them.
        showPayWayDialog();
    }

    private void showPayWayDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back press or a touch outside cancels the sheet; before payment this closes the
                // screen, and once paying is set the payment result decides when to finish.
                if (!paying) {
                    PayActivity.this.finish();
                }
            }
        });
        bottomSheetDialog.setContentView(R.layout.ll_select_pay_way_bottom_for_shopping_cart);
        // The translucent status flag is added only on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (bottomSheetDialog.getWindow() != null) {
                bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // Finds the sheet container inside the dialog so its default background can be set to
        // transparent.
        View bottomSheetInternal = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {
            bottomSheetInternal.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet));
        // Peek height is two thirds of the screen, with the integer division done first: a 2000 px
        // screen gives 2000 / 3 = 666, times 2 = 1332.
        bottomSheetBehavior.setPeekHeight(ResourceUtils.getScreenHeight() / 3 * 2);

        bottomSheetDialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, the close button finishes without checking paying.
                bottomSheetDialog.dismiss();
                PayActivity.this.finish();
            }
        });
        final RelativeLayout rlCouponSelectWX = bottomSheetDialog.findViewById(R.id.rlCouponSelectWX);
        final View llWeChatPay = bottomSheetDialog.findViewById(R.id.llWeChatPay);
        final RelativeLayout rlCouponSelect = bottomSheetDialog.findViewById(R.id.rlCouponSelect);
        final RelativeLayout rlCouponSelectHuaBei = bottomSheetDialog.findViewById(R.id.rlCouponSelectHuaBei);
        final TextView tvMoreWays = bottomSheetDialog.findViewById(R.id.tvMoreWays);

        tvMoreWays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the WeChat row and hides the link; INVISIBLE keeps the link's space in
                // the layout, unlike GONE.
                tvMoreWays.setVisibility(View.INVISIBLE);
                llWeChatPay.setVisibility(View.VISIBLE);
            }
        });

        //默认选择支付方式为支付宝
        rlCouponSelect.setSelected(true);

        // The three rows act as a radio group that can also be emptied: each click clears the
        // other two and toggles its own row, so at most one is selected. Tapping the already
        // selected row leaves none selected; for example, tapping Alipay, which starts selected,
        // clears it, and confirming then only shows the toast.
        rlCouponSelectWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCouponSelect.setSelected(false);
                rlCouponSelectHuaBei.setSelected(false);
                rlCouponSelectWX.setSelected(!rlCouponSelectWX.isSelected());
            }
        });

        rlCouponSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCouponSelectWX.setSelected(false);
                rlCouponSelectHuaBei.setSelected(false);
                rlCouponSelect.setSelected(!rlCouponSelect.isSelected());
            }
        });

        rlCouponSelectHuaBei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCouponSelectWX.setSelected(false);
                rlCouponSelect.setSelected(false);
                rlCouponSelectHuaBei.setSelected(!rlCouponSelectHuaBei.isSelected());
            }
        });

        // 确认支付
        bottomSheetDialog.findViewById(R.id.btnToPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay and WeChat share one branch and the ternary tells them apart; with no row
                // selected the toast shows and no request is sent.
                if (rlCouponSelect.isSelected() || rlCouponSelectWX.isSelected()) {
                    payType = rlCouponSelectWX.isSelected() ? "WECHAT" : "ALI";
                } else if (rlCouponSelectHuaBei.isSelected()) {
                    payType = "ALI_PCREDIT";
                } else {
                    ToastUtils.showSlotToast("请选择付款方式!");
                    return;
                }
                // Set before the request starts; the sheet is dismissed right after, and the
                // activity stays open until a payment callback or a request error finishes it.
                paying = true;
                requestPay(orderId, payType);
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    private void requestPay(String orderId, String payType) {
        // Asks the server for payment data for this order and method; the response arrives in
        // onNext as a JSONObject.
        ApiRequest.getInstance().loadJsonDetail(payType, orderId, activity.lifecycle_Destroy(), new ResultCallback(activity) {
            @Override
            public void onNext(Object o) {
                handleResponse((JSONObject) o);
            }

            public void handleResponse(JSONObject response) {
                // optInt gives 0 when code is missing, so such a response matches neither branch.
                // Only 100 and 110 are acted on: 100 carries data.paymentInfo for an SDK, and 110
                // goes straight to onPaySuccess without one.
                int code = response.optInt("code");
                if (code == 100) {
                    // For WeChat, paymentInfo is read as a nested JSON object and mapped to
                    // WXPayBean with the shared Gson; for both Alipay types it is read as a plain
                    // string.
                    if ("WECHAT".equals(payType)) {
                        //微信支付
                        WXPayBean info = ApiClient.gson.fromJson(response.optJSONObject("data").optJSONObject("paymentInfo").toString(),
                                WXPayBean.class);
                        payByWeChat(info);
                    } else if ("ALI".equals(payType) || "ALI_PCREDIT".equals(payType)) {
                        //支付宝
                        String alipayInfo = response.optJSONObject("data").optString("paymentInfo");
                        payByAli(alipayInfo);
                    }
                } else if (code == 110) {
                    onPaySuccess();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // A failed request shows the server message, then reports failure to the return
                // page in the same way as a failed SDK payment.
                ToastUtils.showSlotToast(e.getMsg());
                onPayFailed();
            }
        });
    }

    /**
     * 微信支付
     *
     * @param info
     */
    private void payByWeChat(WXPayBean info) {
        // The SDK result arrives in weChatPayCallback.
        WeChatPay.getInstance().pay(info, weChatPayCallback);
    }

    /**
     * 支付宝支付
     *
     * @param alipayInfo
     */
    private void payByAli(String alipayInfo) {
        // ALI and ALI_PCREDIT both go through pay2 with the same order string; the outcome arrives
        // in aliPayCallback.
        AlipayManager.getInstance().pay2(activity, alipayInfo, aliPayCallback);
    }

    /**
     * Every Alipay outcome except onSuccess ends in onPayFailed, after a toast where one applies.
     */
    private AlipayManager.PayCallback aliPayCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            onPaySuccess();
        }

        @Override
        public void onPending() {
            // A pending result shows a wait message but is still reported to the return page as
            // failed.
            ToastUtils.showTipToast(activity, getString(R.string.yies_pay_wait));
            onPayFailed();
        }

        @Override
        public void onFailure(int errCode) {
            // Only codes 3 and 2 get a toast; any other code reports failure without one.
            if (errCode == 3) {
                //网络错误
                ToastUtils.showTipToast(activity, getString(R.string.yies_pay_network_failure));
            } else if (errCode == 2) {
                ToastUtils.showTipToast(activity, getString(R.string.yies_pay_failue));
            }
            onPayFailed();
        }

        @Override
        public void onCancel() {
            // Cancelling in the SDK is reported to the return page as a failure.
            ToastUtils.showTipToast(activity, getString(R.string.yies_weixin_pay_cancel));
            onPayFailed();
        }
    };
    private WeChatPay.PayCallback weChatPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            onPaySuccess();
        }

        @Override
        public void onFailure(int errCode) {
            // Only codes 1 and 3 get a toast; any other code reports failure without one.
            if (errCode == 1) {
                //支付信息不存在
                ToastUtils.showTipToast(activity, getString(R.string.yies_pay_wenxin_null));
            } else if (errCode == 3) {
                ToastUtils.showTipToast(activity, getString(R.string.yies_pay_failue));
            }
            onPayFailed();
        }

        @Override
        public void onCancel() {
            ToastUtils.showTipToast(activity, getString(R.string.yies_weixin_pay_cancel));
            onPayFailed();
        }
    };

    private void onPaySuccess() {
        // The suffix starts with '&', so it joins an existing query: '...?id=7' becomes
        // '...?id=7&success=T'. The page opens with the flag argument true, then this screen
        // finishes.
        ActivityNavigator.openWebPageWithFlag((Context) activity, pathUrl.concat("&success=T"), true);
        this.finish();
    }

    private void onPayFailed() {
        // Works like onPaySuccess but with success=F; every error, cancel and pending path ends
        // here.
        ActivityNavigator.openWebPageWithFlag((Context) activity, pathUrl.concat("&success=F"), true);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the callback on WeChatPay, which received weChatPayCallback in payByWeChat, and
        // drops both callback fields, whose anonymous classes reference this activity.
        WeChatPay.getInstance().clearCallback();
        aliPayCallback = null;
        weChatPayCallback = null;
    }
}
