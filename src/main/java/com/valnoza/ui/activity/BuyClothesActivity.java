/*
 * Runs a checkout screen for buying one clothing item, identified by a product id, a sku id or an
 * order oid taken from the launching intent. Each resume loads the user's address list and then
 * the sale info, and refreshDiscountList and bindProductInfo turn that into prices, the coupon or
 * point-exchange row, the address card and the pay buttons. The fields payPrice, zeroPay,
 * pointChecked, selectedCoupon and couponChanged carry that state from the price calculation to
 * the click handlers. A pay tap checks the agreement, whether the item can be bought and the
 * region, then submitOrder sends the order and passes the returned payment data to the WeChat or
 * Alipay pay wrapper. A success result opens the success screen, posts an event and finishes with
 * RESULT_OK, and picker results return through onActivityResult and take effect on the next
 * resume's reload.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.adapter.ClothesDiscountAdapter;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.ClothesDiscountBean;
import com.valnoza.ui.bean.ClothesInfoBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.PayWayBean;
import com.valnoza.ui.bean.PointInfoBean;
import com.valnoza.ui.bean.SaleProductBean;
import com.valnoza.ui.bean.SaleProductTagBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.KeyValueHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.QMUIRoundLinearLayout;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;
import com.valnoza.widget.span.CurrencySymbolSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScreenAutoTracker so analytics tracking reads getScreenUrl and getTrackProperties,
 * and handles its own clicks through the single onClick switch below.
 */
public class BuyClothesActivity extends BaseActivity implements View.OnClickListener, ScreenAutoTracker {

    private ImageView productImage;
    private TextView productNameView;
    private TextView sizeView;
    private TextView refundDescView;
    private QMUIRoundButton confirmButton;
    private QMUIRoundButton zeroPayButton;
    private QMUIRoundButton addAddressButton;
    private LinearLayout buyTipLayout;
    private TextView buyTipView;
    private TextView priceView;
    private TextView realPriceView;
    private TextView couponView;
    private ImageView couponArrowImage;
    private ImageView couponCountImage;
    /**
     * Reset to false on every sale-info load and every bind of the point-exchange row, so a reload
     * always shows the undiscounted price. While true, submitOrder sends the point item id and
     * omits the coupon id.
     */
    boolean pointChecked; // 是否使用积分兑换
    private ImageView pointCheckImage;
    private ListView discountListView;
    private TextView payAgreementView;
    private LinearLayout payAgreementLayout;
    private TextView provinceView;
    private TextView cityView;
    private TextView addressView;
    private TextView salePriceView;
    private TextView marketPriceView;
    private TextView freightTitleView;
    private TextView freightDescView;
    private TextView freightPriceView;
    private TextView consigneeNameView;
    private TextView mobileView;
    private RelativeLayout couponLayout;

    private RelativeLayout freightLayout;

    private TextView pointTextView;
    private TextView pointTotalView;
    private TextView pointItemView;
    private TextView pointDescView;

    LinearLayout addressLayout;
    LinearLayout addAddressLayout;
    private LinearLayout addressInfoLayout;
    private LinearLayout couponExchangeLayout;
    private LinearLayout pointInfoExchangeLayout;

    private TextView deductionTextView;
    private TextView deductionFeeView;
    private TextView deductionTitleView;
    private LinearLayout deductionFeeLayout;

    private RecyclerView saleTagsRecyclerView;

    private TextView pointTagView;
    private TextView pointCountView;
    private TextView pointTag1View;
    private TextView pointCouponCountView;
    private ImageView saleProductBannerView;
    private LinearLayout marketPriceLayout;
    private QMUIRoundLinearLayout normalPayContainer;

    private ClothesDiscountAdapter discountAdapter;
    private List<CouponBean> couponList;
    private List<PayWayBean> payWayList;
    private List<ClothesDiscountBean> discountList;

    /**
     * Null until the first sale-info response arrives, which is why onPayClicked and the coupon
     * click check it before use.
     */
    ClothesInfoBean clothesInfo;
    PointInfoBean pointInfo;
    /**
     * Kept across reloads by matching addrId in getDefaultData, and its cityRgn is sent with the
     * sale-info request and compared with the app region before paying.
     */
    AddressBean address;
    /**
     * productId is used when fromType is 1, and skuId for every other mode, including the oid mode
     * where readIntentExtras never assigns skuId.
     */
    private int productId;
    private int skuId;
    private int fromType;
    /**
     * Read only by the city-confirm dialog, where the values 3 and 4 skip opening the main tab.
     */
    int fromWhere;
    /**
     * When true, the screen uses originalPrice and the newProductDiscount list, always requires an
     * address and sends "1" to the server.
     */
    boolean buyNewProduct;
    /**
     * Defaults to the server's first coupon when that coupon has status 3, unless the user has
     * already picked one.
     */
    CouponBean selectedCoupon;
    /**
     * Recomputed from zero in each bindProductInfo call and left holding the final price after any
     * coupon, clamped at 0. The point toggle reads it as its base price.
     */
    private double payPrice;
    private String purchaseNotice;
    /**
     * Link target of the agreement text, assigned on each load and read only when the link is
     * tapped.
     */
    String policyUrl;
    /**
     * Becomes true once the coupon picker returns a result and never goes back to false. After
     * that, the server's default coupon no longer replaces the user's choice and the
     * point-exchange row is never shown.
     */
    boolean couponChanged;
    private String path;
    /**
     * A non-empty value switches pricing to the deduction path (see isOidOrder) and is passed
     * through to every request.
     */
    private String orderOid;
    /**
     * Parsed from the sale info, and a value of 0 or less turns on the region check before paying.
     */
    private int specifiedStock;

    /**
     * Calling finish() only schedules the close and does not return, so the remaining extras are
     * still read even when the id is missing or fromType is unknown.
     */
    private void readIntentExtras() {
        fromType = getIntent().getIntExtra("fromtype", -1);
        // Mode 1 needs the "detailId" extra, mode 2 needs "skuid", and mode 3 needs a non-empty
        // "oid". Any other fromType closes the screen.
        if (fromType == 1) {
            productId = getIntent().getIntExtra("detailId", -1);
            if (productId == -1) {
                this.finish();
            }
        } else if (fromType == 2) {
            skuId = getIntent().getIntExtra("skuid", -1);
            if (skuId == -1) {
                this.finish();
            }
        } else if (fromType == 3){
            orderOid = getIntent().getStringExtra("oid");
            if(TextUtils.isEmpty(orderOid)){
                this.finish();
            }
        } else {
            this.finish();
        }
        fromWhere = getIntent().getIntExtra("fromwhere", -1);
        buyNewProduct = getIntent().getBooleanExtra("buyNewProduct", false);
        path = getIntent().getStringExtra("path");
    }

    /**
     * Binds every view and click listener, and must run after setContentView because each
     * findViewById depends on the inflated layout.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_buyclothes));
        setTopBarDividerVisibility(View.GONE);
        productImage = findViewById(R.id.ivDress);
        productNameView = findViewById(R.id.tvProductName);
        sizeView = findViewById(R.id.tvSize);
        couponView = findViewById(R.id.tvCoupon);
        couponLayout = findViewById(R.id.rlCoupon);
        confirmButton = findViewById(R.id.btnConfirm);
        buyTipLayout = findViewById(R.id.llBuyTip);
        normalPayContainer = findViewById(R.id.llNormalPayCoontainer);
        zeroPayButton = findViewById(R.id.btnZeroPay);
        priceView = findViewById(R.id.tvPrice);
        couponArrowImage = findViewById(R.id.ivArrow);
        realPriceView = findViewById(R.id.tvRealPrice);
        discountListView = findViewById(R.id.lvDiscount);
        payAgreementView = findViewById(R.id.tvPayAgreement);
        payAgreementLayout = findViewById(R.id.llPayAgreement);
        addressLayout = findViewById(R.id.llAddress);
        addressInfoLayout = findViewById(R.id.llAddressInfo);
        addAddressLayout = findViewById(R.id.rlAddAddress);
        deductionTextView = findViewById(R.id.tvDeductionText);
        deductionFeeView = findViewById(R.id.tvDeductionFee);
        deductionTitleView = findViewById(R.id.tvDeductionTitle);
        deductionFeeLayout = findViewById(R.id.llDeductionFee);
        provinceView = findViewById(R.id.tvProvince);
        cityView = findViewById(R.id.tvCity);
        addAddressButton = findViewById(R.id.btnAddAddress);
        addressView = findViewById(R.id.tvAddress);
        consigneeNameView = findViewById(R.id.tvName);
        mobileView = findViewById(R.id.tvMobile);
        salePriceView = findViewById(R.id.tvSalePrice);
        marketPriceView = findViewById(R.id.tvDiscountPrice);
        buyTipView = findViewById(R.id.tvBuyTip);
        couponExchangeLayout = findViewById(R.id.llCouponExchange);
        pointInfoExchangeLayout = findViewById(R.id.llPointInfoExchangeItem);
        pointCheckImage = findViewById(R.id.ivPointInfo);
        pointTextView = findViewById(R.id.tvPointInfoPointText);
        pointTotalView = findViewById(R.id.tvPointInfoTotalPointText);
        pointItemView = findViewById(R.id.tvPointInfoItemText);
        pointTagView = findViewById(R.id.tvPointInfoTag);
        pointTag1View = findViewById(R.id.tvPointInfoTag1);
        pointCountView = findViewById(R.id.tvPointInfoCount);
        pointDescView = findViewById(R.id.tvPointInfoDesc);
        pointCouponCountView = findViewById(R.id.tvPointInfoCouponCount);
        couponCountImage = findViewById(R.id.ivPointInfoCouponCount);
        refundDescView = findViewById(R.id.tvRefundDesc);
        saleProductBannerView = findViewById(R.id.ivSaleProductBanner);
        saleTagsRecyclerView = findViewById(R.id.rvSaleProductTags);
        // Sale tags scroll in a single horizontal row.
        saleTagsRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        freightTitleView = findViewById(R.id.tvFreightTitle);
        freightDescView = findViewById(R.id.tvFreightDesc);
        freightPriceView = findViewById(R.id.tvFreightPrice);
        freightLayout = findViewById(R.id.rlFreight);
        marketPriceLayout = findViewById(R.id.llMarketPrice);
        // Called after payAgreementView and payAgreementLayout are bound, because initAgreement
        // uses both.
        initAgreement();
        couponLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        zeroPayButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        couponCountImage.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the agreement line, in which the second section is underlined and opens policyUrl.
     * The URL is read at tap time, so a later load still updates the link target. Pay taps are
     * refused unless payAgreementLayout is selected.
     */
    private void initAgreement() {
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        payAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
        payAgreementView.setText(SpannableBuilder
                .create(ResourceUtils.getString(R.string.yies_buyclothes_instruction_section1))
                .append(ResourceUtils.getString(R.string.yies_buyclothes_instruction_section2)).underline()
                .clickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        NoticeJumpHelper.jump(mActivity, policyUrl);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Replaces the default link colour that super.updateDrawState set with the
                        // border_four colour.
                        ds.setColor(ResourceUtils.getColor(R.color.border_four));
                    }
                })
                .build()
        );
        // The agreement starts as accepted, and each tap on the row toggles it.
        payAgreementLayout.setSelected(true);
        payAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAgreementLayout.setSelected(!payAgreementLayout.isSelected());
            }
        });
    }

    /**
     * discountList is shared with the adapter, so refreshDiscountList changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    private void initAdapters() {
        couponList = new ArrayList<>();
        payWayList = new ArrayList<>();
        discountList = new ArrayList<>();
        discountAdapter = new ClothesDiscountAdapter(mActivity, discountList);
        discountListView.setAdapter(discountAdapter);
        NoticeJumpHelper.handleType(mActivity, 16);
    }

    /**
     * Sends the order and receives payment data in return. isAliPay true gives pay method 3 and
     * false gives 2, and the zero-pay button also calls this with true. For example, with a coupon
     * selected and the point row ticked, the coupon id is sent as null and the point item id is
     * sent.
     */
    private void submitOrder(final boolean isAliPay) {
        // Captures the displayed final price before the request, for showing on the success
        // screen.
        payPriceText = realPriceView.getText().toString();
        final int payMethod = isAliPay ? 3 : 2;
        ApiRequest.getInstance()
                .loadSearchParamProducts(5, payMethod,
                        fromType == 1 ? String.valueOf(productId) : null,
                        fromType == 1 ? null : String.valueOf(skuId),
                        selectedCoupon != null && !pointChecked && !zeroPay ? String.valueOf(selectedCoupon.couponId) : null,
                        clothesInfo.productInUserBox == 1 && !buyNewProduct ? null : address.addrId,
                        buyNewProduct ? "1" : null,
                        pointChecked && pointInfo != null ? String.valueOf(pointInfo.itemId) : null,
                        path, orderOid, lifecycleDestroy(), new ResultCallback<JSONObject>() {
                            @Override
                            public void onNext(JSONObject result) {
                                int code = result.optInt("code");
                                // Code 100 carries payment info for the chosen method. Code 110
                                // means no payment is needed, so the screen finishes at once, and
                                // any other code does nothing here.
                                if (code == 100) {
                                    if (payMethod == 2) {
                                        WXPayBean bean = ApiClient.gson.fromJson(
                                                result.optJSONObject("data").optJSONObject("paymentInfo").toString(),
                                                WXPayBean.class);
                                        launchWeChatPay(bean);
                                    } else if (payMethod == 3) {
                                        String pay = result.optJSONObject("data").optString("paymentInfo");
                                        launchAliPay(pay);
                                    }
                                } else if (code == 110) {
                                    finishPaySuccess(1, true);
                                }
                            }

                            @Override
                            protected void onError(ResultException e) {
                                ToastUtils.show(mActivity, e.getMsg());
                            }
                        });
    }

    /**
     * Holds the price text without a currency symbol, and finishPaySuccess prefixes it with the
     * full-width yen sign.
     */
    private String payPriceText = "0";
    /**
     * The outcome arrives asynchronously through weChatPayListener.
     */
    void launchWeChatPay(WXPayBean payBean) {
        WeChatPay.getInstance().pay(payBean, weChatPayListener);
    }

    /**
     * The outcome arrives asynchronously through payListener.
     */
    void launchAliPay(String pay) {
        AlipayManager.getInstance().pay2(mActivity, pay, payListener);
    }


    /**
     * Used by the pay callbacks, where payFinish is 2 after Alipay and 3 after WeChat. The code
     * 110 path passes 1 directly.
     */
    void finishWithPayResult(int payFinish) {
        finishPaySuccess(payFinish, false);
    }

    /**
     * Requires clothesInfo to be non-null. It opens the success screen, posts a KeyValueHolder
     * keyed by the same id string the order was placed with, returns payFinish to the caller and
     * closes this screen.
     */
    void finishPaySuccess(int payFinish, boolean isZeroPay) {
        BuyClothesSuccessActivity.start(mActivity, clothesInfo.productId, "\uffe5" + payPriceText, clothesInfo.promotionSuccessTag, isZeroPay, isOidOrder());
        if (fromType == 1) {
            EventBus.getDefault().post(new KeyValueHolder(String.valueOf(productId),clothesInfo.productId));
        } else {
            EventBus.getDefault().post(new KeyValueHolder(String.valueOf(skuId),clothesInfo.productId));
        }
        Intent intent = new Intent();
        intent.putExtra("payFinish", payFinish);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    void loadSaleProductInfo() {
        // The address's cityRgn goes with the request, so the sale info is fetched for the
        // selected region. This call happens only after the address list has loaded.
        ApiRequest.getInstance().getSaleProductInfo(fromType == 1 ? String.valueOf(productId) : null,
                fromType == 1 ? null : String.valueOf(skuId), buyNewProduct ? "1" : "0",
                address != null ? address.cityRgn : null,
                orderOid, lifecycleDestroy(), new ResultCallback<SaleProductBean>() {
                    @Override
                    public void onNext(SaleProductBean data) {
                        if (data != null) {
                            specifiedStock = NumberUtils.toInt(data.specifiedStock);
                            clothesInfo = data.showInfo;
                            pointInfo = data.pointInfo;
                            // A fresh load always starts with points unticked, which matches the
                            // price bindProductInfo is about to show.
                            pointChecked = false;
                            // The coupon list is replaced only when its first entry has status 3.
                            // Otherwise the previous list and selection stay as they were.
                            if (CommonUtils.isNotEmpty(data.couponInfo)
                                    && data.couponInfo.get(0).status == 3) {
                                couponList.clear();
                                couponList.addAll(data.couponInfo);
                                // Keeps the coupon the user chose in SelectCouponActivity across
                                // reloads.
                                if (!couponChanged) {
                                    selectedCoupon = couponList.get(0);
                                }
                            }
                            if (CommonUtils.isNotEmpty(data.payWay)) {
                                payWayList.clear();
                                payWayList.addAll(data.payWay);
                            }
                            policyUrl = data.policyUrl;
                            purchaseNotice = data.purchaseNotice;
                            if (!TextUtils.isEmpty(purchaseNotice)) {
                                buyTipLayout.setVisibility(View.VISIBLE);
                                buyTipView.setText(purchaseNotice);
                            } else {
                                buyTipLayout.setVisibility(View.GONE);
                            }
                            // Must run after clothesInfo, pointInfo and selectedCoupon are
                            // assigned, because it ends by calling bindProductInfo, which reads
                            // all three.
                            refreshDiscountList(buyNewProduct);
                            // An item already in the user's box, when not bought new, needs no
                            // shipping address, so the address section is hidden.
                            if (clothesInfo.productInUserBox == 1 && !buyNewProduct) {
                                addressInfoLayout.setVisibility(View.GONE);
                            } else {
                                addressInfoLayout.setVisibility(View.VISIBLE);
                                if (address != null) {
                                    showAddressInfo();
                                } else {
                                    addressLayout.setVisibility(View.GONE);
                                    addAddressLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Shown on every successful load, so it reappears on each resume while
                            // isCanBuy stays 0.
                            if (clothesInfo.isCanBuy == 0 && !TextUtils.isEmpty(clothesInfo.cannotBuyText)){
                                showCannotBuyDialog();
                            }
                            endNetAssessData();
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showError(e.getMsg());
                        // On failure the screen is refreshed, and clothesInfo keeps its previous
                        // value, which is null on the first load.
                        refreshData();
                    }
                });
    }

    /**
     * Replaces the add-address prompt with the filled address card. city and country are joined
     * with no separator.
     */
    void showAddressInfo() {
        if (address == null) {
            return;
        }
        addressLayout.setVisibility(View.VISIBLE);
        addAddressLayout.setVisibility(View.GONE);
        consigneeNameView.setText(address.consignee);
        mobileView.setText(address.mobile);
        provinceView.setText(address.province);
        cityView.setText(address.city + address.country);
        addressView.setText(address.address);
    }

    /**
     * Assigned only in oid-order mode. Because orderOid is fixed by the intent, it stays false for
     * product and sku purchases.
     */
    private boolean zeroPay = false;

    /**
     * Computes and shows the price. It starts from the sale price or the original price, then
     * applies the level rate (normal orders) or the deduction fee (oid orders). It then shows one
     * of three rows: the point-exchange row, which applies nothing until toggled, the selected
     * coupon, or a prompt. Finally it clamps the result at 0 and chooses between the zero-pay
     * button and the normal pay buttons.
     */
    private void bindProductInfo(boolean isNew) {
        // Resetting first stops repeated binds from stacking discounts on a previous result.
        payPrice = 0;
        GlideImageLoader.loadTransformedImage(mActivity, clothesInfo.thumbPic,
                new com.bumptech.glide.load.MultiTransformation(new CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 4), 0)),
                productImage);
        productNameView.setText(clothesInfo.brandName + "  " + clothesInfo.productName);
        sizeView.setText(SkuBean.getSize(mActivity, clothesInfo.size));
        saleTagsRecyclerView.setAdapter(SlimAdapter.create()
                .register(R.layout.list_sale_product_tag_item, new SlimInjector<SaleProductTagBean>() {
                    @Override
                    public void onInject(SaleProductTagBean saleProductTagBean, IViewInjector injector) {
                        injector.text(R.id.tvTag, saleProductTagBean.tagName);
                        injector.selected(R.id.tvTag, saleProductTagBean.tagType == 2);
                    }
                })
                .updateData(clothesInfo.saleProductTags));
        if (!TextUtils.isEmpty(clothesInfo.refundDesc)) {
            refundDescView.setVisibility(View.VISIBLE);
            refundDescView.setText(clothesInfo.refundDesc);
        } else {
            refundDescView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(clothesInfo.saleProductBannerUrl)) {
            saleProductBannerView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mActivity, clothesInfo.saleProductBannerUrl, saleProductBannerView);
        } else {
            saleProductBannerView.setVisibility(View.GONE);
        }
        if (clothesInfo.freight != null) {
            freightLayout.setVisibility(View.VISIBLE);
            freightTitleView.setText(clothesInfo.freight.freightTitle);
            freightPriceView.setText(clothesInfo.freight.freightPrice);
            freightDescView.setText(clothesInfo.freight.freightDesc);
        } else {
            freightLayout.setVisibility(View.GONE);
        }
        if (!isNew) {
            payPrice = NumberUtils.toDouble(clothesInfo.salePrice);
        } else {
            payPrice = NumberUtils.toDouble(clothesInfo.originalPrice);
        }

        // For normal orders the base is multiplied by levelRate. For example, salePrice "200" with
        // levelRate "0.9" gives 180, shown as "¥180".
        if (!isOidOrder()) {
            deductionFeeLayout.setVisibility(View.GONE);
            payPrice *= NumberUtils.toDouble(clothesInfo.levelRate);
            // Prices are floored and then formatted with the "0" pattern, so 179.6 is shown as
            // "179" rather than rounded up.
            salePriceView.setText("¥" + priceFormat.format(Math.floor(payPrice)));
        } else {
            // In oid mode the level rate is not applied, and this line shows the price before the
            // deduction.
            salePriceView.setText("¥" + priceFormat.format(Math.floor(payPrice)));
            if (clothesInfo.deductionDiscount != null) {
                double deductionPrice = NumberUtils.toDouble(clothesInfo.deductionDiscount.deductionFee);
                // For example, salePrice 300 with a deductionFee of 300 leaves 0, so zeroPay
                // becomes true.
                payPrice = payPrice - deductionPrice;
            }
            zeroPay = payPrice <= 0;
            if (clothesInfo.deductionDiscount != null) {
                deductionTextView.setText(clothesInfo.deductionDiscount.deductionText);
                deductionFeeView.setText("-¥" + clothesInfo.deductionDiscount.deductionFee);
                deductionTitleView.setText(clothesInfo.deductionDiscount.deductionTitle);
                deductionFeeLayout.setVisibility(View.VISIBLE);
            } else {
                deductionFeeLayout.setVisibility(View.GONE);
            }
        }

        double discountPrice;
        // Offered only when the server sent point info and the user has not chosen a coupon.
        // Points are not applied until the row is ticked, so discountPrice stays 0 here.
        if (pointInfo != null && !couponChanged) {
            pointChecked = false;
            couponCountImage.setVisibility(View.VISIBLE);
            pointCouponCountView.setVisibility(View.GONE);
            pointCheckImage.setImageResource(R.mipmap.icon_point_exchange_check_unselected);
            couponLayout.setVisibility(View.GONE);
            couponExchangeLayout.setVisibility(View.VISIBLE);
            // Enlarges and bolds the itemPoint text inside pointText. If itemPoint is absent,
            // indexOf returns -1 and setSpan throws, and a null value throws as well. In both
            // cases the catch shows the plain text instead.
            try {
                String pointText = pointInfo.pointText;
                SpannableString spannableString = new SpannableString(pointText);
                int pointStart = pointInfo.pointText.indexOf(pointInfo.itemPoint);
                int pointEnd = pointStart + pointInfo.itemPoint.length();
                spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(YiApplication.getInstance(), 13)), pointStart, pointEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), pointStart, pointEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pointTextView.setText(spannableString);
            } catch (Exception e) {
                pointTextView.setText(pointInfo.pointText);
            }
            pointTotalView.setText(pointInfo.totalPointText);
            pointItemView.setText(pointInfo.itemText);
            pointDescView.setText(pointInfo.itemName);
            // The toggle computes its price from payPrice. Since this branch applies no discount,
            // payPrice is the base price after the level rate or deduction, clamped at 0.
            pointInfoExchangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pointChecked) {
                        pointChecked = false;
                        couponCountImage.setVisibility(View.VISIBLE);
                        pointCouponCountView.setVisibility(View.GONE);
                        realPriceView.setText(priceFormat.format(Math.floor(payPrice)));
                        pointCheckImage.setImageResource(R.mipmap.icon_point_exchange_check_unselected);
                        if(zeroPay || payPrice<=0) {
                            zeroPayButton.setVisibility(View.VISIBLE);
                            normalPayContainer.setVisibility(View.GONE);
                        }else {
                            zeroPayButton.setVisibility(View.GONE);
                            normalPayContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        pointChecked = true;
                        couponCountImage.setVisibility(View.GONE);
                        pointCouponCountView.setVisibility(View.VISIBLE);
                        double showPrice;
                        // Item type 2 is a multiplier. itemValue "0.8" on 200 shows 160, labelled
                        // 8.0 with the discount suffix. Other types subtract the whole-number part
                        // of itemValue, so "30.5" on 200 shows 170.
                        if (pointInfo.itemCouponType == 2) {
                            double fee = NumberUtils.toDouble(pointInfo.itemValue);
                            showPrice = payPrice * fee;
                            pointCouponCountView.setText(BigDecimal.valueOf(fee).movePointRight(1).doubleValue() + "折");
                        } else {
                            showPrice = payPrice - (int) NumberUtils.toDouble(pointInfo.itemValue);
                            pointCouponCountView.setText("-¥" + pointInfo.itemValue);
                        }
                        // A fixed-amount item larger than the price would go negative, so the
                        // price is clamped at 0.
                        if (showPrice <= 0) {
                            showPrice = 0;
                        }
                        realPriceView.setText(priceFormat.format(Math.floor(showPrice)));
                        pointCheckImage.setImageResource(R.mipmap.icon_point_exchange_check_selected);
                        // A price reduced to 0 by points swaps in the zero-pay button, using the
                        // same rule as the end of this method.
                        if(zeroPay || showPrice<=0) {
                            zeroPayButton.setVisibility(View.VISIBLE);
                            normalPayContainer.setVisibility(View.GONE);
                        }else {
                            zeroPayButton.setVisibility(View.GONE);
                            normalPayContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // The tag shows itemValue times 10 for multiplier items and the whole amount for other
            // items.
            if (pointInfo.itemCouponType == 2) {
                pointTagView.setVisibility(View.GONE);
                pointTag1View.setVisibility(View.VISIBLE);
                double discount = NumberUtils.toDouble(pointInfo.itemValue);
                pointCountView.setText(String.valueOf(discount * 10));
            } else {
                pointTagView.setVisibility(View.VISIBLE);
                pointTag1View.setVisibility(View.GONE);
                pointCountView.setText(priceFormat.format(NumberUtils.toDouble(pointInfo.itemValue)));
            }
            discountPrice = 0;
        } else if (selectedCoupon != null && !zeroPay) {
            couponLayout.setVisibility(View.VISIBLE);
            couponExchangeLayout.setVisibility(View.GONE);
            couponArrowImage.setImageResource(R.mipmap.icon_ci_zu_black_right_arrow);
            // A valueType 1 coupon is a fixed amount, truncated to an int, so a value of "20.9"
            // takes off 20.
            if (selectedCoupon.valueType == 1) {
                discountPrice = (int) NumberUtils.toDouble(selectedCoupon.value);
                String spannablePrice = "-" + "¥" + priceFormat.format(discountPrice);
                SpannableString spannableCouponPrice = new SpannableString(spannablePrice);
                spannableCouponPrice.setSpan(new CurrencySymbolSpan(), 0, spannableCouponPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                couponView.setText(spannableCouponPrice);
            } else if (selectedCoupon.valueType == 2) {
                // A valueType 2 coupon is a rate. A value of 0.85 on 200 takes off 30, leaving
                // 170. A value outside (0, 1] takes off nothing but is still shown.
                double discount = NumberUtils.toDouble(selectedCoupon.value);
                if (discount <= 0 || discount > 1) {
                    discountPrice = 0;
                } else {
                    discountPrice = payPrice * (1 - discount);
                }
                String spannablePrice = BigDecimal.valueOf(discount).movePointRight(1).doubleValue() + getString(R.string.yies_coupon_discount);
                SpannableString spannableCouponPrice = new SpannableString(spannablePrice);
                // The span stops one character short of the end, so the last character, the
                // discount suffix, stays unstyled.
                spannableCouponPrice.setSpan(new CurrencySymbolSpan(), 0, spannableCouponPrice.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                couponView.setText(spannableCouponPrice);
            } else {
                discountPrice = 0;
            }
            couponView.setTextColor(getResources().getColor(R.color.text_deep));
        } else {
            couponArrowImage.setImageResource(R.mipmap.icon_ci_zu_right_arrow);
            couponLayout.setVisibility(View.VISIBLE);
            couponExchangeLayout.setVisibility(View.GONE);
            if (zeroPay) {
                couponView.setText("无需使用优惠券");
                couponArrowImage.setVisibility(View.GONE);
            } else {
                couponView.setText(getString(R.string.yies_pay_coupont_please));
                couponArrowImage.setVisibility(View.VISIBLE);
            }
            couponView.setTextColor(getResources().getColor(R.color.bg_five));
            discountPrice = 0;
        }

        // priceView shows the price before the coupon, and realPriceView below shows the final
        // price after it.
        priceView.setText("¥" + priceFormat.format(Math.floor(payPrice)));
        payPrice = payPrice - discountPrice;
        // A coupon larger than the price would otherwise produce a negative total.
        if (payPrice <= 0) {
            payPrice = 0;
        }
        realPriceView.setText(priceFormat.format(Math.floor(payPrice)));

        // The market price is floored first, so a value below 1, such as "0.5", hides the row.
        double marketPrice = Math.floor(NumberUtils.toDouble(clothesInfo.marketPrice));
        if (marketPrice <= 0) {
            marketPriceLayout.setVisibility(View.GONE);
        } else {
            marketPriceLayout.setVisibility(View.VISIBLE);
            marketPriceView.setText("¥" + priceFormat.format(marketPrice));
        }

        // While the item cannot be bought, the button shows the server's text and is left
        // unselected.
        confirmButton.setText(
                clothesInfo.isCanBuy == 0 ? clothesInfo.buyBtnText : getString(R.string.yies_buyclothes_confirm));
        confirmButton.setSelected(clothesInfo.isCanBuy != 0);
        zeroPayButton.setSelected(clothesInfo.isCanBuy != 0);

        if(zeroPay || payPrice <=0){
            zeroPayButton.setVisibility(View.VISIBLE);
            normalPayContainer.setVisibility(View.GONE);
        }else {
            zeroPayButton.setVisibility(View.GONE);
            normalPayContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs loaded clothesInfo and an address, unless the item is in the user's box and not bought
     * new. A visible zero-pay button places the order directly with pay method 3. Otherwise the
     * pay-way sheet is shown.
     */
    private void onPayClicked() {
        if (clothesInfo == null) return;
        if (address == null && (clothesInfo.productInUserBox != 1 || buyNewProduct)) {
            ToastUtils.show(mActivity, getString(R.string.yies_pay_select_address));
            return;
        }
        if (zeroPayButton.getVisibility() == View.VISIBLE) {
            submitOrder(true);
        } else {
            showPayWayDialog();
        }
    }

    /**
     * The "0" pattern prints whole numbers with no grouping, and callers floor the value first so
     * nothing rounds up.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0");

    /**
     * Failure codes 2 and 3 show different toasts, and any other code shows nothing. Success
     * finishes with payFinish 2.
     */
    private AlipayManager.PayCallback payListener = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            finishWithPayResult(2);
        }

        @Override
        public void onFailure(int errorCode) {
            if (errorCode == 2) {
                ToastUtils.show(mActivity, getString(R.string.yies_pay_failue));
            } else if (errorCode == 3) {
                ToastUtils.show(mActivity, getString(R.string.yies_pay_network_failure));
            }
        }

        @Override
        public void onPending() {
            ToastUtils.show(mActivity, getString(R.string.yies_pay_wait));
        }

        @Override
        public void onCancel() {
            ToastUtils.show(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * Failure code 1 and code 3 show toasts, and code 2 is deliberately silent. Success finishes
     * with payFinish 3.
     */
    private WeChatPay.PayCallback weChatPayListener = new WeChatPay.PayCallback() {
        @Override
        public void onFailure(int errorCode) {
            if (errorCode == 1) {
                ToastUtils.show(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (errorCode == 2) {

            } else if (errorCode == 3) {
                ToastUtils.show(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onSuccess() {
            finishWithPayResult(3);
        }

        @Override
        public void onCancel() {
            ToastUtils.show(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * Only RESULT_OK results are handled, and data is assumed non-null for them. The new coupon or
     * address is not applied here. It takes effect when onResume reloads right after this call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1296) {
            // Setting couponChanged stops the next load from overriding this choice and hides the
            // point-exchange row.
            selectedCoupon = (CouponBean) data.getSerializableExtra("coupon");
            couponChanged = true;
        } else if (requestCode == 1797) {
            address = (AddressBean) data.getSerializableExtra("address");
        } else if (requestCode == 256) {
            // Code 256 marks the agreement as accepted and recolours the confirm button's
            // background.
            payAgreementLayout.setSelected(true);
            RoundButtonDrawable bg = (RoundButtonDrawable) confirmButton.getBackground();
            bg.setBackgroundColors(ColorStateList.valueOf(ResourceUtils.getColor(R.color.main_primary)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAddress:
                // The current address is passed so the picker can start from it, and its result
                // comes back with code 1797.
                ActivityNavigator.openSelectAddress(mActivity, address, 1797);
                break;
            case R.id.btnAddAddress:
                Intent addressIntent = new Intent(mActivity, EditAddressActivity.class);
                // The 1798 result is not handled here. The reload on resume picks the first
                // address in the list only when no address was set before.
                mActivity.startActivityForResult(addressIntent, 1798);
                break;
            case R.id.rlCoupon:
            case R.id.ivPointInfoCouponCount:
                // Coupon selection is blocked for zero-pay orders, matching the coupon branch in
                // bindProductInfo.
                if(zeroPay)return ;
                if (clothesInfo == null) break;
                Intent intent = new Intent(mActivity, SelectCouponActivity.class);
                intent.putExtra("paytype", clothesInfo.payType);
                intent.putExtra("selectCoupon", selectedCoupon);
                intent.putExtra("productOid", orderOid);
                intent.putExtra("couponUseType", clothesInfo.couponUseType);
                String idKey;
                // fromtype 101 tells the coupon picker that idkey holds a product id, and 102 that
                // it holds a sku id.
                if (fromType == 1) {
                    intent.putExtra("fromtype", 101);
                    idKey = String.valueOf(productId);
                } else {
                    intent.putExtra("fromtype", 102);
                    idKey = String.valueOf(skuId);
                }
                intent.putExtra("idkey", idKey);
                intent.putExtra("productId", clothesInfo.productId);
                startActivityForResult(intent, 1296);
                break;
            case R.id.btnConfirm:
            case R.id.btnZeroPay:
                // Pay taps are refused until the agreement row is selected.
                if(!payAgreementLayout.isSelected()){
                    ToastUtils.showNotice(ResourceUtils.getString(R.string.yies_instant_step3_notice_select));
                    break;
                }
                // Unbuyable items are ignored silently here, because the explanation dialog was
                // already shown on load.
                if (clothesInfo != null && clothesInfo.isCanBuy == 0 && !TextUtils.isEmpty(clothesInfo.cannotBuyText)){
                    break;
                }
                // When an address is required, no stock is specified and the address region is set
                // but differs from the app's region, the user is asked to switch city instead of
                // paying. After the dialog, control falls into default, which only breaks.
                if ((clothesInfo == null || clothesInfo.productInUserBox != 1 || buyNewProduct) && specifiedStock <= 0 && address != null
                        && !TextUtils.isEmpty(address.cityRgn) && !address.cityRgn
                        .equals(AppConfig.getInstance().getRegion())) {
                    showCityConfirmDialog();
                } else {
                    onPayClicked();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * The order matters: the layout is set before views are bound, and extras are read before any
     * click can use them. Data is loaded in onResume, not here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buyclothes);
        readIntentExtras();
        initViews();
        initAdapters();
    }

    /**
     * Clears the callback held by WeChatPay and nulls both listener fields, so a pay result
     * arriving later does not reach this screen's listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WeChatPay.getInstance().clearCallback();
        payListener = null;
        weChatPayListener = null;
    }

    /**
     * Reloading on every resume is how coupon and address picker results reach the prices.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDefaultData();
    }

    /**
     * Runs in sequence: the address list first, then the sale info, so the sale-info request can
     * send the chosen address's region.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().getAddressList(lifecycleDestroy(), new ResultCallback<List<AddressBean>>() {

            @Override
            public void onNext(List<AddressBean> data) {
                if (CommonUtils.isNotEmpty(data)) {
                    // Refreshes the selected address with the server's copy that has the same
                    // addrId. If none matches, the old object is kept.
                    if (address != null) {
                        for (AddressBean record : data) {
                            if (record.addrId.equals(address.addrId)) {
                                address = record;
                                break;
                            }
                        }
                    } else {
                        // With no address yet, the first address in the list is used. An empty
                        // list leaves address unchanged.
                        address = data.get(0);
                    }
                }
                loadSaleProductInfo();
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showError(e.getMsg());
                // On failure the sale info is not requested at all.
                refreshData();
            }
        });
    }

    /**
     * Choosing "yes" moves the app's city and region to the address's, reports the city, posts
     * FlagEvent(true) and leaves without ordering. It opens main tab 1 unless fromWhere is 3 or 4.
     * autoDismiss is off, so each button dismisses the dialog itself.
     */
    private void showCityConfirmDialog() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.yies_createorder_city))
                .titleColor(getResources().getColor(R.color.text_deep))
                .content(getString(R.string.yies_buy_clothes_city_tip, address.city))
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        AppConfig.getInstance().setLocationCity(address.city);
                        AppConfig.getInstance().setRegion(address.cityRgn);
                        ApiRequests.getInstance().submitNoResult(address.city, null, null);
                        EventBus.getDefault().post(new FlagEvent(true));
                        dialog.dismiss();
                        if (fromWhere != 4 && fromWhere != 3) {
                            ActivityNavigator.openMainTab(mActivity, 1);
                        }
                        finish();
                    }
                })
                .show();
    }

    /**
     * Uses the server's title, button text and target URL. Each "<BR>" in cannotBuyText becomes a
     * line break, and the positive button opens popupBtnUrl.
     */
    void showCannotBuyDialog() {
        new MaterialDialog.Builder(this)
                .title(clothesInfo.popupTitle)
                .titleColor(getResources().getColor(R.color.text_deep))
                .content(clothesInfo.cannotBuyText.replaceAll("<BR>", "\n"))
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText(clothesInfo.popupBtnText)
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_know))
                .negativeColor(Color.parseColor("#4c000000"))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        NoticeJumpHelper.jump(mActivity,clothesInfo.popupBtnUrl);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Chooses the new-product or normal discount list to match isNew, and sizes the ListView to
     * its rows before notifying. It always ends by calling bindProductInfo, so prices are
     * recomputed on every load.
     */
    private void refreshDiscountList(boolean isNew) {
        if (isNew) {
            if (!CommonUtils.isNotEmpty(clothesInfo.newProductDiscount)) {
                discountListView.setVisibility(View.GONE);
            } else {
                discountListView.setVisibility(View.VISIBLE);
                discountList.clear();
                discountList.addAll(clothesInfo.newProductDiscount);
                ListViewUtils.setListViewHeight(discountListView);
                discountAdapter.notifyDataSetChanged();
            }
        } else {
            if (!CommonUtils.isNotEmpty(clothesInfo.discount)) {
                discountListView.setVisibility(View.GONE);
            } else {
                discountListView.setVisibility(View.VISIBLE);
                discountList.clear();
                discountList.addAll(clothesInfo.discount);
                ListViewUtils.setListViewHeight(discountListView);
                discountAdapter.notifyDataSetChanged();
            }
        }
        bindProductInfo(isNew);
    }

    /**
     * WeChat sends pay method 2 and Alipay sends 3. The sheet closes at once, while the order
     * request continues asynchronously.
     */
    private void showPayWayDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        // Makes the sheet's status bar translucent on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (dialog.getWindow() != null)
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout weChatPay = dialog.findViewById(R.id.llWeChatPay);
        LinearLayout aliPay = dialog.findViewById(R.id.llAliPay);
        weChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder(false);
                dialog.dismiss();
            }
        });
        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returning null supplies no screen URL to the tracker.
     */
    @Override
    public String getScreenUrl() {
        return null;
    }

    /**
     * Each id is added only when it is not -1, and isNew is sent as "1" or "0".
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (productId != -1) {
            jsonObject.put("productId", productId);
        }
        if (skuId != -1) {
            jsonObject.put("skuId", skuId);
        }
        jsonObject.put("isNew", buyNewProduct ? "1" : "0");
        return jsonObject;
    }

    /**
     * A non-empty orderOid selects the deduction-based pricing and zero-pay handling.
     */
    private boolean isOidOrder(){
        return !TextUtils.isEmpty(orderOid);
    }
}
