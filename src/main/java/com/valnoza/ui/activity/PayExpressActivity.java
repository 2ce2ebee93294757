/*
 * Runs the payment step for a courier fee after an order is placed. start() packs the order result
 * and courier info into the Intent; onCreate closes the screen if courier info is missing, and
 * otherwise shows the amount and a five-minute countdown. The user picks Alipay, WeChat or no
 * payment. Submit then either goes straight to the order-success screen or asks the server for
 * payment info and hands it to the matching SDK. Payment success, server code 110, timer expiry,
 * the no-pay choice and confirming the cancel dialog all end in navigateToOrderSuccess. A sticky
 * TextPair event can also lay a timed image overlay over the page.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.TextPair;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CountDownTimerCompat;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayExpressActivity extends BaseActivity implements View.OnClickListener {

    TextView timeView;
    private TextView payTipView;
    private TextView alipayTipView;
    private TextView wechatTipView;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout noPayLayout;
    private Button submitButton;
    public static String courierInfoKey = "successCourierInfo";
    private AddressBean.CourierInfoBean courierInfo;
    /**
     * Only error codes 3 and 2 show a toast; any other failure code shows nothing. Success takes
     * the shared exit to the order-success screen.
     */
    private AlipayManager.PayCallback alipayCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            navigateToOrderSuccess();
        }

        @Override
        public void onFailure(int errorCode) {
            if (errorCode == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            } else if (errorCode == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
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

    /**
     * WeChat failures show a toast only for codes 1 and 3; other codes show nothing.
     */
    private WeChatPay.PayCallback wechatCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            navigateToOrderSuccess();
        }

        @Override
        public void onFailure(int errorCode) {
            if (errorCode == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (errorCode == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity,getString(R.string.yies_weixin_pay_cancel));

        }
    };
    private CountDownTimerCompat countDownTimer;

    private void initViews() {
        setTitle(getString(R.string.yies_payexpress));

        timeView = (TextView) findViewById(R.id.tvPayExpressTime);
        payTipView = (TextView) findViewById(R.id.tvPayExpressPayTip);
        alipayTipView = (TextView) findViewById(R.id.tvPayExpressZFYTip);
        wechatTipView = (TextView) findViewById(R.id.tvPayExpressWXTip);
        alipayLayout = (RelativeLayout) findViewById(R.id.rlZFB);
        wechatLayout = (RelativeLayout) findViewById(R.id.rlWX);
        noPayLayout = (RelativeLayout) findViewById(R.id.rlNoPayExpress);
        submitButton = (Button) findViewById(R.id.btnSubmit);

        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        noPayLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

        // Both tips and the amount line read courierInfo, so initViews may run only after onCreate
        // has checked that it is non-null.
        alipayTipView.setText(getString(R.string.yies_payexpress_zfb_tip, courierInfo.payText));
        wechatTipView.setText(getString(R.string.yies_payexpress_wx_tip, courierInfo.payText));

        SpannableString spannableString = new SpannableString(getString(R.string.yies_payexpress_pay, courierInfo.payAmount));
        // Colors payAmount.length()+1 characters starting at index 2. For a payAmount of "12.5"
        // (length 4) the span runs from index 2 to an exclusive end of 7, so the formatted string
        // has to place the amount at offset 2.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_primary)), 2, 2 + courierInfo.payAmount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payTipView.setText(spannableString);

        final DecimalFormat format = new DecimalFormat("00");
        // A five-minute payment window that ticks every second; when it runs out, the screen moves
        // on to order success just as if payment had been skipped.
        final CountDownTimerCompat countDownTimer = new CountDownTimerCompat(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!CommonUtils.isActivityAlive(mActivity)){
                    cancel();
                }
                // Formats mm:ss. With 125000 ms left, 125000/60000 = 2 and 125000%60000/1000 = 5,
                // which gives "02:05".
                timeView.setText(format.format(millisUntilFinished / 60000) + ":" + format.format(millisUntilFinished % (60000) / 1000));
            }

            @Override
            public void onFinish() {
                // If the activity is gone, navigation is skipped rather than starting a new screen
                // from a dead one.
                if(!CommonUtils.isActivityAlive(mActivity)){
                    cancel();
                    return;
                }
                navigateToOrderSuccess();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        // The three layouts act as one choice group. Tapping one toggles it and clears the other
        // two, so at most one is ever selected, and tapping the selected one again leaves none
        // selected.
        switch (v.getId()) {
            case R.id.rlZFB:
                alipayLayout.setSelected(!alipayLayout.isSelected());
                wechatLayout.setSelected(false);
                noPayLayout.setSelected(false);
                break;
            case R.id.rlWX:
                wechatLayout.setSelected(!wechatLayout.isSelected());
                alipayLayout.setSelected(false);
                noPayLayout.setSelected(false);
                break;
            case R.id.rlNoPayExpress:
                noPayLayout.setSelected(!noPayLayout.isSelected());
                alipayLayout.setSelected(false);
                wechatLayout.setSelected(false);
                break;
            case R.id.btnSubmit:
                if(noPayLayout.isSelected()){
                    navigateToOrderSuccess();
                }else if(alipayLayout.isSelected()){
                    // Channel 3 requests Alipay and channel 2 requests WeChat, matching the
                    // payType branches in requestPayment.
                    requestPayment(3);
                }else if(wechatLayout.isSelected()){
                    requestPayment(2);
                }else{
                    // Reached when no option is selected, including after the chosen option was
                    // tapped a second time.
                    ToastUtils.showSlotToastWithContext(mActivity,"请选择支付方式!");
                }
                break;
        }
    }

    private void requestPayment(final int payType){
        // Sends the courier pay type parsed to an int, the chosen channel and the item id. The
        // reply arrives in onNext and is passed to handleResponse.
        ApiRequest.getInstance().loadPaymentInfo(NumberUtils.parseIntOrDefault(courierInfo.payType), payType, courierInfo.itemId, lifecycleDestroy(), new ResultCallback() {
            public void handleResponse(JSONObject response) {
                try {
                    int code = response.optInt("code");

                    // Code 100 carries payment data. For WeChat, data.paymentInfo is an object
                    // mapped to WXPayBean; for Alipay, it is a string handed to the SDK. Code 110
                    // skips the SDK and goes straight to order success, and any other code does
                    // nothing.
                    if (code == 100) {
                        if (payType == 2) {
                            WXPayBean wxPayBean = ApiClient.gson.fromJson(response.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                            payWithWeChat(wxPayBean);
                        } else if (payType == 3) {
                            String url = response.optJSONObject("data").optString("paymentInfo");
                            payWithAlipay(url);
                        }
                    } else if (code == 110) {
                        navigateToOrderSuccess();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            protected void onError(ResultException e) {
                // A request error only shows the server message; the user stays on the screen and
                // can submit again.
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((JSONObject) o);
            }
        });
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * Puts in both extras this screen reads back: courierInfo in onCreate, and the order result in
     * navigateToOrderSuccess.
     */
    public static void start(Activity from, PlaceOrderResultBean successOrderInfo, AddressBean.CourierInfoBean courierInfo) {
        Intent intent = new Intent(from, PayExpressActivity.class);
        intent.putExtra(OrderFinishActivity.successInfoKey, successOrderInfo);
        intent.putExtra(courierInfoKey, courierInfo);
        from.startActivity(intent);
    }

    void payWithWeChat(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, wechatCallback);
    }

    void payWithAlipay(String url) {
        AlipayManager.getInstance().pay2(mActivity, url, alipayCallback);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_payexpress);

        courierInfo = (AddressBean.CourierInfoBean) getIntent().getSerializableExtra(courierInfoKey);
        if (courierInfo == null) {
            finish();
            return;
        }

        initViews();

        // Registering after the null check means a screen that closed early never subscribes.
        // Because the subscriber is sticky, a TextPair posted before this call is delivered now.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the WeChat singleton's callback, nulls both callback fields and stops the overlay
        // timer held in the field before unregistering from EventBus.
        WeChatPay.getInstance().clearCallback();
        alipayCallback = null;
        wechatCallback = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        EventBus.getDefault().unregister(this);
    }

    void navigateToOrderSuccess() {
        // Reads the order result that start() stored; its orderInfoId chooses the order that the
        // success screen opens.
        PlaceOrderResultBean successOrderBean = (PlaceOrderResultBean) getIntent().getSerializableExtra(OrderFinishActivity.successInfoKey);
        OrderSuccessActivity.start(mActivity, successOrderBean.orderInfoId);

        // Finishing removes the payment screen, so going back from order success does not return
        // here.
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key and shows the cancel confirmation instead of closing; leaving this
        // way happens only through the dialog's positive button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();

            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void showCancelDialog() {
        new MaterialDialog.Builder(mActivity)
                .title(getString(R.string.yies_payexpress_cancel_title))
                .titleGravity(GravityEnum.START)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(getString(R.string.yies_payexpress_cancel_tip))
                .contentGravity(GravityEnum.START)
                .contentColor(getResources().getColor(R.color.text_light))
                .positiveText(getString(R.string.yies_payexpress_cancel_yes))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeColor(getResources().getColor(R.color.text_gray))
                .negativeText(getString(R.string.yies_payexpress_no))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                        // Giving up on payment still leads to the order-success screen, the same
                        // as the no-pay option.
                        navigateToOrderSuccess();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void BottomDialogEvent(TextPair textPair) {
        showBottomDialog(textPair.first, textPair.second);
        EventBus.getDefault().removeStickyEvent(TextPair.class);
    }

    public void showBottomDialog(String url, final String link) {
        // Without an image URL no overlay is shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final View inflate = this.getLayoutInflater().inflate(R.layout.bottom_dialog_for_coupon, null);
        RelativeLayout rlImage = (RelativeLayout) inflate.findViewById(R.id.rlImage);
        ImageView ivImage = (ImageView) inflate.findViewById(R.id.ivImage);
        View v = inflate.findViewById(R.id.btnV);

        GlideImageLoader.loadDefaultImage(mActivity, url, ivImage);

        // The overlay is added straight onto the window's content FrameLayout at full screen size
        // rather than shown as a dialog, so it covers the page until it is removed.
        final FrameLayout contentView = (FrameLayout) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = ResourceUtils.getScreenHeight();
        layoutParams.width = ResourceUtils.getScreenWidth();
        inflate.setLayoutParams(layoutParams);
        contentView.addView(inflate);

        /**
         * 倒计时7.5s
         */
        countDownTimer = new CountDownTimerCompat(7500, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                contentView.removeView(inflate);
            }
        };
        countDownTimer.start();
        /**
         * 点击跳转
         */
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens the link, cancels the auto-dismiss timer and removes the overlay at
                // once.
                NoticeJumpHelper.openUrl(mActivity, link);
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }
                contentView.removeView(inflate);
            }
        });
    }
}
