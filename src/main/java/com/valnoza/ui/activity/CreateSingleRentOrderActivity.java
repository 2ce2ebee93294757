/*
 * Runs the order-creation screen for a single-rent order of the SKUs passed in as one
 * comma-separated string. The screen loads a quote, lets the user choose a delivery address, a
 * return address, a rental date range and a return time slot, then submits the order and moves on
 * to payment. Each choice asks for a new quote through loadSizeRecommend. The response replaces
 * orderBean, and refreshOrderInfo draws it in one of three states: no delivery address, an address
 * without dates, or full fee and deposit details. After a successful submit the order number is
 * kept in generatedOrderSn and a pay-way sheet is shown; the payment results then open the success
 * page or the order detail page and finish this activity.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.adapter.SingleRentFeeDetailAdapter;
import com.valnoza.ui.adapter.SingleRentProductAdapter;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.GenerateOrderResultBean;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.ui.bean.SingleRentOrderBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.SelectDateBottomSheetDialog;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 单品租创单页
 *
 */

public class CreateSingleRentOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView addressNameText;
    private TextView addressPhoneText;
    private TextView addressCityText;
    private TextView addressInfoText;
    private TextView rentStartText;
    private TextView rentEndText;
    private TextView rentDaysText;
    private TextView rentTimeTipText;
    private ImageView addressEditIcon;
    private ImageView addAddressIcon;
    private ImageView depositQuestionIcon;
    private RelativeLayout rentTimeLayout;
    private RelativeLayout returnTimeLayout;
    private LinearLayout returnAddressLayout;
    private LinearLayout returnLayout;
    private LinearLayout depositLayout;
    private LinearLayout productFeeLayout;
    private TextView returnTimeText;
    private TextView returnEqualAddressText;
    private TextView rentFeeText;
    private RecyclerView productRecycler;
    private RecyclerView feeRecycler;
    private TextView depositSubTitleText;
    private TextView depositOriginalPriceText;
    private TextView depositPriceText;
    private TextView depositContentText;
    private TextView submitPriceText;
    private QMUIRoundButton submitButton;
    private LoadingView loadingView;
    private LinearLayout agreementSelectLayout;
    private TextView agreementText;
    private FrameLayout editAddressLayout;
    private TextView returnNameMobileText;
    private TextView returnAddressText;

    private SingleRentProductAdapter productAdapter;
    /**
     * Created once in initRecyclerViews and shared with productAdapter. refreshOrderInfo clears
     * and refills this same list in place so the adapter keeps seeing it, so it must never be
     * reassigned.
     */
    private List<SingleRentOrderBean.SingleRentOrderProductBean> productList;
    /**
     * Backing list for feeDetailAdapter, refilled in place from orderBean.singleRentFeeDetailList.
     * Like productList, it must stay the same instance the adapter was given.
     */
    private List<SingleRentOrderBean.DespoitFeeBean> depositFeeList;
    private SingleRentFeeDetailAdapter feeDetailAdapter;
    private SelectDateBottomSheetDialog rentDateDialog;
    /**
     * Both stay null until the date dialog is confirmed. They are set back to null when a new
     * delivery address is picked. refreshOrderInfo and the submit checks treat a null in either
     * one as "no dates chosen".
     */
    private RentDay startDay;
    private RentDay endDay;
    /**
     * The chosen return time slot. It is cleared whenever dates change, and refreshOrderInfo then
     * falls back to the first entry of optionalAppointmentPeriod. It is sent with
     * submitOrderReview.
     */
    private String appointmentPeriod;
    /**
     * Agreement text cached after its first successful load, so that later taps reuse it instead
     * of requesting it again.
     */
    private String agreementContent;
    /**
     * Comma-separated SKU string taken from the intent. It is sent with every quote and submit
     * request and is split by removeCartItems.
     */
    private String skuList;
    /**
     * Order number returned by submitOrderReview. Both goToOrderDetail and goToPaySuccess pass it
     * to the next page.
     */
    String generatedOrderSn;

    /**
     * Most recent quote from loadSizeRecommend. It is null until the first response arrives, and
     * most click handlers return early while it is null.
     */
    SingleRentOrderBean orderBean;

    /**
     * The extra key "paramSkuList" must match the key read back in onCreate. An empty value makes
     * the activity finish at once.
     */
    public static void start(Activity activity, String skuList) {
        Intent intent = new Intent(activity, CreateSingleRentOrderActivity.class);
        intent.putExtra("paramSkuList", skuList);
        activity.startActivity(intent);
    }

    /**
     * Binds every view, routes all their clicks to onClick, and sets up the top bar. It must run
     * before initRecyclerViews and refreshOrderInfo, because both of them use these fields.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_createsinglerent));
        addressNameText = (TextView) findViewById(R.id.tvAddressName);
        addressPhoneText = (TextView) findViewById(R.id.tvAddressPhone);
        addressCityText = (TextView) findViewById(R.id.tvAddressCity);
        addressInfoText = (TextView) findViewById(R.id.tvAddressInfo);
        rentStartText = (TextView) findViewById(R.id.tvRentTimeStart);
        rentEndText = (TextView) findViewById(R.id.tvRentTimeEnd);
        rentDaysText = (TextView) findViewById(R.id.tvRentTimeDays);
        rentTimeTipText = (TextView) findViewById(R.id.tvRentTimeTip);
        addressEditIcon = (ImageView) findViewById(R.id.ivAddressEdit);
        rentTimeLayout = (RelativeLayout) findViewById(R.id.rlRentTime);
        returnTimeLayout = (RelativeLayout) findViewById(R.id.rlSelectReturnTime);
        returnAddressLayout = (LinearLayout) findViewById(R.id.llSelectReturnAddress);
        returnLayout = (LinearLayout) findViewById(R.id.llSelectReturn);
        depositLayout = (LinearLayout) findViewById(R.id.llDeposit);
        returnTimeText = (TextView) findViewById(R.id.tvSelectReturnTime);
        returnEqualAddressText = (TextView) findViewById(R.id.tvSelectReturnEqualAddress);
        rentFeeText = (TextView) findViewById(R.id.tvRentFee);
        productRecycler = (RecyclerView) findViewById(R.id.rvOrderProduct);
        feeRecycler = (RecyclerView) findViewById(R.id.rvOrderProductFee);
        depositSubTitleText = (TextView) findViewById(R.id.tvDepositSubTitle);
        depositOriginalPriceText = (TextView) findViewById(R.id.tvDepositOriginalPrice);
        depositPriceText = (TextView) findViewById(R.id.tvDepositPrice);
        submitPriceText = (TextView) findViewById(R.id.tvSubmitPrice);
        submitButton = (QMUIRoundButton) findViewById(R.id.btnSubmit);
        productFeeLayout = (LinearLayout) findViewById(R.id.llProductFeeInfo);
        addAddressIcon = findViewById(R.id.ivAddAddress);
        loadingView = findViewById(R.id.lvSingleRentLoading);
        depositContentText = findViewById(R.id.tvDepositContent);
        depositQuestionIcon = findViewById(R.id.ivDepositContentQuestion);
        agreementText = findViewById(R.id.tvAgreementContract);
        agreementSelectLayout = findViewById(R.id.llAgreementSelect);
        editAddressLayout = findViewById(R.id.flEditAddress);
        returnNameMobileText = findViewById(R.id.tvSelectReturnAddressNameMobile);
        returnAddressText = findViewById(R.id.tvSelectReturnAddress);

        addressEditIcon.setOnClickListener(this);
        addAddressIcon.setOnClickListener(this);
        rentTimeLayout.setOnClickListener(this);
        returnTimeLayout.setOnClickListener(this);
        returnAddressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        depositContentText.setOnClickListener(this);
        depositQuestionIcon.setOnClickListener(this);
        agreementSelectLayout.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        editAddressLayout.setOnClickListener(this);
        // The agreement starts selected. The submit check only opens the agreement dialog after
        // the user has unticked it.
        agreementSelectLayout.setSelected(true);
        // setFlags replaces every paint flag with just the underline flag, so anti-aliasing has to
        // be switched back on right afterwards.
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementText.getPaint().setAntiAlias(true);

        setTopBarDividerVisibility(View.GONE);
        this.setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service chat, passing the create-order string as both source labels.
                ActivityNavigator.openServiceChatWithSource(mActivity, getString(R.string.yies_createorder), getString(R.string.yies_createorder), null, null);
            }
        });
    }

    /**
     * Creates the two adapter-backed lists and the date dialog. The confirm listener registered
     * here is the only place where startDay and endDay get values.
     */
    private void initRecyclerViews() {
        productList = new ArrayList<>();
        productAdapter = new SingleRentProductAdapter(mActivity, productList);

        rentDateDialog = new SelectDateBottomSheetDialog(mActivity);
        // setupView is called before the listener is attached and before bindData is called from
        // refreshOrderInfo.
        rentDateDialog.setupView();

        depositFeeList = new ArrayList<>();
        feeDetailAdapter = new SingleRentFeeDetailAdapter(mActivity, depositFeeList);

        productRecycler.setNestedScrollingEnabled(false);
        productRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        productRecycler.setAdapter(productAdapter);

        feeRecycler.setNestedScrollingEnabled(false);
        feeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        feeRecycler.setAdapter(feeDetailAdapter);

        rentDateDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm with no quote or no delivery address is ignored, since the new quote
                // needs an address id.
                if (orderBean == null || orderBean.obverseAddress == null) {
                    return;
                }
                startDay = rentDateDialog.getStartDay();
                endDay = rentDateDialog.getEndDay();
                // The period is cleared so that refreshOrderInfo picks the first slot the new
                // quote offers. The return address id is sent as null, so the new request carries
                // no return address.
                appointmentPeriod = null;
                requestGenerateOrder(orderBean.obverseAddress.addrId, null, RentDay.rentDayToStamp(startDay), RentDay.rentDayToStamp(endDay));
            }
        });
    }

    /**
     * Set just before a pay type is requested. It stops the pay sheet's dismiss listener from also
     * opening the order detail page.
     */
    boolean isPaying = false;
    /**
     * Alipay callback. Success opens the success page. Every other outcome shows a toast where one
     * applies and then opens the order detail page. onDestroy sets this field to null.
     */
    private AlipayManager.PayCallback aliPayCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            goToPaySuccess();
        }

        @Override
        public void onFailure(int status) {
            // Only status 3 (network-failure text) and status 2 (pay-failure text) show a toast.
            // Any other status goes to the order detail page silently.
            if (status == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            } else if (status == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
            goToOrderDetail();
        }

        @Override
        public void onPending() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wait));
            goToOrderDetail();
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            goToOrderDetail();
        }
    };

    /**
     * Callback for the WECHAT payment. Success goes to the success page, and failure or cancel
     * goes to the order detail page.
     */
    private WeChatPay.PayCallback wechatPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            goToPaySuccess();
        }

        @Override
        public void onFailure(int reason) {
            // Reason 1 shows the wenxin_null text and reason 3 the pay-failure text. Reason 2 and
            // any other value show nothing before the page change.
            switch (reason) {
                case 1:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
                    break;
                case 2:
                    break;
                case 3:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                    break;
            }
            goToOrderDetail();
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            goToOrderDetail();
        }
    };

    /**
     * Shows the bottom sheet for choosing a payment method for orderNo. Tapping a method starts
     * requestPayment. Closing the sheet in any other way sends the user to the order detail page.
     */
    void showPayWayDialog(final String orderNo) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        // The translucent-status flag is added only on API 19 and above, and only when the dialog
        // has a window.
        if (android.os.Build.VERSION.SDK_INT >= 19 && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When a method was tapped, isPaying is already true, so its own dismiss call does
                // not also open the order detail page.
                if (isPaying) {
                    return;
                }
                goToOrderDetail();
            }
        });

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
                // The flag is set before dismiss(), because dismiss() runs the dismiss listener,
                // which reads this flag.
                isPaying = true;
                requestPayment(orderNo, "WECHAT");
                dialog.dismiss();
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaying = true;
                requestPayment(orderNo, "ALI");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 请求微信和支付宝支付数据
    void requestPayment(String orderNo, final String payType) {
        showLoading();
        // payType doubles as the request key, either "WECHAT" or "ALI". The loading view shown
        // before the request is hidden at the start of both result branches.
        ApiRequest.getInstance().loadJsonDetail(payType, orderNo, lifecycleDestroy(), new ResultCallback<JSONObject>() {
            @Override
            public void onNext(JSONObject json) {
                hideLoading();
                int code = json.optInt("code");
                // Code 100 carries payment data for the chosen method. Code 110 skips payment and
                // opens the success page. Any other code opens the order detail page.
                if (code == 100) {
                    if ("WECHAT".equals(payType)) {
                        // For WECHAT, the paymentInfo object is turned back into a string and
                        // parsed into WXPayBean with the shared gson instance.
                        WXPayBean wxPayBean = ApiClient.gson.fromJson(json.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                        payWithWechat(wxPayBean);
                    } else if ("ALI".equals(payType)) {
                        // For ALI, paymentInfo is read as a plain string and passed on unchanged
                        // to pay2.
                        String result = json.optJSONObject("data").optString("paymentInfo");
                        payWithAli(result);
                    }
                } else if (code == 110) {
                    goToPaySuccess();
                } else {
                    goToOrderDetail();
                }
            }

            @Override
            protected void onError(ResultException e) {
                hideLoading();
                // The server message is shown, and the user still lands on the order detail page,
                // because the order already exists.
                ToastUtils.showSlotToast(e.getMsg());
                goToOrderDetail();
            }
        });
    }

    void payWithWechat(WXPayBean wxPayBean) {
        // The result comes back through wechatPayCallback, which onDestroy clears from the
        // WeChatPay singleton.
        WeChatPay.getInstance().pay(wxPayBean, wechatPayCallback);
    }

    void payWithAli(String payInfo) {
        AlipayManager.getInstance().pay2(mActivity, payInfo, aliPayCallback);
    }

    /**
     * Asks for a new quote with the given delivery address, return address and date range, each of
     * which may be null. A success replaces orderBean and redraws the screen. A failure only shows
     * a toast and keeps the previous quote.
     */
    private void requestGenerateOrder(String addressId, String returnAddressId, String start, String end) {
        showLoading();
        // The trip kind "SINGLE_RENT" and deposit kind "CASH_DEPOSIT" are fixed. The same call
        // with every optional argument null gives the first quote in getDefaultData.
        ApiRequest.getInstance().loadSizeRecommend("SINGLE_RENT", "CASH_DEPOSIT", skuList, addressId, start, end, returnAddressId, lifecycleDestroy(), new ResultCallback<GenerateOrderResultBean>() {
            @Override
            public void onNext(GenerateOrderResultBean json) {
                orderBean = json.generateOrderResult;
                refreshOrderInfo();
                hideLoading();
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
                hideLoading();
            }
        });
    }

    /**
     * Shows the agreement dialog, using the cached text if it is there and otherwise loading it
     * once with the "SINGLE_RENT" type.
     */
    private void loadAgreement() {
        if (!TextUtils.isEmpty(agreementContent)) {
            showAgreementDialog(agreementContent);
            return;
        }
        ApiRequest.getInstance().loadRentContract("SINGLE_RENT", lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String json) {
                agreementContent = json;
                showAgreementDialog(agreementContent);
            }

            // A load failure shows nothing and leaves agreementContent empty, so the next tap
            // tries again.
            @Override
            protected void onError(ResultException e) {
            }
        });
    }

    /**
     * Sends the order using the current quote and selections. It must only run after onClick has
     * checked the address, dates, agreement and region. startDay and endDay are turned into stamps
     * here.
     */
    private void submitOrder() {
        showLoading();
        String obverseAddressId = orderBean.obverseAddress != null ? orderBean.obverseAddress.addrId : null;
        String reverseAddressId = orderBean.reverseAddress != null ? orderBean.reverseAddress.addrId : null;
        String start = RentDay.rentDayToStamp(startDay);
        String end = RentDay.rentDayToStamp(endDay);
        // The total is sent back exactly as the quote gave it, or as null when the quote has no
        // totalFee block.
        String totalFee = orderBean.totalFee != null ? orderBean.totalFee.totalFee : null;
        ApiRequest.getInstance().submitOrderReview("SINGLE_RENT", "CASH_DEPOSIT", skuList, obverseAddressId, start, end, reverseAddressId, appointmentPeriod, totalFee, null, null, null, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String json) {
                // On success the returned string is the order number. Cart entries for these SKUs
                // are dropped before the pay sheet opens for that number.
                generatedOrderSn = json;
                removeCartItems();
                hideLoading();
                showPayWayDialog(generatedOrderSn);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
                // Error code 107 closes the screen and leaves the loading view running. Any other
                // error hides the loading view so the user can try again.
                if (e.getCode() == 107) {
                    finish();
                } else {
                    hideLoading();
                }
            }
        });
    }

    private ShareDialog deliveryTimeDialog;

    /**
     * Shown when the delivery address belongs to a region other than the app's current one. The
     * order is not submitted here.
     */
    private void showCityChangeDialog(final AddressBean bean) {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.yies_createorder_city))
                .titleColor(getResources().getColor(R.color.text_deep))
                .content(getString(R.string.yies_createorder_city_tip, bean.city))
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.main_secondary_one))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Yes switches the app's location city and region to the address's values,
                        // reports the city, posts FlagEvent(true) and closes this screen. No only
                        // closes the dialog.
                        AppConfig.getInstance().setLocationCity(bean.city);
                        AppConfig.getInstance().setRegion(bean.cityRgn);
                        ApiRequests.getInstance().submitNoResult(bean.city, null, null);
                        EventBus.getDefault().post(new FlagEvent(true));
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shows a two-wheel picker with the single offered return date and the offered time slots. OK
     * writes the chosen slot into appointmentPeriod and the return-time label.
     */
    private void showReturnTimeDialog() {
        // The dialog is made once and reused, and a second tap while it is showing does nothing. A
        // new content view is inflated on every opening.
        if (deliveryTimeDialog == null) {
            deliveryTimeDialog = new ShareDialog(mActivity);
        }
        if (deliveryTimeDialog.isShowing()) {
            return;
        }

        View view = View.inflate(mActivity, R.layout.ll_revert_delivery_time, null);
        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
        LoopView deliveryDateLv = (LoopView) view.findViewById(R.id.lvDate);
        LoopView deliveryTimeLv = (LoopView) view.findViewById(R.id.lvTime);

        List<String> dateList = new ArrayList<>();
        // The period slot of the return-day string is filled with a space and the result trimmed,
        // so the single date entry carries no period text.
        dateList.add(getString(R.string.yies_createsinglerent_returnday, orderBean.optionalAppointmentDate, " ").trim());
        deliveryDateLv.setItems(dateList);

        deliveryTimeLv.setItems(orderBean.optionalAppointmentPeriod);
        // Neither wheel wraps around, and both start at their first entry every time the dialog
        // opens.
        deliveryTimeLv.setNotLoop();
        deliveryDateLv.setNotLoop();
        deliveryDateLv.setInitPosition(0);
        deliveryDateLv.setTextSize(18);
        deliveryTimeLv.setTextSize(18);
        deliveryTimeLv.setInitPosition(0);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deliveryTimeDialog.isShowing()) {
                    deliveryTimeDialog.dismissDialog();
                }
            }
        });

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deliveryTimeDialog.isShowing()) {
                    deliveryTimeDialog.dismissDialog();
                }
                try {
                    // The wheel's selected index is used as an index into
                    // optionalAppointmentPeriod. If this throws, appointmentPeriod and the label
                    // keep their earlier values.
                    appointmentPeriod = orderBean.optionalAppointmentPeriod.get(deliveryTimeLv.getSelectedItem());
                    returnTimeText.setText(getString(R.string.yies_createsinglerent_returnday, orderBean.optionalAppointmentDate, appointmentPeriod));
                } catch (Exception e) {
                }
            }
        });

        deliveryTimeDialog.setContentView(view);
        deliveryTimeDialog.showDialog();
    }

    /**
     * Each call builds a new dialog from content, turning every "<BR>" into a line break.
     * Declining keeps the agreement unselected and shows a toast.
     */
    private void showAgreementDialog(String content) {
        CardDialog cardDialog = new CardDialog(mActivity, R.style.me_card, false);
        View dialogContent = LayoutInflater.from(mActivity).inflate(R.layout.ll_singlerentorder_agreement_dlg, null);
        TextView tvAgreement = (TextView) dialogContent.findViewById(R.id.tvAgreement);
        Button btnNo = (Button) dialogContent.findViewById(R.id.btnNo);
        Button btnYes = (Button) dialogContent.findViewById(R.id.btnYes);
        if (!TextUtils.isEmpty(content)) {
            tvAgreement.setText(content.replace("<BR>", "\n"));
        }
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismissDialog();
                ToastUtils.showSlotToast(getString(R.string.yies_createsinglerent_noagreement));
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismissDialog();
                // Accepting selects the agreement and clicks submit again, so the whole onClick
                // check chain runs once more and moves on to the region check.
                agreementSelectLayout.setSelected(true);
                submitButton.callOnClick();
            }
        });
        cardDialog.setContentView(dialogContent);
        cardDialog.showDialog();
    }

    /**
     * Shows the loading view and starts its animation. Each call is paired with hideLoading in the
     * request callbacks, except the 107 error path of submitOrder.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Draws orderBean in one of three states. With no delivery address, only the add-address
     * prompt shows. With an address but no dates, the date prompt shows and the calendar is
     * rebound. With both, fees, deposit, return details and the total show.
     */
    void refreshOrderInfo() {
        if (orderBean == null) {
            return;
        }
        // Both adapter lists are refilled on every refresh, whatever the state, so the product
        // list always matches the latest quote.
        productList.clear();
        productList.addAll(orderBean.singleRentOrderProductList);
        productAdapter.notifyDataSetChanged();

        AddressBean address = orderBean.obverseAddress;
        if (address == null) {
            addressEditIcon.setVisibility(View.GONE);
            addressPhoneText.setVisibility(View.GONE);
            addressCityText.setVisibility(View.GONE);
            addressInfoText.setVisibility(View.GONE);
            addAddressIcon.setVisibility(View.VISIBLE);
            rentTimeTipText.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            returnLayout.setVisibility(View.GONE);
            productFeeLayout.setVisibility(View.GONE);
            rentDaysText.setVisibility(View.GONE);
            addressNameText.setText(getString(R.string.yies_createsinglerent_address));
            submitButton.setText(getString(R.string.yies_createsinglerent_noaddress_title));
            submitPriceText.setText(getString(R.string.yies_createsinglerent_noaddress_tip));
            submitPriceText.setTextColor(getResources().getColor(R.color.bg_five));
            agreementSelectLayout.setVisibility(View.GONE);
        } else {
            addressNameText.setText(address.consignee);
            addressPhoneText.setText(address.mobile);
            addressEditIcon.setVisibility(View.VISIBLE);
            addressPhoneText.setVisibility(View.VISIBLE);
            addressCityText.setVisibility(View.VISIBLE);
            addressInfoText.setVisibility(View.VISIBLE);
            addAddressIcon.setVisibility(View.GONE);
            // Province, city and country are joined with single spaces, and trim removes any outer
            // space. For example, an empty province with city "X" and country "Y" gives " X Y",
            // which becomes "X Y".
            StringBuffer City = new StringBuffer();
            City.append(address.province);
            City.append(" ");
            City.append(address.city);
            City.append(" ");
            City.append(address.country);
            if (City.length() > 0) {
                addressCityText.setText(City.toString().trim());
            }
            if (!TextUtils.isEmpty(address.address)) {
                addressInfoText.setText(address.address.trim());
            }
            // Missing dates also clear the period. The date dialog is rebound to the new quote's
            // calendar, so the choice offered matches the address just picked.
            if (startDay == null || endDay == null) {
                appointmentPeriod = null;
                rentStartText.setText(getString(R.string.yies_createsinglerent_renttime_please));
                rentEndText.setText(getString(R.string.yies_createsinglerent_renttime_please));
                rentDaysText.setVisibility(View.GONE);
                rentTimeTipText.setVisibility(View.GONE);
                depositLayout.setVisibility(View.GONE);
                returnLayout.setVisibility(View.GONE);
                productFeeLayout.setVisibility(View.GONE);
                agreementSelectLayout.setVisibility(View.GONE);
                submitButton.setText(getString(R.string.yies_createsinglerent_nodate_title));
                submitPriceText.setText(getString(R.string.yies_createsinglerent_nodate_tip));
                submitPriceText.setTextColor(getResources().getColor(R.color.bg_five));
                if (rentDateDialog != null) {
                    rentDateDialog.bindData(orderBean.singleRentOrderCalendar);
                }
            } else {
                rentDaysText.setVisibility(View.VISIBLE);
                rentStartText.setText(getString(R.string.yies_createsinglerent_monthday, startDay.month, startDay.day));
                rentEndText.setText(getString(R.string.yies_createsinglerent_monthday, endDay.month, endDay.day));
                // The day count comes from RentDay.getSpaceDays for the chosen start and end.
                rentDaysText.setText(getString(R.string.yies_createsinglerent_day, RentDay.getSpaceDays(startDay, endDay)));
                if (TextUtils.isEmpty(orderBean.deliveryContent)) {
                    rentTimeTipText.setVisibility(View.GONE);
                } else {
                    rentTimeTipText.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(orderBean.deliveryContentHighLight)) {
                        rentTimeTipText.setText(orderBean.deliveryContent);
                    } else {
                        // The highlight is coloured only where it occurs in the content. For
                        // example, content "Ships in 2 days" with highlight "2 days" gives start 9
                        // and end 15. A highlight that is not found gives -1, and no span is
                        // added.
                        SpannableString spannableString = new SpannableString(orderBean.deliveryContent);
                        int start = orderBean.deliveryContent.indexOf(orderBean.deliveryContentHighLight);
                        int end = start + orderBean.deliveryContentHighLight.length();
                        if (start >= 0) {
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        rentTimeTipText.setText(spannableString);
                    }
                }
                agreementSelectLayout.setVisibility(View.VISIBLE);
                returnLayout.setVisibility(View.VISIBLE);
                productFeeLayout.setVisibility(View.VISIBLE);
                // A return address is shown separately only when it exists and its id differs from
                // the delivery address id. Otherwise the "same address" text is shown instead.
                if (orderBean.reverseAddress != null && !orderBean.reverseAddress.addrId.equals(orderBean.obverseAddress.addrId)) {
                    returnEqualAddressText.setText("");
                    returnAddressText.setVisibility(View.VISIBLE);
                    returnNameMobileText.setVisibility(View.VISIBLE);
                    StringBuffer sb = new StringBuffer();
                    sb.append(orderBean.reverseAddress.province);
                    sb.append(orderBean.reverseAddress.city);
                    sb.append(orderBean.reverseAddress.country);
                    sb.append(orderBean.reverseAddress.address);
                    returnAddressText.setText(sb);
                    returnNameMobileText.setText(getString(R.string.yies_createsinglerent_return_namemobile, orderBean.reverseAddress.consignee, orderBean.reverseAddress.mobile));
                } else {
                    returnAddressText.setVisibility(View.GONE);
                    // INVISIBLE keeps the name line's space in the layout, while the address line
                    // is removed with GONE.
                    returnNameMobileText.setVisibility(View.INVISIBLE);
                    returnEqualAddressText.setText(getString(R.string.yies_createsinglerent_return_addressequal));
                }
                depositFeeList.clear();
                depositFeeList.addAll(orderBean.singleRentFeeDetailList);
                feeDetailAdapter.notifyDataSetChanged();
                // The deposit block is shown only when the quote has a despoitFee. The question
                // icon appears only when that fee has a jumpUrl.
                if (orderBean.despoitFee != null) {
                    depositLayout.setVisibility(View.VISIBLE);
                    depositSubTitleText.setText(getString(R.string.yies_createsinglerent_deposti, orderBean.despoitFee.title, orderBean.despoitFee.subTitle));
                    depositContentText.setText(orderBean.despoitFee.content);
                    if (TextUtils.isEmpty(orderBean.despoitFee.jumpUrl)) {
                        depositQuestionIcon.setVisibility(View.GONE);
                    } else {
                        depositQuestionIcon.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(orderBean.despoitFee.originalValue)) {
                        depositOriginalPriceText.setVisibility(View.GONE);
                    } else {
                        depositOriginalPriceText.setVisibility(View.VISIBLE);
                        // setFlags replaces the whole flag set, so anti-aliasing is passed
                        // together with strike-through.
                        depositOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        depositOriginalPriceText.setText(orderBean.despoitFee.originalValue);
                    }
                    if (TextUtils.isEmpty(orderBean.despoitFee.realValue)) {
                        depositPriceText.setVisibility(View.GONE);
                    } else {
                        depositPriceText.setVisibility(View.VISIBLE);
                        depositPriceText.setText(orderBean.despoitFee.realValue);
                    }
                } else {
                    depositLayout.setVisibility(View.GONE);
                }
                // With no slot chosen, the first offered slot becomes the default. An empty or
                // missing list throws here, and the catch leaves the return-time label unchanged.
                try {
                    if (TextUtils.isEmpty(appointmentPeriod)) {
                        appointmentPeriod = orderBean.optionalAppointmentPeriod.get(0);
                    }
                    returnTimeText.setText(getString(R.string.yies_createsinglerent_returnday, orderBean.optionalAppointmentDate, appointmentPeriod));
                } catch (Exception e) {
                }
                rentFeeText.setText(orderBean.singleRentFee);
                submitButton.setText(getString(R.string.yies_createsinglerent_confirm));
                // The price span covers "¥" plus the number. For example, "Total:" + "¥" +
                // "128.00" has length 13, so start is 13 - 6 - 1 = 6 and the span covers
                // "¥128.00". Without a totalFee block, an exception leaves the text as it was.
                try {
                    submitPriceText.setTextColor(getResources().getColor(R.color.text_deep));
                    SpannableString spannableString = new SpannableString(orderBean.totalFee.totalFeeContent + "¥" + orderBean.totalFee.totalFee);
                    int end = spannableString.length();
                    int start = end - orderBean.totalFee.totalFee.length() - 1;
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    submitPriceText.setText(spannableString);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Splits skuList on commas and removes each part from AppConfig.tagList. For example, "a,b"
     * removes "a" and "b".
     */
    void removeCartItems() {
        String[] skuArr = skuList.split(",");
        for (String sku : skuArr) {
            AppConfig.tagList.remove(sku);
        }
    }

    /**
     * Both exits finish this activity after opening the next page, so the user cannot return here
     * to submit the same order twice.
     */
    void goToOrderDetail() {
        CiZuOderDetailActivity.start(mActivity, generatedOrderSn);
        finish();
    }

    void goToPaySuccess() {
        // The success page gets the order number and the flag value 1.
        CiZuOrderSuccessActivity.start(mActivity, generatedOrderSn, 1);
        finish();
    }

    /**
     * Asks for the first quote with no address, dates or return address. Success draws it and
     * calls endNetAssessData. Failure hands over to refreshData from the base class.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadSizeRecommend("SINGLE_RENT", "CASH_DEPOSIT", skuList, null, null, null, null, lifecycleDestroy(), new ResultCallback<GenerateOrderResultBean>() {
            @Override
            public void onNext(GenerateOrderResultBean json) {
                orderBean = json.generateOrderResult;
                refreshOrderInfo();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                refreshData();
            }
        });
    }

    /**
     * The existing comment at 1797/1799 gives the request codes. Results other than RESULT_OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1797: delivery address picked, 1799: return address picked
        if (requestCode == 1797) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("address");
            if (bean != null) {
                // A new delivery address clears the dates and the dialog's selection, so the fresh
                // quote comes back in the "address but no dates" state.
                startDay = null;
                endDay = null;
                if (rentDateDialog != null) {
                    rentDateDialog.resetSelection();
                }
                try {
                    // A toast warns that the dates were reset, but only when an earlier address
                    // with a different id was replaced. An exception here only skips the toast.
                    if (orderBean.obverseAddress != null && !orderBean.obverseAddress.addrId.equalsIgnoreCase(bean.addrId)) {
                        ToastUtils.showSlotToast(getString(R.string.yies_createsinglerent_selectaddress_tip));
                    }
                } catch (Exception e) {

                }
                requestGenerateOrder(bean.addrId, null, null, null);
            }
        } else if (requestCode == 1799) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("address");
            if (bean != null) {
                // A new return address keeps the current delivery address and dates and sends all
                // of them in the new request.
                requestGenerateOrder(orderBean.obverseAddress.addrId, bean.addrId, RentDay.rentDayToStamp(startDay), RentDay.rentDayToStamp(endDay));
            }
        }
    }

    /**
     * All the views bound in initViews click through here. The submit branch is a fixed chain of
     * checks, and each failing step opens the screen or dialog that fills in the missing part.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (orderBean == null) {
                    return;
                }
                AddressBean obverseAddressBean = orderBean.obverseAddress;
                // With no delivery address, the address picker is opened through
                // editAddressLayout's click, the same way as a direct tap.
                if (obverseAddressBean == null) {
                    editAddressLayout.callOnClick();
                    return;
                }
                // Missing dates open the date dialog through rentTimeLayout's click, which itself
                // checks for a calendar.
                if (startDay == null || endDay == null) {
                    rentTimeLayout.callOnClick();
                    return;
                }
                // An unticked agreement opens the agreement dialog. Accepting there comes back to
                // this branch through submitButton.callOnClick.
                if (!agreementSelectLayout.isSelected()) {
                    loadAgreement();
                    return;
                }
                // The order is submitted when the address has no region or its region matches the
                // app's current region. Otherwise the user must first confirm a city switch.
                if (TextUtils.isEmpty(obverseAddressBean.cityRgn) || obverseAddressBean.cityRgn.equals(AppConfig.getInstance().getRegion())) {
                    submitOrder();
                } else {
                    showCityChangeDialog(obverseAddressBean);
                }
                break;
            case R.id.ivAddressEdit:
            case R.id.ivAddAddress:
            case R.id.flEditAddress:
                // All three address views open the picker with the current delivery address
                // preselected, or null before the first quote. The result returns with code 1797.
                ActivityNavigator.openSelectAddress(mActivity, orderBean != null ? orderBean.obverseAddress : null, 1797);
                break;
            case R.id.rlRentTime:
                if (orderBean == null) {
                    return;
                }
                if (orderBean.obverseAddress == null) {
                    ToastUtils.showSlotToast(getString(R.string.yies_createsinglerent_firstselectaddress));
                    return;
                }
                if (orderBean.singleRentOrderCalendar == null) {
                    ToastUtils.showSlotToast(getString(R.string.yies_createsinglerent_nodate));
                    return;
                }
                // The date dialog opens only with a quote, a delivery address and a calendar, and
                // only if it is not already showing.
                if (!rentDateDialog.isShowing()) {
                    rentDateDialog.show();
                }
                break;
            case R.id.rlSelectReturnTime:
                // The return time picker needs a quote whose optionalAppointmentPeriod passes
                // CommonUtils.isNotEmpty. Otherwise the no-date toast is shown.
                if (orderBean == null || !CommonUtils.isNotEmpty(orderBean.optionalAppointmentPeriod)) {
                    ToastUtils.showSlotToast(getString(R.string.yies_createsinglerent_nodate));
                    return;
                }
                showReturnTimeDialog();
                break;
            case R.id.llSelectReturnAddress:
                // The return address picker starts from the quote's current reverseAddress. The
                // result returns with code 1799.
                ActivityNavigator.openSelectAddress(mActivity, orderBean.reverseAddress, 1799);
                break;
            case R.id.tvDepositContent:
            case R.id.ivDepositContentQuestion:
                // Both the deposit text and its question icon open despoitFee.jumpUrl.
                NoticeJumpHelper.openUrl(mActivity, orderBean.despoitFee.jumpUrl);
                break;
            case R.id.llAgreementSelect:
                // Tapping the agreement row switches the selection on and off. The submit check
                // reads this selected state.
                agreementSelectLayout.setSelected(!agreementSelectLayout.isSelected());
                break;
            case R.id.tvAgreementContract:
                loadAgreement();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_createsinglerentorder);
        // The SKU string is read before any view is bound. An empty value finishes the activity
        // before initViews runs.
        skuList = getIntent().getStringExtra("paramSkuList");
        if (TextUtils.isEmpty(skuList)) {
            finish();
            return;
        }

        // The order matters: initViews binds the views, initRecyclerViews makes the lists and the
        // date dialog, and only then can getDefaultData's response be drawn.
        initViews();
        initRecyclerViews();
        getDefaultData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The payment callbacks are dropped here, and the WeChatPay singleton's callback is
        // cleared.
        WeChatPay.getInstance().clearCallback();
        aliPayCallback = null;
        wechatPayCallback = null;
    }
}
