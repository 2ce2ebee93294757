/*
 * Shows the rental agreement for a StockBean passed in the intent under "stock", then takes
 * payment for the order. The pay button opens a bottom sheet offering WeChat and Alipay.
 * requestPay sends the order with pay way 2 or 3, and the reply arrives in DressOrderPayResult.
 * Code 100 passes the returned payment info to the matching pay SDK, and code 110 goes straight to
 * onPaySuccess.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.json.JsonUtils;
import com.valnoza.other.pay.alipay.AliPay;
import com.valnoza.other.pay.wechat.WeChatPay;
import com.valnoza.ui.bean.StockBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.other.ActivityFinishEvent;
import com.valnoza.ui.event.other.DressOrderPayEvent;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ToastUtils2;

/**
 * describe:租借协议页面
 */
public class DressAgreementActivity extends BaseActivity {

    private TextView agreementText;
    private Button payButton;
    /**
     * Pay-way code sent with the order: 3 for Alipay, 2 for WeChat. requestPay sets it.
     */
    private int payWayIndex = 0;
    private AliPay.Callback aliPayCallback = new DressAliPayCallback(this);
    private WeChatPay.Callback wxPayCallback = new DressWeChatPayCallback(this);

    /**
     * The order details; the screen cannot work without them.
     */
    StockBean stockBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dressagreement);

        stockBean = (StockBean) getIntent().getSerializableExtra("stock");
        // Returns before initViews, since view setup reads stockBean fields.
        if (stockBean == null) {
            finish();
            return;
        }
        initViews();
        org.greenrobot.eventbus.c.a().a(this);
    }

    private void initViews() {
        setTitle(getString(R.string.yies_dressagreement));
        agreementText = (TextView) findViewById(R.id.tvAgreement);
        payButton = (Button) findViewById(R.id.btnPay);
        if (!TextUtils.isEmpty(stockBean.payAgreement)) {
            // Turns "<BR>" markers into newlines. An empty or null agreement leaves the layout's
            // own text.
            agreementText.setText(stockBean.payAgreement.replace("<BR>", "\n"));
        }
        setLeftButton(R.mipmap.arrow_back, new DressAgreementBackListener(this));
        payButton.setOnClickListener(new DressAgreementPayListener(this));
    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.c.a().b(this);
        super.onDestroy();
    }

    /**
     * describe:支付选择页
     */
     final void showPayDialog() {
        // The close, WeChat and Alipay listeners each receive this activity and the dialog.
        final android.support.design.widget.h mBottomSheetDialog = new android.support.design.widget.h(activity);
        mBottomSheetDialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        // The translucent status flag is added only on KitKat and later, and only when the dialog
        // has a window.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (mBottomSheetDialog.getWindow() != null)
                mBottomSheetDialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetDialog.findViewById(R.id.ivClose).setOnClickListener(new PayDialogCloseListener(this, mBottomSheetDialog));
        LinearLayout payWechat = (LinearLayout) mBottomSheetDialog.findViewById(R.id.llWeChatPay);
        LinearLayout payAlipay = (LinearLayout) mBottomSheetDialog.findViewById(R.id.llAliPay);

        payWechat.setOnClickListener(new WeChatPayClickListener(this, mBottomSheetDialog));
        payAlipay.setOnClickListener(new AliPayClickListener(this,  mBottomSheetDialog));
        mBottomSheetDialog.show();

    }

    /**
     * describe:调取支付接口
     * @param isAliPay
     */
    private void requestPay(boolean isAliPay) {
        if (isAliPay) {
            payWayIndex = 3;
        } else {
            payWayIndex = 2;
        }
        // Sends order type 6 with the chosen pay way and the stock's couponId, stockId, start,
        // finish, addrId, backTime and yqm.
        ApiClient.getInstance().dressOrderPay(6, payWayIndex, stockBean.couponId, stockBean.stockId, stockBean.start, stockBean.finish, stockBean.addrId, stockBean.backTime, stockBean.yqm);

    }

    /**
     * describe:支付成功跳转
     * @param type
     * @param url
     */
    private void onPaySuccess(int type, String url) {
        // Posts ActivityFinishEvent(true), opens the URL when it is non-empty, then closes this
        // screen.
        org.greenrobot.eventbus.c.a().c(new ActivityFinishEvent(true));
        if (!TextUtils.isEmpty(url)) {
            ToastUtils2.openUrl(activity, url);
        }
        finish();
    }

    /**
     * describe:微信支付
     * @param wxPay
     */
    private void startWeChatPay(WXPayBean wxPay) {
        WeChatPay.init(activity, "YOUR_WECHAT_APP_ID");
        WeChatPay.getInstance().pay(wxPay, wxPayCallback);
    }

    /**
     * describe:支付宝支付
     * @param alipay
     */

    private void startAliPay(String alipay) {
        new AliPay(activity, aliPayCallback).pay(alipay);
    }

    @org.greenrobot.eventbus.k(a = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void DressOrderPayResult(DressOrderPayEvent e) {
        if (e.isSuccess()) {
            // Code 100 means payment must go through an SDK. For pay way 2, paymentInfo is read as
            // a JSON object and converted to WXPayBean; for pay way 3, it is passed to Alipay as a
            // string. Other pay ways do nothing.
            int state = e.getResult().optInt("code");
            if (state == 100) {
                if (e.getPayWay() == 2) {
                    startWeChatPay(JsonUtils.fromJson(e.getResult().optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class));
                } else if (e.getPayWay() == 3) {
                    startAliPay(e.getResult().optJSONObject("data").optString("paymentInfo"));
                }
            } else if (state == 110) {
                // Code 110 finishes at once with paySuccessUrl, with no SDK step. Any other code
                // does nothing, and a failed request shows the error message.
                onPaySuccess(1, stockBean.paySuccessUrl);
            }
        } else {
            ToastUtils.show(activity, e.getErrorMsg());
        }
    }

}
