/*
 * Shows a countdown page where the user settles a box deposit before the order is created, reading
 * the deposit details and clothes list from the launching intent. initView fills the screen and
 * starts a timer. The user picks one of three option rows, and submitPay routes that choice to an
 * Alipay authorization request, a cash payment sheet or a contract-binding sheet. These paths call
 * requestPay or startAliFundAuth: server code 100 hands off to an external payment flow, and 110
 * goes straight to jumpToCreateOrder. After a WeChat contract binding, onResume polls the order
 * status through queryPaymentRunnable, using the shared paymentInfo and retryCount fields.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.BoxParaBean;
import com.valnoza.ui.bean.DepositInfoBean;
import com.valnoza.ui.bean.PaymentInfoBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CircleProgressView;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.UbuntuTextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

/**
 * @describe 押金缴纳页面
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;//标题
    UbuntuTextView timeText;//时间
    private TextView huaBeiTipText;//花呗信息
    private TextView priceText;//总价
    private TextView suoTimeText;//分钟数
    private TextView descText;//描述内容
    private TextView cashText;//现金

    private TextView contractNameText;//签约免押名称
    private TextView contractDescText;//签约免押描述
    private TextView contractTagText;//提示标签

    private View contractView;//签约view

    private Button payButton;//支付
    private RelativeLayout huaBeiLayout;//花呗额度
    private RelativeLayout cashLayout;//现金
    private RelativeLayout contractLayout;//签约
    CircleProgressView timeProgress;//时间动画
    private LinearLayout clothesLayout;//衣服容器
    private LinearLayout huaBeiRecommendLayout;
    /**
     * Created and started in initView. onDestroy cancels and clears it, so onTick and onFinish
     * stop touching views after the page is gone.
     */
    private CountDownTimerCompat countDownTimer;
    private MaterialDialog giveUpDialog;
    private MaterialDialog timeoutDialog;
    /**
     * Set by the give-up dialog before it calls cancelDeposit, and reset only when that request
     * fails, so repeated taps on the negative button send one cancel request at a time.
     */
    boolean isCancelling = false;
    /**
     * Required: onCreate finishes the page when this extra is missing, and initView, onClick and
     * showContractPopTip all dereference it directly.
     */
    private DepositInfoBean depositInfo;
    /**
     * May be null if the extra was absent; initView guards the thumbnail loop with
     * CommonUtils.isNotEmpty.
     */
    private List<BoxClothInfoBean> boxClothes;
    /**
     * Pads the seconds part of the countdown to two digits, so 5 seconds prints as 05.
     */
    DecimalFormat timeFormat = new DecimalFormat("00");
    /**
     * Created with the looper of the thread constructing the activity; it carries the delayed
     * status queries, and onDestroy removes any that are pending.
     */
    Handler handler = new Handler();
    /**
     * Never reset; scheduleQueryRetry and the runnable both stop posting once it exceeds 1, so
     * values 0 and 1 allow another query and 2 ends polling.
     */
    int retryCount = 0; //支付完成后，轮询次数
    /**
     * Set only by startWeChatContractBinding. Its presence lets onResume start polling, and a
     * failed query clears it to stop polling.
     */
    PaymentInfoBean paymentInfo;

    /**
     * Queries the order status for paymentInfo.tradeNo. Trace: onResume posts it after 5 s; a
     * status other than "1" bumps retryCount to 1 and reposts after 2 s; a second miss bumps it to
     * 2 and opens failJumpLink if one is present. Status "1" opens successJumpLink instead.
     */
    Runnable queryPaymentRunnable = new Runnable() {
        @Override
        public void run() {
            // paymentInfo may have been cleared by an earlier failed query between posting and
            // running.
            if (paymentInfo != null) {
                ApiRequest.getInstance().loadByOrderStatus(paymentInfo.tradeNo, lifecycleDestroy(), new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        // Clearing the field ends polling, because the null check above and
                        // scheduleQueryRetry both skip when it is null.
                        paymentInfo = null;
                    }

                    @Override
                    public void onNext(Object response) {
                        // The status arrives as a string, so it is compared against "1" rather
                        // than an int.
                        String status = (String) response;
                        if ("1".equals(status)) {
                            //跳转成功
                            NoticeJumpHelper.openUrl(mActivity, paymentInfo.successJumpLink);
                        } else {
                            retryCount++;
                            //次数不超过1时，继续查询，否则加载失败页面
                            if (retryCount <= 1) {
                                handler.postDelayed(queryPaymentRunnable, 2000);
                            } else if (!TextUtils.isEmpty(paymentInfo.failJumpLink)) {
                                //加载失败页面
                                ActivityNavigator.openWebPage((Context) mActivity, paymentInfo.failJumpLink);
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Must run after setContentView and after depositInfo is loaded, since it looks views up by id
     * and reads depositInfo without a null check.
     */
    private void initView() {
        setTitle("");
        setTopBarDividerVisibility(View.GONE);
        // The top-bar back arrow does not close the page; like the hardware back key in onKeyUp,
        // it goes through the give-up dialog.
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiveUpDialog();
            }
        });

        titleText = (TextView) findViewById(R.id.tvDepositTitle);
        payButton = (Button) findViewById(R.id.btnDepositPay);
        huaBeiLayout = (RelativeLayout) findViewById(R.id.rlHuaBei);
        cashLayout = (RelativeLayout) findViewById(R.id.rlCash);
        contractLayout = (RelativeLayout) findViewById(R.id.rlContract);
        huaBeiTipText = (TextView) findViewById(R.id.tvDepositHB);
        priceText = (TextView) findViewById(R.id.tvDepositPrice);
        timeProgress = (CircleProgressView) findViewById(R.id.cpvDepositTime);
        timeText = (UbuntuTextView) findViewById(R.id.utvDepositTime);
        clothesLayout = (LinearLayout) findViewById(R.id.llDepositClothes);
        suoTimeText = (TextView) findViewById(R.id.tvSuoTime);

        descText = (TextView) findViewById(R.id.tvDepositDesc);
        cashText = (TextView) findViewById(R.id.tvDepositCash);

        contractDescText = (TextView) findViewById(R.id.tvDepositContractDesc);
        contractNameText = (TextView) findViewById(R.id.tvDepositContractName);
        contractTagText = (TextView) findViewById(R.id.tvDepositContractTag);
        contractView = findViewById(R.id.viewContract);

        huaBeiRecommendLayout = (LinearLayout) findViewById(R.id.llDepositHBRecommend);


        // All five listeners route to onClick, which switches on the view id.
        huaBeiLayout.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        contractLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        contractTagText.setOnClickListener(this);

        huaBeiTipText.setText(getString(R.string.yies_deposit_hb_tip, depositInfo.deposit));
        titleText.setText(getString(R.string.yies_deposit_title, depositInfo.deposit));
        descText.setText(depositInfo.contractDepositTopTile);
        cashText.setText(getString(R.string.yies_deposit_cash_title, depositInfo.deposit));
        // An ableContractDeposit of "1" switches to contract mode: the contract row is shown, the
        // recommendation is hidden and no row is selected, so pressing pay first yields the
        // no-selection toast from submitPay. Any other value, including empty or null, preselects
        // the huaBei row and hides the contract row.
        if (!TextUtils.isEmpty(depositInfo.ableContractDeposit) && depositInfo.ableContractDeposit.equals("1")) {
            contractLayout.setSelected(false);
            huaBeiLayout.setSelected(false);
            cashLayout.setSelected(false);
            payButton.setText("去免押");

            contractView.setVisibility(View.VISIBLE);
            contractLayout.setVisibility(View.VISIBLE);
            huaBeiRecommendLayout.setVisibility(View.GONE);

            contractNameText.setText(depositInfo.contractDepositName);
            contractDescText.setText(depositInfo.contractDepositDesc);
            // The tag appears only with tip text. The question icon is added only when pop content
            // exists, which matches showContractPopTip returning early without it.
            if (!TextUtils.isEmpty(depositInfo.contractDepositTips)) {
                contractTagText.setVisibility(View.VISIBLE);
                contractTagText.setText(depositInfo.contractDepositTips);

                if (!TextUtils.isEmpty(depositInfo.contractDepositPopContent)) {
                    Drawable right = getResources().getDrawable(R.mipmap.comment_question);
                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its intrinsic size first; without bounds the icon would not appear.
                    right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
                    contractTagText.setCompoundDrawables(null, null, right, null);
                } else {
                    contractTagText.setCompoundDrawables(null, null, null, null);
                }
            } else {
                contractTagText.setVisibility(View.GONE);
            }
        } else {
            contractLayout.setSelected(false);
            huaBeiLayout.setSelected(true);
            cashLayout.setSelected(false);
            payButton.setText("使用花呗额度免押");

            contractView.setVisibility(View.GONE);
            contractLayout.setVisibility(View.GONE);
            huaBeiRecommendLayout.setVisibility(View.VISIBLE);
        }

        // Rebuilds the thumbnail row from scratch. Each item gets one 80 by 86.8 dp ImageView with
        // a 14 dp bottom margin and 6 dp rounded corners applied by Glide.
        if (CommonUtils.isNotEmpty(boxClothes)) {
            clothesLayout.removeAllViews();
            for (int i = 0; i < boxClothes.size(); i++) {
                ImageView imageView = new ImageView(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dipToPx(YiApplication.getInstance(), 80.0f), CommonUtils.dipToPx(YiApplication.getInstance(), 86.8f));
                if (i != boxClothes.size() - 1) {
                    params.rightMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 0.0f);
                }
                params.bottomMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 14.0f);
                imageView.setLayoutParams(params);
                MultiTransformation transformation = new MultiTransformation(new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6.0f), 0));
                GlideImageLoader.loadDefaultImageWithTransform(mActivity, boxClothes.get(i).thumbPic, transformation, imageView);
                clothesLayout.addView(imageView);
            }
        }
        priceText.setText("\u00a5" + BoxClothInfoBean.getBoxAllMarketPrice(boxClothes));
        final long depositTime = depositInfo.depositTime;
        // The progress ring counts whole seconds, so its max is depositTime in seconds: 900000 ms
        // gives 900.
        timeProgress.setMax((int) (depositTime / 1000));
        // Adding 59000 ms before integer division rounds up any leftover of at least one second.
        // For example, 900000 ms gives 15 minutes, while 901000 ms gives 960000 / 60000 = 16.
        suoTimeText.setText(getString(R.string.yies_deposit_suo, (int) ((depositTime + 59000) / (1000 * 60))));
        // Ticks every second for depositTime milliseconds. onFinish opens the timeout dialog,
        // which is the only route from expiry to cancelDeposit.
        countDownTimer = new CountDownTimerCompat(depositTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress shows elapsed seconds: with depositTime 900000 and 899000 remaining, it
                // is 1.
                timeProgress.setProgress((int) ((depositTime - millisUntilFinished) / 1000));
                // Minutes are unpadded and seconds padded: 125400 ms remaining gives 2 minutes and
                // 5400 / 1000 = 5 seconds, shown as 2:05.
                timeText.setText(String.valueOf(millisUntilFinished / (1000 * 60)) + ":" + timeFormat.format((millisUntilFinished % (1000 * 60)) / 1000));
            }

            @Override
            public void onFinish() {
                // Forces a full ring and 00:00 here, since the last tick may land short of zero.
                timeProgress.setProgress((int) (depositTime / 1000));
                timeText.setText("00:00");
                showTimeoutDialog();
            }
        }.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_deposit);
        // Both extras are written by start2 under these same keys, so renaming a key on one side
        // breaks the hand-off.
        depositInfo = (DepositInfoBean) getIntent().getSerializableExtra("depositInfo");
        boxClothes = (List<BoxClothInfoBean>) getIntent().getSerializableExtra("boxCart");
        // Without deposit details the page cannot render, so it closes before initView would
        // dereference null.
        if (depositInfo == null) {
            finish();
            return;
        }

        initView();
    }

    /**
     * The clothes list is cast to Serializable to pick that putExtra overload, so the caller's
     * list implementation must really be serializable. BoxParaBean is not read on creation;
     * jumpToCreateOrder reads it later from this same intent.
     */
    public static void start2(Activity activity, DepositInfoBean info, List<BoxClothInfoBean> clothes, BoxParaBean paraBean) {
        Intent intent = new Intent(activity, DepositActivity.class);
        intent.putExtra("depositInfo", info);
        intent.putExtra("BoxParaBean", paraBean);
        intent.putExtra("boxCart", (Serializable) clothes);
        activity.startActivity(intent);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from opening a dialog on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Clears the callbacks held by the WeChatPay singleton, drops both listener fields and
        // removes any pending status query, so nothing calls back into this finished activity.
        WeChatPay.getInstance().clearCallback();
        aliPayListener = null;
        weChatPayListener = null;
        handler.removeCallbacks(queryPaymentRunnable);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the page stays open until the user chooses in
        // the give-up dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The three option rows act as a single choice. Each branch selects its row, deselects the
        // other two and relabels the pay button, and tapping the row that is already selected does
        // nothing. submitPay reads these selected states later.
        switch (v.getId()) {
            case R.id.rlHuaBei: {
                if (!huaBeiLayout.isSelected()) {
                    huaBeiLayout.setSelected(true);
                    contractLayout.setSelected(false);
                    cashLayout.setSelected(false);
                    payButton.setText("使用花呗额度免押");
                }
            }
            break;
            case R.id.rlCash: {
                if (!cashLayout.isSelected()) {
                    cashLayout.setSelected(true);
                    contractLayout.setSelected(false);
                    huaBeiLayout.setSelected(false);
                    payButton.setText(R.string.yies_deposit_pay);
                }
            }
            break;
            case R.id.rlContract: {
                if (!contractLayout.isSelected()) {
                    // The notice image dialog only informs; the row is selected whether or not
                    // that dialog shows or is dismissed.
                    if (!TextUtils.isEmpty(depositInfo.contractDepositNotice)) {
                        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
                        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dseposit_dialog, null);
                        ImageView imageView = (ImageView) dialogView.findViewById(R.id.ivImage);
                        View okView = dialogView.findViewById(R.id.btn_ok);
                        GlideImageLoader.loadDefaultImage(mActivity, depositInfo.contractDepositNotice, imageView);
                        okView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissDialog();
                            }
                        });
                        dialog.setView(dialogView);
                        dialog.showDialog();
                    }
                    contractLayout.setSelected(true);
                    cashLayout.setSelected(false);
                    huaBeiLayout.setSelected(false);
                    payButton.setText("去免押");
                }
            }
            break;
            case R.id.tvDepositContractTag: {
                showContractPopTip();
            }
            break;
            case R.id.btnDepositPay: {
                submitPay();
            }
            break;
        }
    }

    /**
     * Asks the server to start a payment of the given type. The callback also captures type,
     * because handleResponse picks the payment flow from it; request errors show the server's
     * message.
     */
    private void requestPay(final String type) {
        ApiRequest.getInstance().loadJsonByCodeAndId(type, 2, lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }

            @Override
            public void onNext(Object response) {
                handleResponse((JSONObject) response);
            }

            // Only code 100 starts a payment, chosen by type, and code 110 goes straight to order
            // creation. Any other code shows nothing. Any exception, such as one from a missing
            // data object, shows the deposit payment failure toast.
            public void handleResponse(JSONObject response) {
                try {
                    int code = response.optInt("code");
                    if (code == 100) {
                        if ("WECHAT".equals(type)) {
                            startWeChatPayment(response);
                        } else if ("ALI".equals(type)) {
                            startAliPayment(response);
                        } else if ("ALI_CONTRACT_BINDING".equals(type)) {
                            startAliContractBinding(response);
                        } else if ("WECHAT_CONTRACT_BINDING".equals(type)) {
                            startWeChatContractBinding(response);
                        }
                    } else if (code == 110) {
                        jumpToCreateOrder();
                    }
                } catch (Exception ex) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.deposit_toast_payfailed));
                }
            }
        });
    }

    /**
     * Reads data.paymentInfo as a string and hands it to AlipayManager with aliPayListener. A
     * missing data object throws inside requestPay's try block, which yields its failure toast.
     */
    void startAliPayment(JSONObject response) {
        String paymentInfo = response.optJSONObject("data").optString("paymentInfo");
        AlipayManager.getInstance().pay2(mActivity, paymentInfo, aliPayListener);

    }


    /**
     * Reports results of the Alipay cash payment. Success moves on to order creation, error 3
     * shows the network failure text, 2 shows the generic failure text, and any other error code
     * shows nothing.
     */
    private AlipayManager.PayCallback aliPayListener = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            jumpToCreateOrder();
        }

        @Override
        public void onFailure(int error) {
            if (error == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            } else if (error == 2) {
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
     * Called from onResume: when a contract-binding paymentInfo is pending and retryCount is still
     * 0 or 1, the next status query runs 5 s later.
     */
    private void scheduleQueryRetry() {
        if (paymentInfo != null && retryCount <= 1) {
            handler.postDelayed(queryPaymentRunnable, 1000 * 5);
        }
    }

    /**
     * Shared by startWeChatPayment and startWeChatContractBinding. Error type 1 shows the
     * yies_pay_wenxin_null text and 3 the failure text; 2 and any other type show nothing.
     */
    private WeChatPay.PayCallback weChatPayListener = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            jumpToCreateOrder();
        }

        @Override
        public void onFailure(int errorType) {
            switch (errorType) {
                case 1:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
                    break;
                case 2:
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

    void startWeChatPayment(JSONObject response) {
        // Here data.paymentInfo is an object, turned back into text so Gson can map it onto
        // WXPayBean.
        WXPayBean wxPayBean = ApiClient.gson.fromJson(response.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
        WeChatPay.getInstance().pay(wxPayBean, weChatPayListener);
    }

    /**
     * Releases the box's locked stock. The response body is ignored; any success closes the page.
     */
    void cancelDeposit() {
        // onError resets isCancelling so the give-up dialog can send the request again; success
        // finishes the page.
        ApiRequest.getInstance().cancelDepositStockLocks(lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException e) {
                isCancelling = false;
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }

            @Override
            public void onNext(Object response) {
                finish();
            }
        });
    }

    /**
     * 微信签约 json解析
     */
    void startWeChatContractBinding(JSONObject response) {
        // Stored in the field rather than a local, because onResume's polling reads tradeNo and
        // the jump links from it after the user returns.
        paymentInfo = ApiClient.gson.fromJson(response.optJSONObject("data").optJSONObject("paymentInfo").toString(), PaymentInfoBean.class);
        WeChatPay.getInstance().openWebView(paymentInfo.contractLink, weChatPayListener);
    }


    /**
     * Dispatches on whichever option row is selected. In contract mode nothing is selected at
     * first, so the else branch toasts until the user picks a row.
     */
    private void submitPay() {
        if (huaBeiLayout.isSelected()) {
            startAliFundAuth();
        } else if (cashLayout.isSelected()) {
            showPayWayDialog();
        } else if (contractLayout.isSelected()) {
            showContractPayWayDialog();
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_deposit_no_select));
        }
    }

    /**
     * 支付宝签约
     */
    void startAliContractBinding(JSONObject response) {
        // A local variable here, so the polling field stays unset and onResume does not poll after
        // this flow.
        PaymentInfoBean paymentInfo = ApiClient.gson.fromJson(response.optJSONObject("data").optJSONObject("paymentInfo").toString(), PaymentInfoBean.class);
        try {
            // The contract link is URL-encoded into the url parameter of an alipays scheme intent.
            // If no installed app handles that scheme, startActivity throws
            // ActivityNotFoundException and a toast is shown instead.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(paymentInfo.contractLink)));
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_zhifubo_not_alipayfundauthfreeze));
        }
    }

    /**
     * Handles the huaBei option. The response arrives as a Gson JsonObject and is re-parsed as an
     * org.json JSONObject so the same opt-style reads work. Code 100 opens data.paymentInfo
     * through the alipays scheme, and 110 skips straight to order creation. Any other code, or a
     * parse or null error, shows the freeze failure text.
     */
    private void startAliFundAuth() {
        ApiRequest.getInstance().freezeAliAuth(2, lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }

            @Override
            public void onNext(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject response) {
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    int code = obj.optInt("code");
                    if (code == 100) {
                        String paymentInfo = obj.optJSONObject("data").optString("paymentInfo");
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(paymentInfo)));
                            mActivity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_zhifubo_not_alipayfundauthfreeze));
                        }
                    } else if (code == 110) {
                        jumpToCreateOrder();
                    } else {
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_alipay_fundauth_freeze_failed));
                    }
                } catch (Exception ex) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_alipay_fundauth_freeze_failed));
                }
            }
        });
    }


    /**
     * Passes the BoxParaBean extra set by start2 through unchanged, along with the clothes list.
     * Finishing removes this page, so going back from the order screen does not return to the
     * countdown.
     */
    void jumpToCreateOrder() {
        BoxParaBean boxParaBean = (BoxParaBean) getIntent().getSerializableExtra("BoxParaBean");
        CreateOrderActivity.launch(mActivity, boxClothes, boxParaBean);
        finish();
    }

    /**
     * Built once and reused. It is neither cancelable nor auto-dismissed, so only the two buttons
     * close it and each dismisses it explicitly. Positive keeps the user here; negative starts
     * cancelDeposit unless a cancel request is already in flight.
     */
    private void showGiveUpDialog() {
        if (giveUpDialog == null) {
            giveUpDialog = new MaterialDialog.Builder(this)
                    .title("放弃交纳押金？")
                    .titleColor(Color.parseColor("#111111"))
                    .content("放弃后衣物不再为您保留哦。会员期内押金仅需交一次，会员到期后随时可申请退还。")
                    .contentColor(getResources().getColor(R.color.text_gray))
                    .positiveText("继续交纳")
                    .positiveColor(getResources().getColor(R.color.main_primary))
                    .negativeText("放弃交纳")
                    .negativeColor(Color.parseColor("#bbbbbb"))
                    .cancelable(false)
                    .autoDismiss(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                            if (!isCancelling) {
                                isCancelling = true;
                                cancelDeposit();
                            }
                        }
                    }).build();
        }
        giveUpDialog.show();
    }

    /**
     * Nothing is shown without pop content, which is also when initView leaves the question icon
     * off the tag. A new dialog is built on every tap.
     */
    private void showContractPopTip() {
        if (TextUtils.isEmpty(depositInfo.contractDepositPopContent)) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("押金提示")
                .titleColor(Color.parseColor("#111111"))
                .content(depositInfo.contractDepositPopContent)
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText("知道了")
                .positiveColor(getResources().getColor(R.color.main_primary))
                .cancelable(false)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Built once. Any open give-up dialog is dismissed first so the two do not stack. The single
     * button calls cancelDeposit directly, without the isCancelling check, and the page closes
     * once that request succeeds.
     */
    void showTimeoutDialog() {
        if (timeoutDialog == null) {
            timeoutDialog = new MaterialDialog.Builder(this)
                    .title("已超时，请重新提交")
                    .titleColor(Color.parseColor("#111111"))
                    .content("喜欢的衣服就要被抢走了，赶紧重新提交吧。")
                    .contentColor(Color.parseColor("#666666"))
                    .positiveText("好的")
                    .positiveColor(getResources().getColor(R.color.main_primary))
                    .cancelable(false)
                    .autoDismiss(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            cancelDeposit();
                        }
                    }).build();
        }
        if (giveUpDialog != null && giveUpDialog.isShowing()) {
            giveUpDialog.dismiss();
        }
        timeoutDialog.show();
    }


    /**
     * Bottom sheet for the cash option: WeChat sends type WECHAT and Alipay sends ALI to
     * requestPay, then the sheet closes. The translucent-status flag is added only on KITKAT and
     * later, and only when the window exists.
     */
    private void showPayWayDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout llWeChatPay = (LinearLayout) dialog.findViewById(R.id.llWeChatPay);
        LinearLayout llAliPay = (LinearLayout) dialog.findViewById(R.id.llAliPay);
        llWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPay("WECHAT");
                dialog.dismiss();
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPay("ALI");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same sheet pattern for the contract option, sending WECHAT_CONTRACT_BINDING or
     * ALI_CONTRACT_BINDING instead.
     */
    private void showContractPayWayDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.ll_contract_select_pay_way_bottom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout llWeChatPay = (LinearLayout) dialog.findViewById(R.id.llWeChatPay);
        LinearLayout llAliPay = (LinearLayout) dialog.findViewById(R.id.llAliPay);
        llWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPay("WECHAT_CONTRACT_BINDING");
                dialog.dismiss();
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPay("ALI_CONTRACT_BINDING");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        // Every resume, including the return from an external payment app or web view, may
        // schedule the next order-status query.
        super.onResume();
        scheduleQueryRetry();
    }


}
