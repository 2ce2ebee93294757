/*
 * Runs an order-confirmation screen for either a cart checkout or a single-SKU purchase. onCreate
 * reads the cart ids or the SKU from the intent, builds the views and the product adapters, then
 * asks the server for an order quote that fills in prices, coupon status, notices and the
 * consignee. Choosing a coupon goes through a bottom sheet, and closing that sheet requests the
 * quote again with selectedCouponId; returning from the address picker does the same through
 * onActivityResult. Submitting needs an addressId and the agreement toggle, then a pay-way sheet
 * sets payType and calls placeOrder, which creates the order and, unless it is zero-pay or stopped
 * by a notice, fetches payment data for the chosen channel. The fields cartId, addressId,
 * selectedCouponId, totalActualPay, payType and orderId carry state between these steps, and each
 * pay callback method ends by opening the buy history and finishing.
 */
package com.valnoza.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.adapter.ShoppingCarProductAdapter;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.ui.bean.ShoppingCartCouponListBean;
import com.valnoza.ui.bean.ShoppingCartEvent;
import com.valnoza.ui.bean.ShoppingCartOrderBean;
import com.valnoza.ui.bean.ShoppingCartOrderEvent;
import com.valnoza.ui.bean.ShoppingCartPlaceOrder;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.AlwaysMarqueeTextView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.PagerSlidingTabStrip;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 确认订单.
 */
public class ShoppingCarOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pattern "0" prints no fraction digits, so a coupon value of "20.00" shows as "20". Both
     * coupon adapters use it for every coupon type except 2.
     */
    DecimalFormat priceFormat = new DecimalFormat("0");
    //    //结算的购物车id,多个用逗号隔开
    private String cartId;
    //    //订单配送方式: SELF_PICK:自邮 、IN_PERSON_PICK:上门自取, 不传默认自邮
    private String orderPath;
    /**
     * Set only when cartId is empty. In that mode it is required, and onCreate finishes the
     * activity if it is missing.
     */
    private String skuId;
    /**
     * Holds "1" or "0" from the boolean extra, and only in single-SKU mode; otherwise it stays
     * null and is sent as null.
     */
    private String buyNewProduct;
    /**
     * Stays empty until a quote returns a named consignee or the address picker returns one.
     * btnSubmit refuses to continue while it is empty.
     */
    String addressId = "";

    private AlwaysMarqueeTextView tipsText;
    private TextView addressNameText, addressInfoText, totalProductText, submitPriceText, noSpecialPriceText, notUsedCouponPromotionsText, promotionsText;
    private UbuntuTextView freightPriceText, afterFreightPriceText;
    private QMUIRoundButton submitButton;
    private LinearLayout agreementSelectLayout;
    private TextView agreementContractText;
    private RecyclerView orderProductList, availableProductList, unavailableProductList;
    private RelativeLayout freightLayout, afterFreightLayout, discountedPriceLayout, afterDiscountedPriceLayout, couponLayout, myCouponLayout;
    private ImageView arrowImage, myCouponArrowImage;
    /**
     * The "after" variants get the same server strings as their plain twins (expressFee,
     * totalDiscountAmount), so each amount can appear in whichever layout is visible.
     */
    TextView freightTitleText, freightDescText, discountedPriceText, couponMoneyText, totalPayCouponText, afterFreightTitleText, afterFreightDescText, afterDiscountedPriceText, couponText, afterOfferTotalPriceText;
    /**
     * discountProductAdapter backs availableProductList. nonDiscountProductAdapter is shared by
     * orderProductList and unavailableProductList, so one notify refreshes both lists.
     */
    private ShoppingCarProductAdapter discountProductAdapter, nonDiscountProductAdapter;
    private LinearLayout allProductLayout, useCouponLayout, cannotUseCouponsLayout, editAddressLayout, showAfterOfferLayout;
    private LoadingView loadingView;

    /**
     * Created once in initAdapters and handed to the adapters, which keep these exact references.
     * A reload therefore clears and refills these lists in place; it never swaps in new ones.
     */
    private List<CartItemDetailBean> discountProducts;
    private List<CartItemDetailBean> nonDiscountProducts;

    /**
     * Replaced on every quote. openAgreement does nothing while it is empty.
     */
    private String userAgreementUrl;
    /**
     * Starts as an empty bean so the address picker gets an object on first use. It is filled from
     * the quote's consignee, or replaced by the bean the picker returns.
     */
    private AddressBean addressBean = new AddressBean();
    /**
     * The amount from the latest quote. It is shown in the submit bar and sent as the pay amount
     * in placeOrder.
     */
    private String totalActualPay;
    /**
     * Reassigned each time the usable-coupon page is built. Row taps refresh the list through this
     * field, so it must point at the adapter of the sheet that is open.
     */
    SlimAdapter couponAdapter;
    /**
     * 0 means no coupon. A quote with available coupons sets it to defaultCouponId, and one
     * without sets it to 0. Usable-coupon row taps toggle it, and it is sent as a string, e.g. 0
     * becomes "0".
     */
    int selectedCouponId;

    /**
     * Set to "WECHAT", "ALI" or "ALI_PCREDIT" by the pay-way sheet just before placeOrder. It is
     * kept so a later retry pays through the same channel.
     */
    String payType;
    /**
     * Once placeOrder sets it, showPayWayDialog skips the sheet and goes straight to payment for
     * this order with the earlier payType.
     */
    String orderId;

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        endNetAssessData();
        tempCheckWithAddress("", "", "");
    }

    /**
     * Must run before initAdapters, which reads the RecyclerViews bound here. The activity is the
     * click listener for the six interactive views, and onClick dispatches on their ids.
     */
    private void initViews() {
        setTitle("确认订单");
        editAddressLayout = (LinearLayout) findViewById(R.id.llEditAddress);
        tipsText = (AlwaysMarqueeTextView) findViewById(R.id.tvTips);
        addressNameText = (TextView) findViewById(R.id.tvAddressName);
        addressInfoText = (TextView) findViewById(R.id.tvAddressInfo);
        allProductLayout = (LinearLayout) findViewById(R.id.llAllProduct);
        useCouponLayout = (LinearLayout) findViewById(R.id.llUseACoupon);
        cannotUseCouponsLayout = (LinearLayout) findViewById(R.id.llCannotUseCoupons);
        orderProductList = (RecyclerView) findViewById(R.id.rvOrderProduct);
        couponLayout = (RelativeLayout) findViewById(R.id.rlCoupon);
        myCouponLayout = (RelativeLayout) findViewById(R.id.rlMyCoupon);
        couponText = (TextView) findViewById(R.id.tvCoupon);
        arrowImage = (ImageView) findViewById(R.id.ivArrow);
        myCouponArrowImage = (ImageView) findViewById(R.id.ivMyCouponArrow);
        freightLayout = (RelativeLayout) findViewById(R.id.rlFreight);
        freightTitleText = (TextView) findViewById(R.id.tvFreightTitle);
        freightDescText = (TextView) findViewById(R.id.tvFreightDesc);
        freightPriceText = (UbuntuTextView) findViewById(R.id.tvFreightPrice);
        discountedPriceLayout = (RelativeLayout) findViewById(R.id.rlDiscountedPrice);
        discountedPriceText = (TextView) findViewById(R.id.tvDiscountedPrice);
        availableProductList = (RecyclerView) findViewById(R.id.rvAvailableOrderProduct);
        couponMoneyText = (TextView) findViewById(R.id.tvCouponMoney);
        totalPayCouponText = (TextView) findViewById(R.id.tvTotalPayCoupon);
        unavailableProductList = (RecyclerView) findViewById(R.id.rvUnavailableOrderProduct);
        showAfterOfferLayout = (LinearLayout) findViewById(R.id.llShowAfterOffer);
        afterOfferTotalPriceText = (TextView) findViewById(R.id.tvAfterTheOfferTotalPrice);
        afterFreightLayout = (RelativeLayout) findViewById(R.id.rlAfterFreight);
        afterFreightTitleText = (TextView) findViewById(R.id.tvAfterFreightTitle);
        afterFreightDescText = (TextView) findViewById(R.id.tvAfterFreightDesc);
        afterFreightPriceText = (UbuntuTextView) findViewById(R.id.tvAfterFreightPrice);
        afterDiscountedPriceLayout = (RelativeLayout) findViewById(R.id.rlAfterDiscountedPrice);
        afterDiscountedPriceText = (TextView) findViewById(R.id.tvAfterDiscountedPrice);
        agreementSelectLayout = (LinearLayout) findViewById(R.id.llAgreementSelect);
        agreementContractText = (TextView) findViewById(R.id.tvAgreementContract);
        noSpecialPriceText = (TextView) findViewById(R.id.tvNoSpecialPrice);
        notUsedCouponPromotionsText = (TextView) findViewById(R.id.tvNotUsedCouponPromotions);
        promotionsText = (TextView) findViewById(R.id.tvPromotions);
        totalProductText = (TextView) findViewById(R.id.tvTotalProduct);
        submitPriceText = (TextView) findViewById(R.id.tvSubmitPrice);
        submitButton = (QMUIRoundButton) findViewById(R.id.btnSubmit);
        loadingView = (LoadingView) findViewById(R.id.lvLoading);

        submitButton.setOnClickListener(this);
        agreementSelectLayout.setOnClickListener(this);
        agreementContractText.setOnClickListener(this);
        editAddressLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        myCouponLayout.setOnClickListener(this);
        // The agreement toggle starts selected, so submit passes the agreement check unless the
        // user taps to clear it.
        agreementSelectLayout.setSelected(true);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing has
        // to be turned back on in the next line.
        agreementContractText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementContractText.getPaint().setAntiAlias(true);

        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {//实现返回键监听
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @param couponId 优惠券id
     * @param useCoupon 是否使用优惠券，1为不使用优惠券
     */
    void tempCheckWithAddress(String couponId, String useCoupon, String addressId) {
        // Adds the activity's skuId and buyNewProduct to the three values passed in. Callers send
        // ("12", "", addr) to apply coupon 12, or ("0", "1", addr) when no coupon is chosen.
        loadDataShoppingCar( couponId, useCoupon,
                skuId, buyNewProduct,addressId);
    }

    private void loadDataShoppingCar( String couponId, String useCoupon,
                                     String skuId, String buyNewProduct,String addressId) {
        // The callback is the only place that writes the quote to the screen. Each section below
        // updates its own views from one field of the response.
        ApiRequest.getInstance().getCartOrderInfo(cartId, couponId, useCoupon, skuId, buyNewProduct, addressId, lifecycleDestroy(), new ResultCallback<ShoppingCartOrderBean>(mActivity) {
            @Override
            public void onNext(ShoppingCartOrderBean orderBean) {
                //空数据
                if (null == orderBean) {
                    // A null body leaves the whole screen as it was, with the product lists not
                    // cleared.
                    return;
                }
                userAgreementUrl = orderBean.userAgreementUrl;

                //优惠券详情
                discountProducts.clear();
                // Both lists are emptied before refilling so a reload does not duplicate items.
                // Each non-null path below notifies both adapters.
                nonDiscountProducts.clear();
                ShoppingCartOrderBean.CouponDetailBean couponDetail = orderBean.couponDetail;
                // Coupon rows are tappable and show arrows only here. In this branch the enabled
                // conditions are always true.
                if (null != couponDetail && couponDetail.couponNum > 0) {
                    couponText.setText(couponDetail.couponNum + "张可用");
                    couponMoneyText.setText(couponDetail.couponNum + "张可用");
                    // Every reload overwrites the user's pick with the quote's defaultCouponId,
                    // and the next coupon sheet marks that coupon as selected.
                    selectedCouponId = couponDetail.defaultCouponId;
                    couponText.setTextColor(getResources().getColor(R.color.text_black));
                    couponMoneyText.setTextColor(getResources().getColor(R.color.text_black));
                    arrowImage.setVisibility(View.VISIBLE);
                    myCouponArrowImage.setVisibility(View.VISIBLE);
                    couponLayout.setEnabled(couponDetail.couponNum > 0);
                    myCouponLayout.setEnabled(couponDetail.couponNum > 0);
                } else {
                    couponText.setText("无可用优惠券");
                    couponMoneyText.setText("无可用优惠券");
                    couponText.setTextColor(getResources().getColor(R.color.text_black_af));
                    couponMoneyText.setTextColor(getResources().getColor(R.color.text_black_af));
                    selectedCouponId = 0;
                    if (null != couponDetail) {
                        // With only unusable coupons, the rows stay enabled so the sheet can still
                        // list them; the arrows hide only when there are none of either kind.
                        if (couponDetail.unusableCouponNum <= 0) {
                            arrowImage.setVisibility(View.INVISIBLE);
                            myCouponArrowImage.setVisibility(View.INVISIBLE);
                        }
                        couponLayout.setEnabled(couponDetail.unusableCouponNum > 0);
                        myCouponLayout.setEnabled(couponDetail.unusableCouponNum > 0);
                    }
                }

                //折扣描述
                final ShoppingCartOrderBean.OrderDiscountBean orderDiscount = orderBean.orderDiscount;
                // When a discount is present, both promotion labels get a help icon and a click
                // that lists discountDesc in a dialog.
                if (null != orderDiscount) {
                    Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.question_link_gary);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set here to its minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    promotionsText.setCompoundDrawables(null, null, drawable, null);
                    notUsedCouponPromotionsText.setCompoundDrawables(null, null, drawable, null);
                    View.OnClickListener couponDiscountClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SpannableBuilder.Builder builder = SpannableBuilder.create("");
                            // Each description line is followed by a newline, e.g. ["A", "B"]
                            // gives "A\nB\n" as the dialog content.
                            for (String desc : orderDiscount.discountDesc) {
                                builder.append(desc).newline();
                            }
                            SpannableStringBuilder sbb = builder.build();
                            new MaterialDialog.Builder(mActivity).title(orderDiscount.discountTitle)
                                    .content(sbb)
                                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                                    .positiveText("我知道了")
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    };
                    promotionsText.setOnClickListener(couponDiscountClick);
                    notUsedCouponPromotionsText.setOnClickListener(couponDiscountClick);
                }
                //已用优惠券商品列表
                final ShoppingCartOrderBean.DiscountProductDetailBean discountProductDetail = orderBean.discountProductDetail;
                // This branch runs when the response carries a coupon-eligible section. It shows
                // the coupon and after-offer layouts and fills them from that section.
                if (null != discountProductDetail) {
                    List<CartItemDetailBean> discountProduct = discountProductDetail.cartItemDetail;
                    if (CommonUtils.isNotEmpty(discountProduct)) {
                        discountProducts.addAll(discountProduct);
                    }
                    useCouponLayout.setVisibility(View.VISIBLE);
                    showAfterOfferLayout.setVisibility(View.VISIBLE);

                    // This overwrites the "N张可用" text set above, so when this section exists the
                    // row shows the discount amount instead.
                    couponMoneyText.setText(discountProductDetail.couponDiscount);
                    totalPayCouponText.setText(discountProductDetail.totalActualPay);
                } else {
                    useCouponLayout.setVisibility(View.GONE);
                    showAfterOfferLayout.setVisibility(View.GONE);
                }
                // Notified on both branches, so clearing the list always reaches the screen even
                // when no new items were added.
                discountProductAdapter.notifyDataSetChanged();

                //不可用优惠券商品列表
                if (null != orderBean.nonDiscountProductDetail) {
                    List<CartItemDetailBean> noDiscountProduct = orderBean.nonDiscountProductDetail.cartItemDetail;
                    if (CommonUtils.isNotEmpty(noDiscountProduct)) {
                        nonDiscountProducts.addAll(noDiscountProduct);
                    }
                    //总商品支付金额
                    totalProductText.setText(orderBean.nonDiscountProductDetail.totalActualPay);
                    noSpecialPriceText.setText(orderBean.nonDiscountProductDetail.totalActualPay);
                    nonDiscountProductAdapter.notifyDataSetChanged();

                    //不可用券商品列表
                    if (null == discountProductDetail) {
                        allProductLayout.setVisibility(View.VISIBLE);
                        cannotUseCouponsLayout.setVisibility(View.GONE);
                    } else {
                        allProductLayout.setVisibility(View.GONE);
                        cannotUseCouponsLayout.setVisibility(View.VISIBLE);
                        showAfterOfferLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    nonDiscountProductAdapter.notifyDataSetChanged();
                    allProductLayout.setVisibility(View.GONE);
                    cannotUseCouponsLayout.setVisibility(View.GONE);
                    showAfterOfferLayout.setVisibility(View.VISIBLE);
                }


                //购物车通知
                ShoppingCartOrderBean.CartNoticeBean cartNotice = orderBean.cartNotice;
                // The marquee notice is hidden when there is no notice or its text is empty.
                if (null != cartNotice && !TextUtils.isEmpty(cartNotice.noticeText)) {
                    tipsText.setVisibility(View.VISIBLE);
                    tipsText.setText(cartNotice.noticeText);
                } else {
                    tipsText.setVisibility(View.GONE);
                }
                //地址信息
                ShoppingCartOrderBean.ConsigneeInfoBean consigneeInfo = orderBean.consigneeInfo;
                // A consignee is applied only if it has a userName; otherwise addressId and
                // addressBean keep their earlier values.
                if (null != consigneeInfo && !TextUtils.isEmpty(consigneeInfo.userName)) {
                    addressNameText.setText(consigneeInfo.userName + "  " + consigneeInfo.mobile);
                    addressInfoText.setText(consigneeInfo.address);
                    // The qualifier is needed because the enclosing method's addressId parameter
                    // shadows the field; without it this would assign the parameter and leave the
                    // field empty.
                    ShoppingCarOrderActivity.this.addressId = consigneeInfo.addressId;
                    addressBean.addrId = consigneeInfo.addressId;
                    addressBean.address = consigneeInfo.address;
                    addressBean.mobile = consigneeInfo.mobile;
                    addressBean.consignee = consigneeInfo.userName;
                }

                //优惠后价格
                afterOfferTotalPriceText.setText(orderBean.totalShouldPay);

                //快递费
                freightPriceText.setText(orderBean.expressFee);

                afterFreightPriceText.setText(orderBean.expressFee);

                //折扣金额
                discountedPriceText.setText(orderBean.totalDiscountAmount);

                afterDiscountedPriceText.setText(orderBean.totalDiscountAmount);

                //实际付款金额
                totalActualPay = orderBean.totalActualPay;
                submitPriceText.setText("¥" + totalActualPay);
                // Adopts the server's cartId only when none is known yet, e.g. in single-SKU mode,
                // so the coupon list and the order request use it from then on.
                if (TextUtils.isEmpty(cartId) && !TextUtils.isEmpty(orderBean.cartId))
                    cartId = orderBean.cartId;
            }

            @Override
            protected void onError(ResultException rex) {
                ToastUtils.showSlotToast(rex.getMsg());
            }
        });
    }

    /**
     * 优惠券使用情况
     *
     * @param orders 优惠券列表
     */
    void showCouponSheet(List<ShoppingCartCouponListBean.CouponDetailVOSBean> orders) {
        //可用和不可用优惠券列表
        ArrayList<ShoppingCartCouponListBean.CouponDetailVOSBean> instock = new ArrayList<>();
        // Example: statuses [3, 1, 3] put two coupons on the usable page and one on the unusable
        // page.
        for (ShoppingCartCouponListBean.CouponDetailVOSBean item : orders) {
            if (item.status == 3) {
                instock.add(item);
            }
        }
        // The entries removed are the same objects just collected, so orders keeps only the non-3
        // coupons.
        orders.removeAll(instock);

        final BottomSheetDialog couponSheet = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_shopping_car_coupon_bottom, null);
        couponSheet.setContentView(view);
        View confirmSelection = couponSheet.findViewById(R.id.btnConfirmSelection);
        // Confirming only dismisses the sheet; the dismiss listener below sends the reload.
        confirmSelection.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                couponSheet.dismiss();
            }
        });


        List<String> pageTitles = new ArrayList<>();
        List<View> pageViews = new ArrayList<>();
        // This list parallels pageViews, so index i refers to the same page in both, and
        // onPageSelected relies on that.
        final List<RecyclerView> couponViewList = new ArrayList<>();

        //可用优惠券
        if (CommonUtils.isNotEmpty(instock)) {
            View coupons = LayoutInflater.from(mActivity).inflate(R.layout.fm_coupon_instock, null);
            RecyclerView couponView = (RecyclerView) coupons.findViewById(R.id.rvShowCoupon);
            TextView tvEmpty = (TextView) coupons.findViewById(R.id.tvEmpty);
            tvEmpty.setVisibility(View.GONE);
            couponViewList.add(couponView);
            //底部分隔块
            instock.add(new ShoppingCartCouponListBean.CouponDetailVOSBean());
            // Stored in the field so that row taps inside the adapter can refresh this list.
            couponAdapter = createUsableCouponAdapter(instock);
            couponView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
            couponView.setAdapter(couponAdapter);
            pageViews.add(coupons);
            pageTitles.add("可用优惠券");
        }

        //不可用优惠券
        if (CommonUtils.isNotEmpty(orders)) {
            View coupons = LayoutInflater.from(mActivity).inflate(R.layout.fm_coupon_instock, null);
            RecyclerView couponView = (RecyclerView) coupons.findViewById(R.id.rvShowCoupon);
            TextView tvEmpty = (TextView) coupons.findViewById(R.id.tvEmpty);
            couponView.setNestedScrollingEnabled(false);
            couponView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
            tvEmpty.setVisibility(View.GONE);
            // Nested scrolling is on only when this unusable page is the first and only page; if a
            // usable page exists, it starts off.
            couponView.setNestedScrollingEnabled(couponViewList.size() > 0 ? false : true);
            // With no usable page there is nothing to select, so the confirm button is hidden and
            // the sheet is closed by other means.
            if (couponViewList.size() == 0) {
                confirmSelection.setVisibility(View.GONE);
            }
            couponViewList.add(couponView);
            //底部分隔块
            orders.add(new ShoppingCartCouponListBean.CouponDetailVOSBean());
            couponView.setAdapter(createUnusableCouponAdapter(orders));
            pageViews.add(coupons);
            pageTitles.add("不可用优惠券");
        }

        final ViewPager pager = (ViewPager) view.findViewById(R.id.vpCoupon);
        PagerSlidingTabStrip couponTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pstsCoupon);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, so it is applied only on those versions.
        if (Build.VERSION.SDK_INT >= 19) {
            if (couponSheet.getWindow() != null) {
                couponSheet.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // design_bottom_sheet is the material library's sheet container. Clearing its background
        // lets the inflated layout's own background show.
        View v = couponSheet.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (v != null) {
            v.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // Integer math runs left to right, e.g. a height of 2000 gives 2000 / 3 = 666, times 2 =
        // 1332 px.
        BottomSheetBehavior.from(couponSheet.getWindow().findViewById(R.id.design_bottom_sheet)).setPeekHeight(ResourceUtils.getScreenHeight() / 3 * 2);
        // The sheet is shown before setLayout, because BottomSheetDialog sets its window to full
        // size while it is being created; setting the size afterwards keeps these values.
        couponSheet.show();
        couponSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getScreenHeight() / 3 * 2);
        couponSheet.getWindow().setGravity(Gravity.BOTTOM);
        // The adapter reuses the page views built above; no new views are inflated per page.
        pager.setAdapter(new CouponPagerAdapter(pageViews, pageTitles));

        couponTabStrip.setViewPager(pager);
        // With a single tab the indicator uses full_white, and with two tabs it uses main_primary.
        couponTabStrip.setIndicatorColor(getResources().getColor(pageTitles.size() < 2 ? R.color.full_white : R.color.main_primary));
        couponTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the page in view keeps nested scrolling, so a drag inside the sheet moves
                // that page's list.
                for (int i = 0; i < pageViews.size(); i++) {
                    RecyclerView recyclerView = couponViewList.get(i);
                    if (i == position) {
                        recyclerView.setNestedScrollingEnabled(true);
                    } else {
                        recyclerView.setNestedScrollingEnabled(false);
                    }
                }
                // With both pages, position 1 is the unusable tab, and the confirm button is
                // hidden there.
                confirmSelection.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Called after the pager and listener are set so the strip draws its tabs from the pager's
        // titles.
        couponTabStrip.notifyDataSetChanged();
        couponSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on any dismissal, whether by confirm, back or an outside tap. Example: id 0
                // sends ("0", "1", addressId), and id 25 sends ("25", "", addressId).
                tempCheckWithAddress("" + selectedCouponId, selectedCouponId == 0 ? "1" : "", addressId);
            }
        });
    }

    //可用优惠券列表
    private SlimAdapter createUsableCouponAdapter(final List<ShoppingCartCouponListBean.CouponDetailVOSBean> coupons) {
        return SlimAdapter.create()
                .register(R.layout.list_coupon_red_item, new SlimInjector<ShoppingCartCouponListBean.CouponDetailVOSBean>() {

                    @Override
                    public void onInject(ShoppingCartCouponListBean.CouponDetailVOSBean data, IViewInjector injector) {
                        View blank = injector.findViewById(R.id.Unaccalimed);
                        View selected = injector.findViewById(R.id.AlreadyReceived);

                        final UbuntuTextView tvCouponType = (UbuntuTextView) injector.findViewById(R.id.tvCouponType);
                        final UbuntuTextView tvValue = (UbuntuTextView) injector.findViewById(R.id.tvValue);
                        final TextView tvThresholdContent = (TextView) injector.findViewById(R.id.tvThresholdContent);
                        final TextView tvCouponTitle = (TextView) injector.findViewById(R.id.tvCouponTitle);
                        final TextView tvValidityDesc = (TextView) injector.findViewById(R.id.tvValidityDesc);
                        final TextView tvValidityDate = (TextView) injector.findViewById(R.id.tvValidityDate);
                        final TextView tvDiscount = (TextView) injector.findViewById(R.id.tvDiscount);
                        final RelativeLayout rlCouponSelect = (RelativeLayout) injector.findViewById(R.id.rlCouponSelect);
                        final ImageView ivProductSelect = (ImageView) injector.findViewById(R.id.ivProductSelect);
                        // Position is found with indexOf, so the trailing blank bean from
                        // showCouponSheet is the row that shows only the blank view.
                        if (coupons.indexOf(data)==coupons.size()-1) {
                            blank.setVisibility(View.VISIBLE);
                        } else {
                            blank.setVisibility(View.GONE);
                            String showValue;
                            // Type 2 values are multiplied by ten for display, e.g. "0.85" gives
                            // 8.5 and "0.8" gives "8.0"; other types go through priceFormat.
                            if (data.couponType == 2) {
                                tvDiscount.setVisibility(View.VISIBLE);
                                tvCouponType.setVisibility(View.GONE);
                                showValue = String.valueOf(BigDecimal.valueOf(Double.valueOf(data.value)).movePointRight(1).doubleValue());
                            } else {
                                tvDiscount.setVisibility(View.GONE);
                                tvCouponType.setVisibility(View.VISIBLE);
                                showValue = priceFormat.format(NumberUtils.parseDoubleOrDefault(data.value));
                            }
                            tvValue.setText(showValue);
                            tvCouponTitle.setText(data.couponTitle);
                            tvValidityDesc.setText(data.desc);
                            tvValidityDate.setText(data.validityContent);
                            tvThresholdContent.setText(data.thresholdContent);

                            // isSelected is recomputed from selectedCouponId on every bind, so at
                            // most the one coupon with that id shows as selected.
                            if (data.couponId==selectedCouponId) {
                                data.isSelected = true;
                            } else {
                                data.isSelected = false;
                            }
                            rlCouponSelect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap on an unselected row makes it the choice; a tap on the
                                    // selected row sets the id back to 0. Example: 5 is selected
                                    // and coupon 7 is tapped, so the id becomes 7 and the refresh
                                    // clears row 5.
                                    data.isSelected = !data.isSelected;
                                    selectedCouponId = data.isSelected?data.couponId:0;
                                    couponAdapter.notifyDataSetChanged();
                                }
                            });
                            rlCouponSelect.setSelected(data.isSelected);
                        }
                    }
                }).updateData(coupons);
    }

    //不可用优惠券列表
    private SlimAdapter createUnusableCouponAdapter(final List<ShoppingCartCouponListBean.CouponDetailVOSBean> coupons) {
        return SlimAdapter.create().register(R.layout.list_coupon_gary_item, new SlimInjector<ShoppingCartCouponListBean.CouponDetailVOSBean>() {
                    @Override
                    public void onInject(ShoppingCartCouponListBean.CouponDetailVOSBean data, IViewInjector injector) {
                        View blank = injector.findViewById(R.id.Unaccalimed);
                        View selected = injector.findViewById(R.id.AlreadyReceived);

                        final UbuntuTextView tvCouponType = (UbuntuTextView) injector.findViewById(R.id.tvCouponType);
                        final UbuntuTextView tvValue = (UbuntuTextView) injector.findViewById(R.id.tvValue);
                        final TextView tvThresholdContent = (TextView) injector.findViewById(R.id.tvThresholdContent);
                        final TextView tvDiscount = (TextView) injector.findViewById(R.id.tvDiscount);
                        final TextView tvCouponTitle = (TextView) injector.findViewById(R.id.tvCouponTitle);
                        final TextView tvValidityDesc = (TextView) injector.findViewById(R.id.tvValidityDesc);
                        final TextView tvValidityDate = (TextView) injector.findViewById(R.id.tvValidityDate);
                        final TextView tvNotUseDesc = (TextView) injector.findViewById(R.id.tvNotUseDesc);
                        if (coupons.indexOf(data) == coupons.size() - 1) {
                            blank.setVisibility(View.VISIBLE);
                        } else {
                            blank.setVisibility(View.GONE);
                            String showValue;
                            if (data.couponType == 2) {
                                tvDiscount.setVisibility(View.VISIBLE);
                                tvCouponType.setVisibility(View.GONE);
                                showValue = String.valueOf(BigDecimal.valueOf(Double.valueOf(data.value)).movePointRight(1).doubleValue());
                            } else {
                                tvDiscount.setVisibility(View.GONE);
                                tvCouponType.setVisibility(View.VISIBLE);
                                showValue = priceFormat.format(NumberUtils.parseDoubleOrDefault(data.value));
                            }
                            tvValue.setText(showValue);
                            tvCouponTitle.setText(data.couponTitle);
                            tvValidityDesc.setText(data.desc);
                            tvValidityDate.setText(data.validityContent);
                            tvThresholdContent.setText(data.thresholdContent);
                            // When notUseDesc is empty, the text view is not touched.
                            if (!TextUtils.isEmpty(data.notUseDesc)) {
                                // Descriptions longer than six characters get a line break after
                                // the fifth, e.g. "ABCDEFGH" becomes "ABCDE\nFGH". The result is
                                // only shown, and the bean keeps its original text.
                                String notUseDesc = data.notUseDesc;
                                if (notUseDesc.length() > 6) {
                                    StringBuilder notUseDescStringBuilder = new StringBuilder(notUseDesc);
                                    notUseDescStringBuilder.insert(5, "\n");
                                    notUseDesc = notUseDescStringBuilder.toString();
                                }
                                tvNotUseDesc.setText(notUseDesc);
                            }
                        }
                    }
                }).updateData(coupons);
    }

    /**
     * 获取优惠券列表
     */
    private void requestCoupons() {
        ApiRequest.getInstance().getCartCouponList(
                cartId,
                "CART_ORDER",
                lifecycleDestroy(),
                new ResultCallback<ShoppingCartCouponListBean>(mActivity) {
                    @Override
                    public void onNext(ShoppingCartCouponListBean couponList) {
                        if (couponList == null || !CommonUtils.isNotEmpty(couponList.couponDetailVOS)) {
                            return;
                        } else {
                            showCouponSheet(couponList.couponDetailVOS);
                        }
                    }

                    @Override
                    protected void onError(ResultException rex) {
                        ToastUtils.showSlotToast(rex.getMsg());
                    }
                });
    }

    /**
     * 打开协议链接
     */
    private void openAgreement() {
        // Without an agreement link from the quote, tapping the contract text does nothing.
        if (!TextUtils.isEmpty(userAgreementUrl))
            ActivityNavigator.openWebPage(mActivity, userAgreementUrl);
    }

    /**
     * 立即购买
     */
    private void submitOrder() {
        // The only path from the submit button to the pay-way sheet.
        showPayWayDialog();
    }

    /**
     * 实际下单请求
     */
    void placeOrder() {
        // The order event is posted before the request is sent, so it fires even when the request
        // fails.
        EventBus.getDefault().post(new ShoppingCartOrderEvent());
        ApiRequest.getInstance().submitSaleOrder(
                "SALE_ORDER",
                 cartId,
                 orderPath,
                 addressId,
                 "" + selectedCouponId,
                 totalActualPay,
                 "",
                 lifecycleDestroy(),
                 new ResultCallback<ShoppingCartPlaceOrder>(mActivity) {
             @Override
             public void onNext(ShoppingCartPlaceOrder placeOrder) {
                 if (placeOrder == null) {
                     return;
                 }
                 ShoppingCartPlaceOrder.PlaceOrderNoticeBean notice = placeOrder.placeOrderNotice;
                 // Stored before any branch so that a retry through showPayWayDialog reuses this
                 // order.
                 orderId = placeOrder.oid;
                 // A zero-pay order with an id counts as bought: a toast appears and the screen
                 // goes to the order list with no payment step.
                 if (placeOrder.zeroPay && !TextUtils.isEmpty(orderId)) {
                     ToastUtils.showSlotToast("购买成功!");
                     exitToOrderList();
                     return;
                 }

                 // With no notice, or with an "ORDER_DISCOUNT" notice, payment starts at once
                 // using the chosen payType.
                 if (null == notice || "ORDER_DISCOUNT".equals(notice.noticeType)) {
                     requestPayment(orderId, payType);
                     return;
                 }

                 SpannableBuilder.Builder builder = null;

                 // For each lock failure, the failTitle is written on one line, then each
                 // stockName on its own line, then a blank line, e.g. title "T" with names ["a",
                 // "b"] gives "T\na\nb\n\n".
                 List<ShoppingCartPlaceOrder.PlaceOrderNoticeBean.LockFailstockBean> lockFailstock = notice.lockFailstock;
                 if (CommonUtils.isNotEmpty(lockFailstock)) {
                     builder = SpannableBuilder.create("");
                     for (ShoppingCartPlaceOrder.PlaceOrderNoticeBean.LockFailstockBean item : lockFailstock) {
                         builder.append(item.failTitle).foregroundColor(getResources().getColor(R.color.text_deep)).newline();
                         if (CommonUtils.isNotEmpty(item.stockName)) {
                             for (String s : item.stockName) {
                                 builder.append(s).foregroundColor(getResources().getColor(R.color.text_black_af)).newline();
                             }
                             builder.newline();
                         }
                     }
                 }
                 String errMsg = builder != null ? builder.build().toString() : "";
                 //展示下单失败结果
                 String msg = TextUtils.isEmpty(notice.noticeText) ? errMsg : notice.noticeText;
                 new MaterialDialog.Builder(mActivity)
                         .title(notice.noticeTitle)
                         .titleColor(getResources().getColor(R.color.text_black))
                         .contentColor(getResources().getColor(R.color.text_gray))
                         .content(msg + "")
                         .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                         .positiveText("我知道了")
                         .callback(new MaterialDialog.ButtonCallback() {
                             @Override
                             public void onPositive(MaterialDialog dialog) {
                                 dialog.dismiss();
                                 // Without an order id the screen closes. With one, closing the
                                 // dialog continues to payment for that order.
                                 if (TextUtils.isEmpty(orderId)) {
                                     finish();
                                 } else {
                                     requestPayment(orderId, payType);
                                 }
                             }
                         }).build().show();
             }

             @Override
             protected void onError(ResultException rex) {
                 ToastUtils.showSlotToast(rex.getMsg());
                 // Code 107 also closes the screen. Any other error leaves it open so the user can
                 // submit again.
                 if (rex.getCode() == 107) {
                     finish();
                 }
             }
         });
    }


    /**
     * 选择支付方式
     */
    private void showPayWayDialog() {
        // Once an order exists, the sheet is skipped and the same order is paid with the payType
        // stored earlier.
        if (!TextUtils.isEmpty(orderId)) {
            requestPayment(orderId, payType);
            return;
        }
        final RelativeLayout rlCouponSelectWX, rlCouponSelect, rlCouponSelectHuaBei;
        final BottomSheetDialog couponSheet = new BottomSheetDialog(mActivity);
        couponSheet.setContentView(R.layout.ll_select_pay_way_bottom_for_shopping_cart);
        if (Build.VERSION.SDK_INT >= 19) {
            if (couponSheet.getWindow() != null) {
                couponSheet.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        View v = couponSheet.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (v != null) {
            v.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        BottomSheetBehavior.from(couponSheet.getWindow().findViewById(R.id.design_bottom_sheet)).setPeekHeight(ResourceUtils.getScreenHeight() / 3 * 2);
        couponSheet.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                couponSheet.dismiss();
            }
        });
        rlCouponSelectWX = (RelativeLayout) couponSheet.findViewById(R.id.rlCouponSelectWX);
        final View llWeChatPay = couponSheet.findViewById(R.id.llWeChatPay);
        rlCouponSelect = (RelativeLayout) couponSheet.findViewById(R.id.rlCouponSelect);
        rlCouponSelectHuaBei = (RelativeLayout) couponSheet.findViewById(R.id.rlCouponSelectHuaBei);
        final TextView tvMoreWays = (TextView) couponSheet.findViewById(R.id.tvMoreWays);
        // The link hides itself and reveals the llWeChatPay row.
        tvMoreWays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMoreWays.setVisibility(View.INVISIBLE);
                llWeChatPay.setVisibility(View.VISIBLE);
            }
        });
        // The row mapped to "ALI" starts selected, so paying at once uses that channel.
        rlCouponSelect.setSelected(true);
        // Each tap clears the other two rows and toggles this one, so tapping the selected row can
        // leave nothing selected.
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
            public void onClick(View view) {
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
        couponSheet.findViewById(R.id.btnToPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mapping: rlCouponSelectWX gives "WECHAT", rlCouponSelect gives "ALI",
                // rlCouponSelectHuaBei gives "ALI_PCREDIT". With none selected, a toast asks the
                // user to choose.
                if (!rlCouponSelect.isSelected() && !rlCouponSelectWX.isSelected()) {
                    if (!rlCouponSelectHuaBei.isSelected()) {
                        ToastUtils.showSlotToast("请选择付款方式!");
                        return;
                    }
                    payType = "ALI_PCREDIT";
                } else {
                    payType = rlCouponSelectWX.isSelected() ? "WECHAT" : "ALI";
                }
                // payType is assigned above before placeOrder runs, because the order callback
                // passes it to requestPayment.
                placeOrder();
                couponSheet.dismiss();
            }
        });
        couponSheet.show();
    }

    /**
     * Kept in a field so onDestroy can drop it. errCode 3 and 2 get different toasts, other codes
     * get none, and every non-success path ends in exitAfterPayFailure.
     */
    private AlipayManager.PayCallback payCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            exitToOrderList();
        }

        @Override
        public void onFailure(int errCode) {
            if (errCode == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            } else if (errCode == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
            exitAfterPayFailure();
        }

        @Override
        public void onPending() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wait));
            exitAfterPayFailure();
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            exitAfterPayFailure();
        }
    };
    /**
     * Same shape as payCallback: errCode 1 and 3 get toasts, other codes get none, and failure or
     * cancel ends in exitAfterPayFailure.
     */
    private WeChatPay.PayCallback wxPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            exitToOrderList();
        }

        @Override
        public void onFailure(int errCode) {
            if (errCode == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (errCode == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
            exitAfterPayFailure();
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            exitAfterPayFailure();
        }
    };

    /**
     * 用在购买页面下单失败时退出
     */
    void exitAfterPayFailure() {
        // Opens the buy history with 48, where exitToOrderList uses 49, then closes this screen.
        ActivityNavigator.openBuyHistory(mActivity, 48);
        finish();
    }

    void requestPayment(String orderId, String payType) {
        // The cart event is posted before the pay-info request, whatever its result.
        EventBus.getDefault().post(new ShoppingCartEvent());
        ApiRequest.getInstance().getCartPayInfo(payType, orderId, lifecycleDestroy(), new ResultCallback<JSONObject>(mActivity) {
            @Override
            public void onNext(JSONObject pay) {
                // Code 100 starts the channel named by payType, code 110 goes to the order list,
                // and any other code does nothing.
                int code = pay.optInt("code");
                if (code == 100) {
                    if ("WECHAT".equals(payType)) {
                        // For "WECHAT", data.paymentInfo is a JSON object; it is turned back into
                        // a string and parsed with the shared gson into a WXPayBean.
                        String payInfo = pay.optJSONObject("data").optJSONObject("paymentInfo").toString();
                        WXPayBean wxPayBean = ApiClient.gson.fromJson(payInfo, WXPayBean.class);
                        payWithWeChat(wxPayBean);
                    } else if ("ALI".equals(payType) || "ALI_PCREDIT".equals(payType)) {
                        // For both "ALI" types, paymentInfo is read as a string and passed on
                        // unchanged.
                        String strdata = pay.optJSONObject("data").optString("paymentInfo");
                        payWithAli(strdata);
                    }
                } else if (code == 110) {
                    exitToOrderList();
                }
            }

            @Override
            protected void onError(ResultException rex) {
                ToastUtils.showSlotToast(rex.getMsg());
                // A failed pay-info request sends the user to the buy history and closes this
                // screen.
                exitAfterPayFailure();
            }
        });
    }

    void payWithWeChat(WXPayBean pay) {
        WeChatPay.getInstance().pay(pay, wxPayCallback);
    }

    void payWithAli(String pay) {
        AlipayManager.getInstance().pay2(mActivity, pay, payCallback);
    }


    //打开购买记录后退出
    void exitToOrderList() {
        // Exit used after success, zero-pay or code 110: opens the buy history with 49 and
        // finishes.
        ActivityNavigator.openBuyHistory(mActivity, 49);
        finish();
    }

    /**
     * Must run after initViews and before the first quote, because the quote callback clears these
     * lists and notifies these adapters.
     */
    private void initAdapters() {
        discountProducts = new ArrayList<CartItemDetailBean>();
        nonDiscountProducts = new ArrayList<CartItemDetailBean>();
        discountProductAdapter = new ShoppingCarProductAdapter(mActivity, discountProducts);
        nonDiscountProductAdapter = new ShoppingCarProductAdapter(mActivity, nonDiscountProducts);
        orderProductList.setNestedScrollingEnabled(false);
        availableProductList.setNestedScrollingEnabled(false);
        unavailableProductList.setNestedScrollingEnabled(false);
        orderProductList.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        availableProductList.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        unavailableProductList.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        orderProductList.setAdapter(nonDiscountProductAdapter);
        availableProductList.setAdapter(discountProductAdapter);
        // The unavailable list and the combined order list share nonDiscountProductAdapter, so
        // both always show the same items.
        unavailableProductList.setAdapter(nonDiscountProductAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so the current address stays.
        if (resultCode != RESULT_OK)//相应失败时的操作
            return;
        switch (requestCode) {
            // 1797 is the request code onClick passes to openSelectAddress.
            case 1797: // 选择收货地址
                addressBean = (AddressBean) data.getSerializableExtra("address");
                if (addressBean != null) {
                    addressNameText.setText(addressBean.consignee + "  " + addressBean.mobile);
                    StringBuffer address = new StringBuffer();
                    // Joins province, city and country with single spaces, then adds two spaces
                    // and the street, e.g. "P C D  Street 1".
                    address.append(addressBean.province).append(" ").append(addressBean.city).append(" ").append(addressBean.country);
                    // The address line is replaced only when the returned bean has a non-empty
                    // address.
                    if (address.length() > 0 && !TextUtils.isEmpty(addressBean.address)) {
                        CharSequence addressStr = address.toString().trim() + "  " + addressBean.address.trim();
                        addressInfoText.setText(addressStr);
                    }
                    addressId = addressBean.addrId;
                    // Requests the quote again for the new address and keeps the current coupon
                    // choice, sending the "1" flag when none is chosen.
                    tempCheckWithAddress(""+selectedCouponId, selectedCouponId == 0 ? "1" : "", addressId);
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Both coupon rows open the same coupon request. Submit checks the address first and then
        // the agreement toggle before the pay-way sheet.
        switch (v.getId()) {
            case R.id.rlCoupon:
            case R.id.rlMyCoupon:
                requestCoupons();
                break;
            case R.id.llEditAddress:
                ActivityNavigator.openSelectAddress(mActivity, addressBean, 1797);
                break;
            case R.id.btnSubmit:
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showSlotToast("请选择收货地址!");
                } else {
                    if (!agreementSelectLayout.isSelected()) {
                        new MaterialDialog.Builder(mActivity).title("提醒")
                                .titleColor(getResources().getColor(R.color.text_black))
                                .contentColor(getResources().getColor(R.color.text_gray))
                                .content("须同意《示例商城购买协议》才可以下单购买哦～")
                                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                                .positiveText("我知道了")
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).build().show();
                    } else {
                        submitOrder();
                    }
                }
                break;
            case R.id.llAgreementSelect:
                agreementSelectLayout.setSelected(!agreementSelectLayout.isSelected());
                break;
            case R.id.tvAgreementContract:
                openAgreement();
                break;
        }
    }

    /**
     * Pages are built ahead of time in showCouponSheet. instantiateItem attaches an existing view
     * and destroyItem detaches it, so views are reused and never recreated.
     */
    class CouponPagerAdapter extends PagerAdapter {
        private List<View> pageViews;
        private List<String> pageTitles;

        public CouponPagerAdapter(List<View> views, List<String> titles) {
            this.pageViews = views;
            this.pageTitles = titles;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public int getCount() {
            return pageViews.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the view itself, so identity comparison is enough.
            return view == object;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shoppingcarorder);
        cartId = getIntent().getStringExtra("cartIdList");
        orderPath = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(cartId)) {
            skuId = getIntent().getStringExtra("skuID");
            if (TextUtils.isEmpty(skuId)) {
                finish();
                return;
            }
            // Example: an extra of true sends "1" with the quote, and false or a missing extra
            // sends "0".
            buyNewProduct = getIntent().getBooleanExtra("buyNewProduct", false) ? "1" : "0";
        }
        initViews();
        initAdapters();
        // The first quote is requested only after views and adapters exist, because its callback
        // writes to both.
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 67);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, WeChatPay is told to clear its callback and both callback
        // fields are set to null.
        super.onDestroy();
        WeChatPay.getInstance().clearCallback();
        payCallback = null;
        wxPayCallback = null;
    }
}
