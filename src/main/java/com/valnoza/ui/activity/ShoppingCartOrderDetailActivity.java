/*
 * Shows one shopping-cart sale order and lets the user pay for it or cancel it. onCreate reads the
 * order number and the autoPay and isCancel flags from the launch intent, binds the views, then
 * getDefaultData fetches the order detail. That detail fills the status, address, courier, the two
 * product lists, the price rows and payType. The pay button sends orderId and the fetched payType
 * to requestPayment, which gets payment info from the server and hands it to WeChatPay or
 * AlipayManager; each SDK's success callback runs finishAfterPay. The cancel dialog's confirmed
 * request reloads the detail through getDefaultData.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.adapter.ShoppingCarProductAdapter;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.ui.bean.ShoppingCartEvent;
import com.valnoza.ui.bean.ShoppingCartOrderDetailResultBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 购物车订单详情
 */
public class ShoppingCartOrderDetailActivity extends BaseActivity {

    /**
     * View references are assigned in initViews, which must run before getDefaultData because the
     * detail callback writes straight into these views.
     */
    private TextView tvOrderStatus;
    private TextView tvNotPayOrderHint;
    private LinearLayout llOrderHint;
    private TextView tvOrderHint;
    private ImageView ivOrderHintArrow;
    private LinearLayout llCourierInfo;
    private TextView tvCourierInfo;
    private TextView tvAddressTitle;
    private TextView tvAddressSubTitle;
    private LinearLayout llUseACoupon;
    private RecyclerView rvAvailableProducts;
    private TextView tvCouponMoney;
    private TextView tvTotalPayCoupon;
    private LinearLayout llCannotUseCoupons;
    private RecyclerView rvUnavailableProducts;
    private LinearLayout llShowAfterOffer;
    private TextView tvAfterOfferTotalPrice;
    private RelativeLayout rlAfterFreight;
    private TextView tvAfterFreightTitle;
    private TextView tvAfterFreightDesc;
    private UbuntuTextView tvAfterFreightPrice;
    private RelativeLayout rlAfterDiscountedPrice;
    private TextView tvPromotions;
    private TextView tvAfterDiscountedPrice;
    private RelativeLayout rlAfterPayable;
    private TextView tvAfterPayableTitle;
    private UbuntuTextView tvAfterPayablePrice;
    private TextView tvOrderNumber;
    private TextView tvOrderTime;
    private TextView tvTotalPrice;
    private TextView tvPaymentMethod;
    private LinearLayout llBottomActions;
    private QMUIRoundButton btnKeFu;
    private QMUIRoundButton btnCancel;
    private QMUIRoundButton btnPay;
    private QMUIRoundButton btnReturnInfo;
    private QMUIRoundButton btnWuLiu;
    private QMUIRoundButton btnConfirm;
    private TextView tvTotalProduct;
    private LinearLayout llPayWay;

    private LoadingView loadingView;
    private View bottomActionsLayout;

    /**
     * getDefaultData clears and refills these lists in place and then notifies the adapters built
     * on them in initViews, so the list objects must never be swapped for new ones.
     */
    private List<CartItemDetailBean> discountedItems;
    private List<CartItemDetailBean> nonDiscountedItems;
    private ShoppingCarProductAdapter discountedAdapter;
    private ShoppingCarProductAdapter nonDiscountedAdapter;

    /**
     * Set from the detail response on each successful load and null before that; the pay button
     * and autoPay both pass whatever value it holds at that moment.
     */
    private String payType;
    /**
     * The cart order number from the launch intent; it is the key for the detail load, the payment
     * request and the cancel request.
     */
    String orderId;
    /**
     * Read from the intent in onCreate; the first detail load that reaches the price section
     * starts payment and then clears this flag, so a reload after cancelling does not pay again.
     */
    private boolean autoPay;
    /**
     * Works like autoPay: the first detail load that completes opens the cancel dialog through the
     * cancel button, then clears the flag.
     */
    private boolean cancelRequested;

    /**
     * Alipay results: success goes to finishAfterPay, while the failure codes 2 and 3 each show
     * their own toast and any other failure code shows nothing.
     */
    private AlipayManager.PayCallback aliPayCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            finishAfterPay();
        }

        @Override
        public void onFailure(int result) {
            if (result == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            } else if (result == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            }
        }

        // A pending result only shows a wait toast and leaves the screen open, so the user can
        // come back without a reload.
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
     * WeChat results: success goes to finishAfterPay, and failure codes 1 and 3 each show a toast
     * while other codes are silent.
     */
    private WeChatPay.PayCallback weChatPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            finishAfterPay();
        }

        @Override
        public void onFailure(int result) {
            if (result == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (result == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * Binds every view, builds the two product lists and their adapters, and wires the pay,
     * cancel, back and service buttons; it must run after setContentView and before any data
     * arrives.
     */
    private void initViews() {
        tvOrderStatus = findViewById(R.id.tvOrderStatus);
        bottomActionsLayout = findViewById(R.id.flBottomActions);
        tvNotPayOrderHint = findViewById(R.id.tvNotPayOrderHint);
        llOrderHint = findViewById(R.id.llOrderHint);
        tvOrderHint = findViewById(R.id.tvOrderHint);
        ivOrderHintArrow = findViewById(R.id.ivOrderHintArrow);
        llCourierInfo = findViewById(R.id.llCourierInfo);
        tvCourierInfo = findViewById(R.id.tvCourierInfo);
        tvAddressTitle = findViewById(R.id.tvAddressTitle);
        tvTotalProduct = findViewById(R.id.tvTotalProduct);
        tvAddressSubTitle = findViewById(R.id.tvAddressSubTitle);
        llUseACoupon = findViewById(R.id.llUseACoupon);
        rvAvailableProducts = findViewById(R.id.rvAvailableOrderProduct);
        tvCouponMoney = findViewById(R.id.tvCouponMoney);
        tvTotalPayCoupon = findViewById(R.id.tvTotalPayCoupon);
        llCannotUseCoupons = findViewById(R.id.llCannotUseCoupons);
        llPayWay = findViewById(R.id.llPayWay);
        rvUnavailableProducts = findViewById(R.id.rvUnavailableOrderProduct);
        llShowAfterOffer = findViewById(R.id.llShowAfterOffer);
        tvAfterOfferTotalPrice = findViewById(R.id.tvAfterTheOfferTotalPrice);
        rlAfterFreight = findViewById(R.id.rlAfterFreight);
        tvAfterFreightTitle = findViewById(R.id.tvAfterFreightTitle);
        tvAfterFreightDesc = findViewById(R.id.tvAfterFreightDesc);
        tvAfterFreightPrice = findViewById(R.id.tvAfterFreightPrice);
        rlAfterDiscountedPrice = findViewById(R.id.rlAfterDiscountedPrice);
        tvPromotions = findViewById(R.id.tvPromotions);
        tvAfterDiscountedPrice = findViewById(R.id.tvAfterDiscountedPrice);
        rlAfterPayable = findViewById(R.id.rlAfterPayable);
        tvAfterPayableTitle = findViewById(R.id.tvAfterPayableTitle);
        tvAfterPayablePrice = findViewById(R.id.tvAfterPayablePrice);
        tvOrderNumber = findViewById(R.id.tvOrderNumber);
        tvOrderTime = findViewById(R.id.tvOrderTime);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        tvPaymentMethod = findViewById(R.id.tvPaymentMethod);
        llBottomActions = findViewById(R.id.llBottomActions);
        btnKeFu = findViewById(R.id.qmuiBtnKeFu);
        btnCancel = findViewById(R.id.qmuiBtnCancel);
        btnPay = findViewById(R.id.qmuiBtnPay);
        btnReturnInfo = findViewById(R.id.qmuiBtnReturnInfo);
        btnWuLiu = findViewById(R.id.qmuiBtnWuLiu);
        btnConfirm = findViewById(R.id.qmuiBtnConfirm);
        loadingView = findViewById(R.id.lvSingleRentLoading);

        discountedItems = new ArrayList<>();
        nonDiscountedItems = new ArrayList<>();
        discountedAdapter = new ShoppingCarProductAdapter(mActivity, discountedItems);
        nonDiscountedAdapter = new ShoppingCarProductAdapter(mActivity, nonDiscountedItems);
        // Nested scrolling is turned off on both lists so they do not take part in nested scroll
        // handling with their parent.
        rvAvailableProducts.setNestedScrollingEnabled(false);
        rvUnavailableProducts.setNestedScrollingEnabled(false);
        rvAvailableProducts.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvUnavailableProducts.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvAvailableProducts.setAdapter(discountedAdapter);
        rvUnavailableProducts.setAdapter(nonDiscountedAdapter);

        // orderId and payType are read at click time, so a click before the first detail load
        // succeeds sends a null payType.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPayment(orderId, payType);
            }
        });
        // The same listener is fired by callOnClick when the screen is opened with isCancel set.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openCustomerService(mActivity, "", "", null,
                        null);
            }
        });

        setTopBarDividerVisibility(View.GONE);
    }

    /**
     * Plain entry point that opens the detail without paying, through startAutoPay with autoPay
     * false.
     */
    public static void start(Context context, String cartOrderNo) {
        startAutoPay(context, cartOrderNo, false);
    }

    /**
     * The order number goes under the same extra key that onCreate reads, so the two must stay in
     * step; with autoPay true, payment starts once the detail has loaded.
     */
    public static void startAutoPay(Context context, String cartOrderNo, boolean autoPay) {
        Intent intent = new Intent(context, ShoppingCartOrderDetailActivity.class);
        intent.putExtra("", cartOrderNo);
        intent.putExtra("autoPay", autoPay);
        context.startActivity(intent);
    }

    /**
     * Sets only isCancel, so autoPay falls back to its false default in onCreate.
     */
    public static void startWithCancel(Context context, String cartOrderNo, boolean isCancel) {
        Intent intent = new Intent(context, ShoppingCartOrderDetailActivity.class);
        intent.putExtra("", cartOrderNo);
        intent.putExtra("isCancel", isCancel);
        context.startActivity(intent);
    }

    /**
     * Every showLoading in requestPayment is matched by hideLoading in both the result and the
     * error path.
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
     * Builds the confirm dialog for cancelling. The keep button is preselected; confirming
     * dismisses the dialog and then sends the cancel request for this order.
     */
    void showCancelDialog() {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.ll_singlerentorder_cancel_dlg, null);
        Button btnNo = contentView.findViewById(R.id.btnNo);
        Button btnYes = contentView.findViewById(R.id.btnYes);
        TextView tvAgreement = contentView.findViewById(R.id.tvAgreement);
        tvAgreement.setText("取消订单后该订单将会关闭\n您可以重新挑选商品下单");
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                ApiRequest.getInstance().cancelSaleOrder(orderId, "SALE_ORDER", lifecycleDestroy(), new ResultCallback() {
                    public void handleResult(JSONObject jsonObject) {
                        // The screen reloads and other ShoppingCartEvent subscribers are told only
                        // when data.cancelResult is true; a false or missing result leaves the
                        // screen unchanged with no message.
                        if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").optBoolean("cancelResult")) {
                            getDefaultData();
                            EventBus.getDefault().post(new ShoppingCartEvent());
                        }
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        // Server or network errors show the server message and keep the current
                        // screen.
                        ToastUtils.showSlotTipToast(ex.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((JSONObject) o);
                    }
                });
            }
        });
        dialog.setContentLayout(contentView);
        dialog.showDialog();
    }

    /**
     * 支付成功
     */
    void finishAfterPay() {
        // Used by both SDK success callbacks and by server code 110. It posts ShoppingCartEvent so
        // cart listeners refresh, navigates with target 49, then closes this screen.
        EventBus.getDefault().post(new ShoppingCartEvent());
        ActivityNavigator.navigateTo(mActivity, 49);
        finish();
    }

    /**
     * 支付
     *
     * @param orderId 订单id
     * @param payType 支付方式
     */
    private void requestPayment(String orderId, final String payType) {
        // Loading is hidden in both callbacks, so each path that ends the request clears it.
        showLoading();
        ApiRequest.getInstance().loadJsonDetail(payType, orderId, lifecycleDestroy(),
                new ResultCallback() {
                    public void handleResult(JSONObject nowJson) {
                        hideLoading();
                        // Only codes 100 and 110 lead anywhere. For example {"code":110} goes
                        // straight to finishAfterPay without opening any SDK, and any other code
                        // just hides the loading view.
                        int success = nowJson.optInt("code");
                        if (success == 100) {
                            if ("WECHAT".equals(payType)) {
                                // For WECHAT, data.paymentInfo is a JSON object that Gson maps
                                // onto WXPayBean for the WeChat SDK.
                                JSONObject jsonObject = nowJson.optJSONObject("data").optJSONObject("paymentInfo");
                                WXPayBean wxPayBean = ApiClient.gson.fromJson(jsonObject.toString(), WXPayBean.class);
                                payWithWeChat(wxPayBean);
                            } else if ("".equals(payType) || "ALI_PCREDIT".equals(payType)) {
                                // In the Alipay branch the same paymentInfo key holds a plain
                                // string, which is passed to AlipayManager as is.
                                String outTradeNo = nowJson.optJSONObject("data").optString("paymentInfo");
                                payWithAlipay(outTradeNo);
                            }
                        } else if (success == 110) {
                            finishAfterPay();
                        }
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        hideLoading();
                        ToastUtils.showSlotToast(ex.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((JSONObject) o);
                    }
                });
    }


    /**
     * 支付宝支付
     *
     * @param outTradeNo 支付信息
     */
    void payWithAlipay(String outTradeNo) {
        AlipayManager.getInstance().pay2(mActivity, outTradeNo, aliPayCallback);
    }

    /**
     * 微信支付
     *
     * @param wxPayBean 微信支付参数
     */
    void payWithWeChat(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, weChatPayCallback);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadCommentList(orderId, lifecycleDestroy(),
                new ResultCallback() {
                    public void handleResult(ShoppingCartOrderDetailResultBean nowBean) {
                        // The loading state ends and both lists are cleared before the null
                        // checks, so a response missing any of the three levels returns with the
                        // lists emptied and no other view changed.
                        endNetAssessData();
                        discountedItems.clear();
                        nonDiscountedItems.clear();
                        if (nowBean == null) {
                            return;
                        }
                        ShoppingCartOrderDetailResultBean.OrderDetailBean orderDetail = nowBean.orderDetail;
                        if (orderDetail == null) {
                            return;
                        }
                        ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean saleProductDetailVO = orderDetail.saleProductDetailVO;
                        if (saleProductDetailVO == null) {
                            return;
                        }
                        tvOrderHint.setText(saleProductDetailVO.cartOrderNotice);
                        // 订单已关闭
                        if ("CANCEL".equals(saleProductDetailVO.orderStatus)) {
                            tvOrderStatus.setText("");
                            setTitle("");
                            bottomActionsLayout.setVisibility(View.GONE);
                        } else {
                            setTitle("");
                            tvOrderStatus.setText("");
                            bottomActionsLayout.setVisibility(View.VISIBLE);
                        }
                        // A placeholder is shown when courierInfo is empty; a non-null expressInfo
                        // then overwrites this text with its address, so the order of these two
                        // writes decides what is displayed.
                        tvCourierInfo.setText(TextUtils.isEmpty(saleProductDetailVO.courierInfo) ? "暂无物流信息" : saleProductDetailVO.courierInfo);
                        ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.ConsigneeInfoBean consignneeAddr = saleProductDetailVO.consigneeInfo;
                        if (consignneeAddr != null) {
                            // The title joins the consignee name and mobile with two spaces, e.g.
                            // "Li  13800000000".
                            tvAddressTitle.setText(consignneeAddr.userName + "  " + consignneeAddr.mobile);
                            tvAddressSubTitle.setText(consignneeAddr.address);
                        }
                        ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.ExpressInfoBean expressAddr = saleProductDetailVO.expressInfo;
                        if (expressAddr != null) {
                            tvCourierInfo.setText(expressAddr.address);
                        }

                        tvOrderNumber.setText(saleProductDetailVO.cartOrderNo);
                        // The payment-method row is shown only when payWay has text.
                        if (TextUtils.isEmpty(saleProductDetailVO.payWay)) {
                            llPayWay.setVisibility(View.GONE);
                        } else {
                            llPayWay.setVisibility(View.VISIBLE);
                            tvPaymentMethod.setText(saleProductDetailVO.payWay);
                        }
                        tvOrderTime.setText(saleProductDetailVO.orderPlaceTime);
                        // 可用优惠券
                        ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.DiscountProductDetailBean couponDetail = saleProductDetailVO.discountProductDetail;
                        // With a discount section, the coupon block and the after-offer block are
                        // shown and the coupon amount and its actual pay are filled; without one,
                        // only the coupon block is hidden.
                        if (couponDetail != null) {
                            List<CartItemDetailBean> discountListData = couponDetail.cartItemDetail;
                            if (CommonUtils.isNotEmpty(discountListData)) {
                                discountedItems.addAll(discountListData);
                            }
                            llUseACoupon.setVisibility(View.VISIBLE);
                            llShowAfterOffer.setVisibility(View.VISIBLE);
                            tvCouponMoney.setText(couponDetail.couponDiscount);
                            tvTotalPayCoupon.setText(couponDetail.totalActualPay);
                        } else {
                            llUseACoupon.setVisibility(View.GONE);
                        }
                        discountedAdapter.notifyDataSetChanged();
                        // 不可用优惠券
                        ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.NonDiscountProductDetailBean noCouponDetail = saleProductDetailVO.nonDiscountProductDetail;
                        // With a non-discount section, its products and total are shown, and the
                        // discounted-price row is visible only when a discount section also
                        // exists.
                        if (noCouponDetail != null) {
                            List<CartItemDetailBean> noDiscountListData = noCouponDetail.cartItemDetail;
                            if (CommonUtils.isNotEmpty(noDiscountListData)) {
                                nonDiscountedItems.addAll(noDiscountListData);
                            }
                            tvTotalProduct.setText(noCouponDetail.totalActualPay);
                            nonDiscountedAdapter.notifyDataSetChanged();
                            if (couponDetail != null) {
                                rlAfterDiscountedPrice.setVisibility(View.VISIBLE);
                            } else {
                                rlAfterDiscountedPrice.setVisibility(View.GONE);
                            }
                            llCannotUseCoupons.setVisibility(View.VISIBLE);
                        } else {
                            llCannotUseCoupons.setVisibility(View.GONE);
                        }
                        nonDiscountedAdapter.notifyDataSetChanged();
                        ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.OrderDiscountBean orderDiscount = saleProductDetailVO.orderDiscount;
                        // When an order discount exists, an icon is drawn at the right of the
                        // promotions label, the discounted-price row is forced visible, and
                        // tapping the label opens a dialog.
                        if (orderDiscount != null) {
                            Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.question_link_gary);
                            // setCompoundDrawables uses the drawable's bounds, so they are set to
                            // its minimum size first or it would not draw.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvPromotions.setCompoundDrawables(null, null, drawable, null);
                            rlAfterDiscountedPrice.setVisibility(View.VISIBLE);
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each entry of discountDesc becomes one line of the dialog
                                    // body; for example ["A", "B"] builds "A\nB\n", with
                                    // discountTitle as the dialog title.
                                    SpannableBuilder.Builder title = SpannableBuilder.create("");
                                    for (String remark : orderDiscount.discountDesc) {
                                        title.append(remark).newline();
                                    }
                                    SpannableStringBuilder summary = title.build();
                                    new MaterialDialog.Builder(mActivity)
                                            .title(orderDiscount.discountTitle)
                                            .content(summary)
                                            .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                                            .positiveText("")
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                }
                            };
                            tvPromotions.setOnClickListener(onClickListener);
                        }

                        // The price rows are filled on every load, whichever sections exist; the
                        // payable row and the bottom total both show totalActualPay.
                        tvAfterFreightPrice.setText(saleProductDetailVO.expressFee);
                        tvAfterDiscountedPrice.setText(saleProductDetailVO.totalDiscountAmount);
                        tvAfterOfferTotalPrice.setText(saleProductDetailVO.totalShouldPay);
                        tvAfterPayablePrice.setText(saleProductDetailVO.totalActualPay);
                        tvTotalPrice.setText(saleProductDetailVO.totalActualPay);
                        // payType is stored before autoPay runs, so the automatic payment uses the
                        // type from this response.
                        payType = saleProductDetailVO.payType;
                        if (autoPay) {
                            requestPayment(orderId, payType);
                            autoPay = false;
                        }
                        if (cancelRequested) {
                            // callOnClick runs the listener set in initViews, which opens the same
                            // dialog as a tap.
                            btnCancel.callOnClick();
                            cancelRequested = false;
                        }
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        // After a failed load the server message is shown and refreshData is
                        // called.
                        endNetAssessData();
                        ToastUtils.showSlotTipToast(ex.getMsg());
                        refreshData();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ShoppingCartOrderDetailResultBean) o);
                    }
                });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopping_order_detail);
        orderId = getIntent().getStringExtra("");
        autoPay = getIntent().getBooleanExtra("autoPay", false);
        cancelRequested = getIntent().getBooleanExtra("isCancel", false);
        // finish only asks for the activity to close; initViews and getDefaultData still run after
        // it in this call.
        if (TextUtils.isEmpty(orderId))
            finish();
        initViews();
        getDefaultData();
    }
}
