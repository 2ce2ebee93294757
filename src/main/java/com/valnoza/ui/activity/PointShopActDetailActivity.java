/*
 * Shows one point-shop item, named by the "item_id" intent extra, and lets the user buy it with
 * points or with cash through WeChat Pay or Alipay. onCreate binds the views, then getDefaultData
 * loads a PointItemDetailBean into pointItemDetail, and bindItemData fills the screen and
 * preselects a payment layout. The confirm button acts on whichever layout is selected: points go
 * through a confirm dialog to exchangeWithPoints, and cash goes through a bottom sheet to
 * payByType. Items without a couponTemplateId go through ApiRequests.requestRecordDetail, and
 * PayResult handles the outcome from an EventBus JsonCountEvent. Items with a couponTemplateId
 * first get an order number from submitOrderReview and then go through submitPayment. Every
 * successful path finishes with RESULT_OK and an int "payFinish" extra telling which path
 * completed.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.bean.PointItemDetailBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.product.JsonCountEvent;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScreenAutoTracker so the analytics SDK gets the item id from getTrackProperties, and
 * routes all clicks for the payment layouts and the confirm button through onClick.
 */
public class PointShopActDetailActivity extends BaseActivity implements View.OnClickListener, ScreenAutoTracker {

    private ImageView bannerImage;
    private TextView itemDescView;
    private TextView usageDescView;
    private TextView realPriceView;
    private LinearLayout pointExchangeLayout;
    private LinearLayout cashExchangeLayout;
    private TextView actTitleView;
    private Button confirmButton;
    private TextView pointView;
    private TextView moneyView;
    private ImageView specialDescriptionImage;

    private String itemId;
    /**
     * Filled only by the success callback in getDefaultData; the binding, click, dialog and
     * payment code all read item and user data from it.
     */
    PointItemDetailBean pointItemDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_point_shop_act_detail);

        // Views are looked up before the load starts, because the load's success callback binds
        // data straight into them.
        initViews();
        initIntentData();
        // Registration lets PayResult receive JsonCountEvent posts for the requestRecordDetail
        // paths; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bannerImage = (ImageView) findViewById(R.id.ivBanner);
        itemDescView = (TextView) findViewById(R.id.tvItemDescStandard);
        usageDescView = (TextView) findViewById(R.id.tvUsageDescStandard);
        realPriceView = (TextView) findViewById(R.id.tvRealPrice);
        pointExchangeLayout = (LinearLayout) findViewById(R.id.llPointExchange);
        cashExchangeLayout = (LinearLayout) findViewById(R.id.llCashExchange);
        actTitleView = (TextView) findViewById(R.id.tvActTitle);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        pointView = (TextView) findViewById(R.id.tvPoint);
        moneyView = (TextView) findViewById(R.id.tvMoney);
        specialDescriptionImage = (ImageView) findViewById(R.id.ivSpecialDescriptionUrl);

        // Both layouts and the button share this activity as listener, so selection and confirm
        // logic all live in onClick.
        pointExchangeLayout.setOnClickListener(this);
        cashExchangeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    private void initIntentData() {
        itemId = getIntent().getStringExtra("item_id");
        // A missing or empty extra closes the screen at once and no request is made.
        if (TextUtils.isEmpty(itemId)){
            finish();
            return;
        }
        getDefaultData();
    }

    // 支付方式：2 微信，3 支付宝，4 积分
    private void requestPayOrder(boolean isAli) {
        // Maps the sheet choice to the pay-way values that PayResult later branches on: true gives
        // 3 and takes the Alipay branch, false gives 2 and takes the WeChat branch.
        int paymentType = isAli ? 3 : 2;
        // No callback is passed here; the reply is handled by PayResult.
        ApiRequests.getInstance().requestRecordDetail(
                7,
                paymentType,
                pointItemDetail.itemInfo.itemId);
    }

    /**
     * Runs once the detail has loaded; it sets the title, banner, prices and description texts and
     * picks the layout that starts selected.
     */
    void bindItemData() {
        setTitle(pointItemDetail.itemInfo.itemTitle);

        actTitleView.setText(pointItemDetail.itemInfo.itemTitle);

        GlideImageLoader.loadBgImage(
                mActivity,
                pointItemDetail.itemInfo.bigImgUrl,
                bannerImage
        );

        // Both price labels are filled even if one layout is hidden next, so a later switch in
        // onClick needs no extra setup.
        pointView.setText(pointItemDetail.itemInfo.price + "积分");
        moneyView.setText("¥" + pointItemDetail.itemInfo.priceText+"元");

        // paymentType：0 积分和现金均可，1 仅现金，2 仅积分
        pointExchangeLayout.setVisibility(pointItemDetail.itemInfo.paymentType == 0
                || pointItemDetail.itemInfo.paymentType == 2 ? View.VISIBLE : View.GONE);
        cashExchangeLayout.setVisibility(pointItemDetail.itemInfo.paymentType == 0
                || pointItemDetail.itemInfo.paymentType == 1 ? View.VISIBLE : View.GONE);

        // Points win when both are allowed. paymentType 0 or 2 selects the points layout, and 1
        // selects cash. Any other value hides both layouts yet still selects the hidden cash
        // layout.
        LinearLayout defaultPaymentLayout = (pointItemDetail.itemInfo.paymentType == 0
                || pointItemDetail.itemInfo.paymentType == 2)
                ? pointExchangeLayout : cashExchangeLayout;
        defaultPaymentLayout.setSelected(true);

        if (!TextUtils.isEmpty(pointItemDetail.itemInfo.itemDescStandard)) {
            // The server marks line breaks with "<BR>", which become newlines. An empty field
            // leaves the text from the layout in place.
            itemDescView.setText(pointItemDetail.itemInfo.itemDescStandard.replaceAll("<BR>", "\n"));
        }
        if (!TextUtils.isEmpty(pointItemDetail.itemInfo.usageDescStandard)) {
            usageDescView.setText(pointItemDetail.itemInfo.usageDescStandard.replaceAll("<BR>", "\n"));
        }
        // Uses the same rule as the default selection, so the large price matches the layout that
        // starts selected: 0 or 2 shows points, and anything else shows the yuan text.
        if (pointItemDetail.itemInfo.paymentType == 0
                || pointItemDetail.itemInfo.paymentType == 2) {
            realPriceView.setText(pointItemDetail.itemInfo.price + "积分");
        } else {
            realPriceView.setText("¥" + pointItemDetail.itemInfo.priceText + "元");
        }

        // The extra image shows only when a URL is present; otherwise it is collapsed so it takes
        // no space.
        if (!TextUtils.isEmpty(pointItemDetail.itemInfo.specialDescriptionUrl)) {
            specialDescriptionImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadDefaultImage(mActivity, pointItemDetail.itemInfo.specialDescriptionUrl, specialDescriptionImage);
        } else {
            specialDescriptionImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm looks only at selection state. Points open the confirm dialog, cash opens the
        // pay-way sheet, and if neither layout is selected nothing happens.
        if (v.getId() == R.id.btnConfirm) {
            if (pointExchangeLayout.isSelected()) {
                showConfirmDialog();
            } else if (cashExchangeLayout.isSelected()) {
                showPayWaySheet();
            }
        } else {
            switch (v.getId()) {
                // Each tap selects one layout, clears the other and rewrites the price to match,
                // so at most one layout is selected after a tap.
                case R.id.llPointExchange:
                    pointExchangeLayout.setSelected(true);
                    cashExchangeLayout.setSelected(false);
                    realPriceView.setText(pointItemDetail.itemInfo.price + "积分");
                    break;
                case R.id.llCashExchange:
                    pointExchangeLayout.setSelected(false);
                    cashExchangeLayout.setSelected(true);
                    realPriceView.setText("¥" + pointItemDetail.itemInfo.priceText + "元");
                    break;
            }
        }
    }

    /**
     * Builds a fresh bottom sheet on each confirm. Its close, WeChat and Alipay views are looked
     * up inside the sheet's own layout, not the activity.
     */
    private void showPayWaySheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.ll_select_pay_way_bottom2);

        // FLAG_TRANSLUCENT_STATUS needs API 19; the null check covers a dialog with no window.
        if (Build.VERSION.SDK_INT >= 19 && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout weChatPayLayout = (LinearLayout) dialog.findViewById(R.id.llWeChatPay);
        LinearLayout aliPayLayout = (LinearLayout) dialog.findViewById(R.id.llAliPay);

        // The request starts before the sheet is dismissed, and its reply arrives later through a
        // callback or an event, not through the sheet.
        weChatPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payByType(false);
                dialog.dismiss();
            }
        });

        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payByType(true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Without a couponTemplateId the direct record request is used. With one, an order is created
     * first with "CASH" and then paid as "ALI" or "WECHAT".
     */
    private void payByType(boolean isAli) {
        if (TextUtils.isEmpty(pointItemDetail.itemInfo.couponTemplateId)) {
            requestPayOrder(isAli);
        } else {
            ApiRequest.getInstance().submitOrderReview(
                    "COUPON_ORDER",
                    "CASH_DEPOSIT",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    pointItemDetail.itemInfo.itemId,
                    "CASH",
                    lifecycleDestroy(),
                    new ResultCallback<String>() {
                        @Override
                        protected void onError(ResultException e) {
                            // A failed order creation only shows the server message; the screen
                            // stays open so the user can try again.
                            ToastUtils.showSlotToast(e.getMsg());
                        }

                        @Override
                        public void onNext(String orderNo) {
                            submitPayment(orderNo, isAli ? "ALI" : "WECHAT");
                        }
                    });
        }
    }

    /**
     * Asks the server for payment data for an order number and acts on the reply code. For 100 it
     * branches on payType, and for 110 it shows the server "msg" and finishes with payFinish 1.
     * Any other code does nothing.
     */
    void submitPayment(String orderNo, final String payType) {
        ApiRequest.getInstance().loadJsonDetail(
                payType,
                orderNo,
                lifecycleDestroy(),
                new ResultCallback<JSONObject>() {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        final int code = json.optInt("code");
                        if (code == 100) {
                            if ("WECHAT".equals(payType)) {
                                // For WeChat, paymentInfo is a JSON object that Gson maps to
                                // WXPayBean. For Alipay, the next branch reads it as a plain
                                // string and hands it to the SDK.
                                String info = json.optJSONObject("data").optJSONObject("paymentInfo").toString();
                                WXPayBean wxPayBean = ApiClient.gson.fromJson(info, WXPayBean.class);
                                payWithWechat(wxPayBean);
                            } else if ("ALI".equals(payType)) {
                                String payInfo = json.optJSONObject("data").optString("paymentInfo");
                                payWithAli(payInfo);
                            } else if ("USER_POINT".equals(payType)) {
                                ToastUtils.showSlotToastWithContext(mActivity,
                                        TextUtils.isEmpty(pointItemDetail.itemInfo.couponTemplateId) ? getString(R.string.yies_pointshop_buysuccess) : getString(R.string.yies_buy_success));
                                Intent intent = new Intent();
                                intent.putExtra("payFinish", 4);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else if (code == 110) {
                            ToastUtils.showSlotToastWithContext(mActivity, json.optString("msg"));

                            Intent intent = new Intent();
                            intent.putExtra("payFinish", 1);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
        );
    }

    /**
     * Alipay success finishes with payFinish 2. The other outcomes only show a toast and keep the
     * screen open.
     */
    private AlipayManager.PayCallback aliPayCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showSlotToastWithContext(mActivity,
                    TextUtils.isEmpty(pointItemDetail.itemInfo.couponTemplateId) ? getString(R.string.yies_pointshop_buysuccess) : getString(R.string.yies_buy_success));
            Intent intent = new Intent();
            intent.putExtra("payFinish", 2);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onFailure(int status) {
            // Only statuses 2 and 3 show a message; any other failure status shows nothing.
            if (status == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            } else if (status == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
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

    void payWithAli(String payInfo) {
        // The result comes back through aliPayCallback, which onDestroy sets to null.
        AlipayManager.getInstance().pay2(mActivity, payInfo, aliPayCallback);
    }

    void payWithWechat(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, wechatPayCallback);
    }


    /**
     * WeChat success finishes with payFinish 3. The failure and cancel paths only show a toast.
     */
    private WeChatPay.PayCallback wechatPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showSlotToastWithContext(mActivity,
                    TextUtils.isEmpty(pointItemDetail.itemInfo.couponTemplateId) ? getString(R.string.yies_pointshop_buysuccess) : getString(R.string.yies_buy_success));
            Intent intent = new Intent();
            intent.putExtra("payFinish", 3);
            setResult(RESULT_OK, intent);
            finish();
        }


        @Override
        public void onFailure(int status) {
            // Only statuses 1 and 3 show a message; others show nothing.
            if (status == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (status == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * Asks the user to confirm spending points before exchangeWithPoints runs; cancelling does
     * nothing. The content string gets the available balance appended after the fixed message.
     */
    private void showConfirmDialog() {
        SpannableStringBuilder ssb= new SpannableStringBuilder();
        String msg = "您将使用"+ pointItemDetail.itemInfo.price+"会员积分兑换1张"+pointItemDetail.itemInfo.itemTitle+"\n当前积分余额：";
        ssb.append(msg);
        ssb.append(pointItemDetail.userPointInfo.point_available+"积分");
        // The span starts at msg.length(), so only the appended balance turns black. For example,
        // a 30-character msg followed by a 5-character balance colours characters 30 to 35.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black)),msg.length(),ssb.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        final MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .title("确认使用"+pointItemDetail.itemInfo.price+"积分兑换商品？")
                .titleColor(getResources().getColor(R.color.text_black))
                .content(ssb)
                .contentColor(getResources().getColor(R.color.text_light))
                .positiveText("确认兑换")
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText("暂不兑换")
                .negativeColor(getResources().getColor(R.color.text_color_light))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        exchangeWithPoints();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build();
        // The button text sizes are set after build() and before show(), because the action
        // buttons exist only once the dialog is built.
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        dialog.show();
    }

    /**
     * Follows the same split as payByType. Coupon items create an order with "POINT" and pay it as
     * "USER_POINT", and other items use the direct record request.
     */
    private void exchangeWithPoints() {
        if (TextUtils.isEmpty(pointItemDetail.itemInfo.couponTemplateId)) {
            submitPointExchange();
        } else {
            ApiRequest.getInstance().submitOrderReview(
                    "COUPON_ORDER",
                    "CASH_DEPOSIT",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    pointItemDetail.itemInfo.itemId,
                    "POINT",
                    lifecycleDestroy(),
                    new ResultCallback<String>() {
                        @Override
                        protected void onError(ResultException e) {
                            ToastUtils.showSlotToast(e.getMsg());
                        }

                        @Override
                        public void onNext(String orderNo) {
                            submitPayment(orderNo, "USER_POINT");
                        }
                    }
            );
        }
    }

    /**
     * Pay-way 4 takes the points branch in PayResult, which finishes the screen directly.
     */
    void submitPointExchange() {
        ApiRequests.getInstance().requestRecordDetail(
                7,
                4,
                pointItemDetail.itemInfo.itemId);
    }

    /**
     * Loads the item detail by itemId. On success it stores the bean, binds the views and calls
     * endNetAssessData. On failure it shows the message and calls refreshData.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadLogisticsStatus(itemId, lifecycleDestroy(), new ResultCallback<PointItemDetailBean>() {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(mActivity, e.getMsg());
                refreshData();
            }

            @Override
            public void onNext(PointItemDetailBean pointItemDetail) {
                PointShopActDetailActivity.this.pointItemDetail = pointItemDetail;
                bindItemData();
                endNetAssessData();
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the toasts, finish and wallet
     * launches here are safe to run. The pay-way values 2, 3 and 4 match those sent by
     * requestPayOrder and submitPointExchange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayResult(JsonCountEvent JsonEvent) {
        // 支付结果回调
        if (JsonEvent.isSuccess()) {

            // A code of 100 carries payment data or confirms a points exchange, and 110 closes the
            // screen with payFinish 1. Any other code is ignored.
            final int code = JsonEvent.getJson().optInt("code");
            if (code == 100) {
                //如果支付方式为微信,调用微信支付
                if (JsonEvent.getPayWay() == 2) {
                    String info = JsonEvent.getJson().optJSONObject("data").optJSONObject("paymentInfo").toString();
                    WXPayBean wxPayBean = ApiClient.gson.fromJson(info, WXPayBean.class);
                    payWithWechat(wxPayBean);
                } else if (JsonEvent.getPayWay() == 3) {
                    String payInfo = JsonEvent.getJson().optJSONObject("data").optString("paymentInfo");
                    payWithAli(payInfo);
                } else if (JsonEvent.getPayWay() == 4) {
                    ToastUtils.showSlotToastWithContext(mActivity,
                            TextUtils.isEmpty(pointItemDetail.itemInfo.couponTemplateId) ? getString(R.string.yies_pointshop_buysuccess) : getString(R.string.yies_buy_success));
                    Intent intent = new Intent();
                    intent.putExtra("payFinish", 4);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (code == 110) {
                // Unlike submitPayment, this branch shows the purchase success text rather than
                // the server message.
                ToastUtils.showSlotToastWithContext(mActivity,
                        TextUtils.isEmpty(pointItemDetail.itemInfo.couponTemplateId) ? getString(R.string.yies_pointshop_buysuccess) : getString(R.string.yies_buy_success));
                Intent intent = new Intent();
                intent.putExtra("payFinish", 1);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else {
            // A failed event only shows its error message; nothing is finished or set as the
            // result.
            ToastUtils.showSlotToastWithContext(mActivity, JsonEvent.getErrorMsg());
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops PayResult from touching the screen while it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Clears the callback held by the WeChatPay singleton and drops both callback fields so
        // nothing outside keeps a reference to this activity.
        WeChatPay.getInstance().clearCallback();
        aliPayCallback = null;
        wechatPayCallback = null;
    }

    @Override
    public String getScreenUrl() {
        // No screen URL is reported; the analytics data comes only from getTrackProperties.
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Reports the item id from the intent, which is null or empty when the screen closed early
        // in initIntentData.
        JSONObject properties = new JSONObject();
        properties.put("itemId", itemId);
        return properties;
    }
}
