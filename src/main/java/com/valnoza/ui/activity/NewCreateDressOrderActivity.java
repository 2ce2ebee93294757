/*
 * Drives the order confirmation screen for renting one stocked item, from loading the order to
 * handing off payment. It reads a StockBean extra and loads the order detail and the user's
 * addresses in one request. It then shows the product row, the price breakdown (rent for four
 * days, discount, coupon, deposit), the rent period, a return-time picker and the delivery
 * address. On submit it checks the inputs, copies the user's choices into the same StockBean, asks
 * for WeChat or Alipay, and posts the order. It passes the returned payment info to that SDK
 * wrapper and, on success, opens the pay-success URL. orderDetail, selectedAddress, selectedCoupon
 * and selectedBackTime are shared state that refreshPriceInfo and refreshAddress redraw from.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultPair;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.DressOrderBean;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.ui.bean.StockBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.wheelview.LoopView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

import org.json.JSONObject;

/**
 * 表单提交页
 */
public class NewCreateDressOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "stock" intent extra; fillOrderParams writes the user's choices into it and
     * createOrder reads every order parameter back from it, so it doubles as the request holder.
     */
    StockBean stockBean;
    /**
     * Null until the initial load succeeds; refreshPriceInfo and the submit button both return
     * early while it is null.
     */
    DressOrderBean orderDetail;
    AddressBean selectedAddress;
    private RentDay rentStartDay;
    private RentDay rentEndDay;
    /**
     * Date part of the day after orderDetail.finish, with slashes; built in refreshPriceInfo and
     * used as the grey prefix of the return-time label.
     */
    private String returnDateText;
    /**
     * Created in initOrderList; each successful load appends the loaded orderDetail and rebinds
     * the adapter to this list.
     */
    ArrayList<DressOrderBean> productList;
    MultiTransformation productImageTransform;
    /**
     * Set to the first return-time option on every refreshPriceInfo and replaced by the picker's
     * confirm button; submit is blocked while it is empty.
     */
    private String selectedBackTime;
    /**
     * 2 selects WeChat and 3 selects Alipay; set in createOrder before the request so the response
     * handler knows which SDK to start.
     */
    int payMethod; //支付方式
    CouponBean selectedCoupon; // 优惠券
    /**
     * Coupon id the stock extra arrived with, kept so fillOrderParams can fall back to it when no
     * coupon is selected.
     */
    private String initialCouponId;
    private LoadingView loadingView;
    private SlimAdapter productAdapter;
    private TextView addressNameText;
    private TextView addressPhoneText;
    private TextView addressCityText;
    private TextView addressInfoText;
    private ImageView addressEditIcon;
    private ImageView addAddressIcon;
    private TextView rentTimeStartText;
    private TextView rentTimeStartTagText;
    private TextView rentTimeEndText;
    private TextView rentTimeDaysText;
    private TextView selectReturnTimeText;
    private TextView rentTimeTipText;
    private TextView rentText;
    private TextView depositText;
    RecyclerView orderProductList;
    private TextView submitPriceText;
    private TextView discountText;
    private TextView couponText;
    private TextView allPriceText;
    private TextView agreementContractText;
    private QMUIRoundButton submitButton;
    private LinearLayout productFeeInfoLayout;
    private LinearLayout agreementSelectLayout;
    private LinearLayout selectReturnLayout;
    private EditText inviteCodeInput;
    private RelativeLayout rentTimeLayout;
    private RelativeLayout selectReturnTimeLayout;
    private RelativeLayout discountLayout;
    private RelativeLayout couponLayout;
    private ImageView agreementSelectIcon;
    private ImageView couponPleaseIcon;
    private FrameLayout editAddressLayout;
    private ShareDialog backTimeDialog;
    /**
     * Refilled in place from orderDetail.backTime by refreshPriceInfo; the picker dialog takes its
     * items from this list and indexes into it on confirm.
     */
    private List<String> backTimeOptions = new ArrayList<>();
    List<AddressBean> addressList = new ArrayList<AddressBean>();
    /**
     * Set to true when either pay row is tapped, just before the order request; the pay dialog's
     * dismiss listener reads it.
     */
    boolean payChosen = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_dresscreateorder);
        stockBean = (StockBean) getIntent().getSerializableExtra("stock");
        if (stockBean == null) {
            finish();
            return;
        }
        initialCouponId = stockBean.couponId;

        // start and finish are parsed with Long.valueOf, so a missing or non-numeric value throws
        // here before any view is set up.
        rentStartDay = RentDay.getCurrentDate(DateUtils.formatDate(Long.valueOf(stockBean.start)));
        rentEndDay = RentDay.getCurrentDate(DateUtils.formatDate(Long.valueOf(stockBean.finish)));
        // Order matters: the load callback writes into views and into productList, so both must
        // exist before getDefaultData sends the request.
        initViews();
        initOrderList();
        getDefaultData();

    }

    private void initViews() {
        //init
        setTitle(getString(R.string.yies_dresscreateorder_submit));
        addressNameText = (TextView) findViewById(R.id.tvAddressName);
        addressPhoneText = (TextView) findViewById(R.id.tvAddressPhone);
        addressCityText = (TextView) findViewById(R.id.tvAddressCity);
        addressInfoText = (TextView) findViewById(R.id.tvAddressInfo);
        rentTimeStartText = (TextView) findViewById(R.id.tvRentTimeStart);
        rentTimeEndText = (TextView) findViewById(R.id.tvRentTimeEnd);
        rentTimeDaysText = (TextView) findViewById(R.id.tvRentTimeDays);
        selectReturnTimeText = (TextView) findViewById(R.id.tvSelectReturnTime);
        rentTimeTipText = (TextView) findViewById(R.id.tvRentTimeTip);
        addressEditIcon = (ImageView) findViewById(R.id.ivAddressEdit);
        rentTimeLayout = (RelativeLayout) findViewById(R.id.rlRentTime);
        selectReturnTimeLayout = (RelativeLayout) findViewById(R.id.rlSelectReturnTime);
        selectReturnLayout = (LinearLayout) findViewById(R.id.llSelectReturn);
        orderProductList = (RecyclerView) findViewById(R.id.rvOrderProduct);
        submitPriceText = (TextView) findViewById(R.id.tvSubmitPrice);
        submitButton = (QMUIRoundButton) findViewById(R.id.btnSubmit);
        productFeeInfoLayout = (LinearLayout) findViewById(R.id.llProductFeeInfo);
        addAddressIcon = (ImageView) findViewById(R.id.ivAddAddress);
        loadingView = (LoadingView) findViewById(R.id.lvSingleRentLoading);
        agreementContractText = (TextView) findViewById(R.id.tvAgreementContract);
        agreementSelectLayout = (LinearLayout) findViewById(R.id.llAgreementSelect);
        // The agreement starts selected, so the agreement check on submit passes unless the user
        // taps the icon to clear it.
        agreementSelectLayout.setSelected(true);
        agreementSelectIcon = (ImageView) findViewById(R.id.ivAgreementSelect);
        editAddressLayout = (FrameLayout) findViewById(R.id.flEditAddress);
        rentTimeStartTagText = (TextView) findViewById(R.id.tvRentTimeStartTag);
        rentText = (TextView) findViewById(R.id.tvRent);
        depositText = (TextView) findViewById(R.id.tvDeposit);
        discountLayout = (RelativeLayout) findViewById(R.id.rlDiscount);
        discountText = (TextView) findViewById(R.id.tvDiscount);
        couponLayout = (RelativeLayout) findViewById(R.id.rlCoupon);
        couponText = (TextView) findViewById(R.id.tvCoupon);
        couponPleaseIcon = (ImageView) findViewById(R.id.ivCouponPlease);
        allPriceText = (TextView) findViewById(R.id.tvAllPrice);
        inviteCodeInput = (EditText) findViewById(R.id.etCode);
        //init listener
        addressEditIcon.setOnClickListener(this);
        addAddressIcon.setOnClickListener(this);
        rentTimeLayout.setOnClickListener(this);
        selectReturnTimeLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementSelectIcon.setOnClickListener(this);
        agreementContractText.setOnClickListener(this);
        editAddressLayout.setOnClickListener(this);


        // setFlags replaces the paint's existing flags, which is why anti-aliasing is switched
        // back on right after the underline is set.
        agreementContractText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementContractText.getPaint().setAntiAlias(true);

        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service chat with the create-order title passed as both labels and no
                // extra payload.
                ActivityNavigator.openServiceChatWithSource(mActivity,
                        getString(R.string.yies_createorder),
                        getString(R.string.yies_createorder),
                        null, null);
            }
        });
    }


    @Override
    public void getDefaultData() {
        super.getDefaultData();

        // One request returns a pair: the order detail as first and the user's address list as
        // second.
        ApiRequest.getInstance().loadTrackingPair(stockBean.stockId, stockBean.start, stockBean.finish, lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                // On failure the toast is shown and the base class refresh runs; orderDetail stays
                // null, so pricing and submit remain inert.
                refreshData();
            }

            @Override
            public void onNext(Object t) {
                handleDefaultData((ResultPair<DressOrderBean, List<AddressBean>>) t);
            }

            public void handleDefaultData(ResultPair<DressOrderBean, List<AddressBean>> data) {
                orderDetail = data.first;
                productList.add(orderDetail);
                orderProductList.setAdapter(createProductAdapter());

                // The first coupon in the detail is preselected only when its status is 3; any
                // other status leaves the coupon row asking for a choice.
                if (CommonUtils.isNotEmpty(orderDetail.couponInfo) && orderDetail.couponInfo.get(0).status == 3)
                    selectedCoupon = orderDetail.couponInfo.get(0);
                if (CommonUtils.isNotEmpty(data.second)) {
                    addressList.clear();
                    addressList.addAll(data.second);
                    // The first returned address becomes the delivery address; an empty list
                    // leaves selectedAddress null and the add-address prompt shows.
                    selectedAddress = addressList.get(0);
                }
                endNetAssessData();
                // Runs after orderDetail and selectedAddress are set, and also redraws the address
                // block through refreshAddress.
                refreshPriceInfo();
            }
        });
    }

    /**
     * Only weburl is acted on; the status argument is not read here, and an empty URL does
     * nothing.
     */
    void openPayResultPage(int status, String weburl) {
        if (!TextUtils.isEmpty(weburl))
            NoticeJumpHelper.openUrl(mActivity, weburl);
        // status：1 下单返回110，2 支付宝成功，3 微信成功（目前未使用）
    }

    void startWeChatPay(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, wechatCallback);
    }

    void startAliPay(String aliPayData) {
        AlipayManager.getInstance().pay2(mActivity, aliPayData, alipayCallback);
    }

    /**
     * Status 2 and status 3 each map to their own toast; any other failure status is silent.
     */
    private AlipayManager.PayCallback alipayCallback = new AlipayManager.PayCallback() {

        @Override
        public void onSuccess() {
            openPayResultPage(2, stockBean.paySuccessUrl);
        }

        @Override
        public void onFailure(int status) {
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

    /**
     * WeChat failures with status 1 or 3 show a toast; other statuses are silent.
     */
    private WeChatPay.PayCallback wechatCallback = new WeChatPay.PayCallback() {

        @Override
        public void onSuccess() {
            openPayResultPage(3, stockBean.paySuccessUrl);
        }

        @Override
        public void onFailure(int status) {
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
     * 下单接口
     */
    private void createOrder(boolean isAliPay) {
        // Maps the chosen method to the numeric pay type sent to the server, and keeps it for the
        // response handler.
        payMethod = isAliPay ? 3 : 2;
        showLoading();
        // Every order field comes from stockBean, so fillOrderParams must have run first; the
        // leading 6 matches the payType and coupon-picker paytype used elsewhere.
        ApiRequest.getInstance().loadOrderItems(6, payMethod, stockBean.couponId, stockBean.stockId, stockBean.start, stockBean.finish, stockBean.addrId, stockBean.backTime, stockBean.yqm, lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException e) {
                hideLoading();
                ToastUtils.showSlotToast(e.getMsg());
            }

            @Override
            public void onNext(Object t) {
                handleResponse((JSONObject) t);
            }

            public void handleResponse(JSONObject response) {
                hideLoading();
                // Code 100 carries payment info for the SDK; code 110 skips the SDK and goes
                // straight to the success URL; any other code only hides the loading view.
                int code = response.optInt("code");
                if (code == 100) {
                    if (payMethod == 2) {
                        // For WeChat, paymentInfo is an object that gson converts into WXPayBean;
                        // for Alipay, the same key is read as a plain string.
                        WXPayBean wxPayBean = ApiClient.gson.fromJson(response.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                        startWeChatPay(wxPayBean);
                    } else if (payMethod == 3) {
                        String aliPayBean = response.optJSONObject("data").optString("paymentInfo");
                        startAliPay(aliPayBean);
                    }
                } else if (code == 110) {
                    openPayResultPage(1, stockBean.paySuccessUrl);
                }
            }
        });
    }

    private void initOrderList() {
        productList = new ArrayList<>();
        // Each product thumbnail is center-cropped and then given 6dp rounded corners on all
        // sides.
        productImageTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0));
        // Nested scrolling is off so the list scrolls with the outer page instead of on its own.
        orderProductList.setNestedScrollingEnabled(false);
        orderProductList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    SlimAdapter createProductAdapter() {
        productAdapter = SlimAdapter.create().register(R.layout.list_single_rent_order_product_item, new net.idik.lib.slimadapter.SlimInjector<DressOrderBean>() {
            @Override
            public void onInject(DressOrderBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                ImageView productThumbImage = (ImageView) injector.findViewById(R.id.ivProduct);
                TextView productNameText = (TextView) injector.findViewById(R.id.tvProductName);
                TextView productSizeText = (TextView) injector.findViewById(R.id.tvProductSize);
                TextView productDeliveryText = (TextView) injector.findViewById(R.id.tvPartnerDelivery);
                TextView productRentPriceText = (TextView) injector.findViewById(R.id.tvProductRentPrice);
                ImageView productArrowText = (ImageView) injector.findViewById(R.id.ivProductRentArrow);
                productArrowText.setVisibility(View.GONE);

                productNameText.setText(data.brandName + " " + data.productName);
                productSizeText.setText(data.size);
                // Shows the four-day rent rounded to whole yuan by the "0" pattern; for example,
                // rentPrice "39.5" times 4 gives 158, shown as "¥158/4天".
                productRentPriceText.setText("¥" + new DecimalFormat("0").format(NumberUtils.parseDoubleOrDefault(data.rentPrice) * 4) + "/4天");
                GlideImageLoader.loadDefaultImageWithTransform(mActivity, data.thumbPic, productImageTransform, productThumbImage);
                // The partner delivery line is hidden when there is no text, so empty rows take no
                // space.
                if (TextUtils.isEmpty(data.partnerDeliveryText)) {
                    productDeliveryText.setVisibility(View.GONE);
                } else {
                    productDeliveryText.setVisibility(View.VISIBLE);
                    productDeliveryText.setText(data.partnerDeliveryText);
                }
            }
        }).updateData(productList);
        return productAdapter;
    }

    private void refreshSubmitButton() {
        // The address-info view is hidden only in refreshAddress's no-address branch, so its
        // visibility acts as the "address chosen" test. The label checks the address first, then
        // the return time.
        if (addressInfoText.getVisibility() == View.GONE) {
            submitButton.setText(getString(R.string.yies_dresscreateorder_address_please_short));
        } else if (TextUtils.isEmpty(selectedBackTime)) {
            submitButton.setText(getString(R.string.yies_dresscreateorder_backtime_null_short));
        } else {
            submitButton.setText(getString(R.string.yies_createsinglerent_confirm));
        }
    }

    /**
     * 跳转到租赁协议
     */
    private void openContract() {
        // Requires orderDetail, since the contract link is read from the loaded detail.
        String url = orderDetail.webContractUrl;
        ActivityNavigator.openWebPage((Context) mActivity, url);
    }

    /**
     * Precondition: selectedAddress and orderDetail are non-null, which the btnSubmit checks
     * ensure. couponId is taken from the selected coupon; otherwise it goes back to the value the
     * stock extra carried.
     */
    private void fillOrderParams() {
        stockBean.addrId = selectedAddress.addrId;
        if (selectedCoupon != null)
            stockBean.couponId = String.valueOf(selectedCoupon.couponId);
        else
            stockBean.couponId = initialCouponId;
        // clientType and payType are fixed; payType "6" matches the first argument of the order
        // request and the paytype given to the coupon picker.
        stockBean.clientType = "1";
        stockBean.payType = "6";
        // The invite code is read only at submit time; edits made after the pay dialog opens are
        // not sent.
        stockBean.yqm = inviteCodeInput.getText().toString();
        stockBean.backTime = selectedBackTime;
        stockBean.paySuccessUrl = orderDetail.paySuccessUrl;
        stockBean.payAgreementUrl = orderDetail.webContractUrl;
        // Every submit that passes the checks ends here and opens the pay-method sheet.
        showPayDialog();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * 刷新价格信息
     */
    void refreshPriceInfo() {
        // Recomputes every amount from orderDetail and selectedCoupon. It runs after the initial
        // load and after each coupon choice, and it also resets the return-time selection and
        // redraws the address block.
        if (orderDetail == null)
            return;
        // Rent covers a fixed four-day block, matching the per-product label in the list.
        double rentPrice = NumberUtils.parseDoubleOrDefault(orderDetail.rentPrice) * 4;
        double deposit = NumberUtils.parseDoubleOrDefault(orderDetail.deposit);
        DecimalFormat formatter = new DecimalFormat("0");

        // The coupon row is shown only when isMultiReduce parses to 1; a selected coupon is still
        // deducted when the row is hidden.
        boolean useCoupon = NumberUtils.parseIntOrDefault(orderDetail.isMultiReduce) == 1;
        couponLayout.setVisibility(useCoupon ? View.VISIBLE : View.GONE);

        double couponPrice = 0;
        if (selectedCoupon == null) {
            couponText.setText(getString(R.string.yies_pay_coupont_please));
            couponText.setTextColor(getResources().getColor(R.color.border_four));
        } else {
            // valueType 1 is a fixed amount taken straight off the rent.
            if (selectedCoupon.valueType == 1) { // 人民币
                couponPrice = NumberUtils.parseDoubleOrDefault(selectedCoupon.value);
                couponText.setText("-￥" + formatter.format(couponPrice));
            } else if (selectedCoupon.valueType == 2) { // 折扣券
                // The rate must be in (0, 1]. For example, 0.8 on a rent of 200 deducts 40 and is
                // labelled "8.0" plus the discount suffix. A rate outside that range deducts
                // nothing but still sets the label.
                double couponRate = NumberUtils.parseDoubleOrDefault(selectedCoupon.value);
                if (!(couponRate <= 0) && !(couponRate > 1)) {
                    couponPrice = (1 - couponRate) * rentPrice;
                }
                couponText.setText(BigDecimal.valueOf(couponRate).movePointRight(1).doubleValue() + getString(R.string.yies_coupon_discount));
            }
            couponText.setTextColor(getResources().getColor(R.color.text_color_deep));
        }

        rentText.setText("¥" + formatter.format(rentPrice));
        depositText.setText("¥" + formatter.format(deposit));

        double discountPrice = 0;
        int reduceType = NumberUtils.parseIntOrDefault(orderDetail.reduceType);
        // 折扣金额, reduceType == 2是折扣，然后reduce是0至1的小数
        if (reduceType == 2) {
            // For example, reduce 0.9 on a rent of 200 gives a discount of 20, labelled "9.0折";
            // type 1 takes reduce as a fixed amount instead.
            discountPrice = (1 - NumberUtils.parseDoubleOrDefault(orderDetail.reduce)) * rentPrice;
            String discountRate = String.valueOf(NumberUtils.parseDoubleOrDefault(orderDetail.reduce) * 10);
            discountText.setText(discountRate + "折");
        } else if (reduceType == 1) {
            discountPrice = NumberUtils.parseDoubleOrDefault(orderDetail.reduce);
            discountText.setText("-¥" + formatter.format(discountPrice));
        }

        // The discount row stays hidden when neither reduce type applies or the amount works out
        // to zero or less.
        discountLayout.setVisibility(discountPrice > 0 ? View.VISIBLE : View.GONE);
        double totalPrice = rentPrice - discountPrice - couponPrice; // 租金减去折扣和优惠券
        // Only the rent part is clamped at zero, and the deposit is added afterwards, so it is
        // never discounted. For example, rent 200, discount 20 and coupon 40 give 140, and a
        // deposit of 500 makes the shown total ¥640.
        totalPrice = totalPrice < 0 ? 0 : totalPrice;
        String allPriceContent = "¥" + formatter.format(totalPrice + deposit);
        allPriceText.setText(allPriceContent);
        submitPriceText.setText(SpannableBuilder.create(allPriceContent)
                .foregroundColor(Color.parseColor("#ff544b"))
                .append("(含押金¥" + formatter.format(deposit) + ")")
                .build());
        try {
            // Adds one day in milliseconds to finish, keeps the text before the first space, and
            // swaps dashes for slashes; any exception leaves returnDateText unchanged.
            returnDateText = DateUtils.formatDateTime(NumberUtils.parseLongOrDefault(orderDetail.finish) + (1 * 24 * 60 * 60 * 1000)).split(" ")[0].replace("-", "/");
        } catch (Exception e) {
        }

        backTimeOptions.clear();
        backTimeOptions.addAll(orderDetail.backTime);
        if (CommonUtils.isNotEmpty(backTimeOptions)) {
            // Each refresh resets the choice to the first option, so picking a coupon after
            // choosing a return time puts the return time back to the first option.
            selectedBackTime = backTimeOptions.get(0);
            selectReturnTimeText.setText(SpannableBuilder.create(returnDateText)
                    .foregroundColor(Color.parseColor("#AFAFAF"))
                    .append(" ")
                    .append(selectedBackTime)
                    .foregroundColor(Color.parseColor("#333333"))
                    .build());
        }

        rentTimeDaysText.setVisibility(View.VISIBLE);
        rentTimeStartText.setText(getString(R.string.yies_createsinglerent_monthday, rentStartDay.month, rentStartDay.day));
        rentTimeEndText.setText(getString(R.string.yies_createsinglerent_monthday, rentEndDay.month, rentEndDay.day));
        // The day count comes from RentDay.getSpaceDays on the start and end parsed in onCreate.
        rentTimeDaysText.setText(getString(R.string.yies_createsinglerent_day, RentDay.getSpaceDays(rentStartDay, rentEndDay)));

        agreementSelectLayout.setVisibility(View.VISIBLE);
        selectReturnLayout.setVisibility(View.VISIBLE);
        productFeeInfoLayout.setVisibility(View.VISIBLE);

        refreshAddress();
    }

    private void refreshAddress() {
        // With no address, the block turns into an add-address prompt and the submit button says
        // no address is set; the submit label is not recomputed on this path.
        if (selectedAddress == null) {
            addressEditIcon.setVisibility(View.GONE);
            addressPhoneText.setVisibility(View.GONE);
            addressCityText.setVisibility(View.GONE);
            addressInfoText.setVisibility(View.GONE);
            addAddressIcon.setVisibility(View.VISIBLE);
            addressNameText.setText(getString(R.string.yies_createsinglerent_address));
            submitButton.setText(getString(R.string.yies_createsinglerent_noaddress_title));
            submitPriceText.setTextColor(getResources().getColor(R.color.bg_five));
        } else {
            addressNameText.setText(selectedAddress.consignee);
            addressPhoneText.setText(selectedAddress.mobile);
            addressEditIcon.setVisibility(View.VISIBLE);
            addressPhoneText.setVisibility(View.VISIBLE);
            addressCityText.setVisibility(View.VISIBLE);
            addressInfoText.setVisibility(View.VISIBLE);
            addAddressIcon.setVisibility(View.GONE);

            StringBuffer addressCity = new StringBuffer();
            addressCity.append(selectedAddress.province);
            addressCity.append(" ");
            addressCity.append(selectedAddress.city);
            addressCity.append(" ");
            addressCity.append(selectedAddress.country);
            // Province, city and the third field are joined with spaces and trimmed, so a missing
            // trailing part leaves no dangling space.
            if (addressCity.length() > 0)
                addressCityText.setText(addressCity.toString().trim());
            if (!TextUtils.isEmpty(selectedAddress.address))
                addressInfoText.setText(selectedAddress.address.trim());
            // Only refreshed once an address exists, because refreshSubmitButton reads the
            // address-info visibility set just above.
            refreshSubmitButton();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave the current address and coupon untouched.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 1797 || requestCode == 1798) {//添加或者修改收货地址成功
            // 1797 comes from EditAddressActivity and 1798 from AddressActivity; both return the
            // chosen address under "address".
            selectedAddress = (AddressBean) data.getSerializableExtra("address");
            refreshAddress();
        } else if (requestCode == 1799) { //优惠券选择
            // A result without a "coupon" extra yields null, which clears the coupon, and the
            // price refresh then shows the choose-coupon prompt.
            selectedCoupon = (CouponBean) data.getSerializableExtra("coupon");
            refreshPriceInfo();
        }
    }

    private void showPayDialog() {
        // A new bottom sheet is built on each call, so listeners are bound to that instance only.
        final BottomSheetDialog payDialog = new BottomSheetDialog(mActivity);
        payDialog.setContentView(R.layout.ll_select_pay_way_bottom2);

        // Requests a translucent status bar for the sheet's window on API 19 and above when the
        // window exists.
        if (Build.VERSION.SDK_INT >= 19 && payDialog.getWindow() != null) {
            payDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (payChosen) {
                }
            }
        });

        payDialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });

        LinearLayout wechatPay = (LinearLayout) payDialog.findViewById(R.id.llWeChatPay);
        LinearLayout alipay = (LinearLayout) payDialog.findViewById(R.id.llAliPay);

        wechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payChosen is set before dismiss so the dismiss listener sees that a method was
                // picked rather than a close.
                payChosen = true;
                createOrder(false);
                payDialog.dismiss();
            }
        });
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChosen = true;
                createOrder(true);
                payDialog.dismiss();
            }
        });
        payDialog.show();
    }

    /**
     * 归还时间选择
     */
    private void showBackTimePicker() {
        // The picker dialog is built once and reused, keeping the wheel's last position between
        // openings.
        if (backTimeDialog == null) {
            backTimeDialog = new ShareDialog(mActivity);
            View header = View.inflate(mActivity, R.layout.ll_dresscreateorder_backtime, null);
            TextView timeClose = (TextView) header.findViewById(R.id.tvClose);
            TextView timeSubmit = (TextView) header.findViewById(R.id.tvOK);
            final LoopView loopView = (LoopView) header.findViewById(R.id.lvBacktime);
            // The wheel is given backTimeOptions, the list whose first entry refreshPriceInfo
            // preselects.
            loopView.setItems(backTimeOptions);
            loopView.setTextSize(25);
            loopView.setInitPosition(90);
            loopView.setNotLoop();

            timeClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backTimeDialog.isShowing()) {
                        backTimeDialog.dismiss();
                    }
                }
            });

            timeSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backTimeDialog.isShowing()) {
                        backTimeDialog.dismiss();
                    }
                    try {
                        // Maps the wheel's selected index back into backTimeOptions; an exception
                        // is logged and the previous selection and label stay as they were.
                        selectedBackTime = backTimeOptions.get(loopView.getSelectedItem());
                        selectReturnTimeText.setText(SpannableBuilder.create(returnDateText)
                                .foregroundColor(Color.parseColor("#AFAFAF"))
                                .append(" ")
                                .append(selectedBackTime)
                                .foregroundColor(Color.parseColor("#333333"))
                                .build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            backTimeDialog.setContentView(header);
        }
        if (!backTimeDialog.isShowing())
            backTimeDialog.show();
        return;
    }

    @Override
    protected void onDestroy() {
        // Clears the WeChat singleton's callback and drops both callback fields when the screen is
        // destroyed.
        super.onDestroy();
        WeChatPay.getInstance().clearCallback();
        alipayCallback = null;
        wechatCallback = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flEditAddress:
            case R.id.ivAddAddress:
                // With no address the add screen opens; otherwise the address list opens with the
                // current address id passed for selection, using a different request code.
                if (selectedAddress == null) {
                    mActivity.startActivityForResult(new Intent(mActivity, EditAddressActivity.class), 1797);
                } else {
                    Intent intent = new Intent(mActivity, AddressActivity.class);
                    intent.putExtra("is_select_address", true);
                    intent.putExtra("address_id", selectedAddress.addrId);
                    mActivity.startActivityForResult(intent, 1798);
                }
                break;
            case R.id.ivAddressEdit:
                mActivity.startActivityForResult(new Intent(mActivity, EditAddressActivity.class), 1797);
                break;
            case R.id.rlSelectReturnTime:
                showBackTimePicker();
                break;
            case R.id.rlCoupon:
                // Opens the coupon picker with pay type 6, the loaded product id and the current
                // coupon; the result comes back under request code 1799.
                Intent intent = new Intent(mActivity, SelectCouponActivity.class);
                intent.putExtra("paytype", 6);
                intent.putExtra("productId", orderDetail.productId);
                intent.putExtra("selectCoupon", selectedCoupon);
                startActivityForResult(intent, 1799);
                break;
            case R.id.tvAgreementContract:
                openContract();
                break;
            // The checks run in order: detail loaded, address present, agreement ticked, return
            // time chosen. Only when all four pass are the order parameters filled.
            case R.id.btnSubmit:
                if (orderDetail == null)
                    return;
                if (selectedAddress == null) {
                    // Reuses the edit-address click branch, which, with no address, opens the
                    // add-address screen.
                    editAddressLayout.callOnClick();
                    return;
                }
                if (!agreementSelectLayout.isSelected()) {
                    ToastUtils.showSlotToast(getString(R.string.yies_createsinglerent_noagreement));
                    return;
                }
                if (TextUtils.isEmpty(selectedBackTime)) {
                    ToastUtils.showSlotToast(getString(R.string.yies_dresscreateorder_backtime_null_short));
                    return;
                }
                fillOrderParams();
                break;
            case R.id.ivAgreementSelect:
                // Toggles the agreement state that submit checks, then redraws the submit button
                // label.
                agreementSelectLayout.setSelected(!agreementSelectLayout.isSelected());
                refreshSubmitButton();
                break;
            default:
                break;
        }
    }

}
