/*
 * Shows a purchase screen for several in-hand items identified by the stock ids in the launch
 * intent. It loads a sale transaction summary and fills the product rows, discount lines, purchase
 * notice and totals. Confirm works only while the agreement row is selected. It then submits an
 * order review, and the returned order number drives a bottom sheet where the user picks WeChat or
 * Alipay. The chosen type fetches payment info, which is handed to the matching pay wrapper, and
 * success opens the success screen. The field orderResult is set by the load and read later by the
 * agreement link and the success screen.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.adapter.DiscountAdapter;
import com.valnoza.ui.bean.GenerateMultiOrderResultBean;
import com.valnoza.ui.bean.InHandShowInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;
import com.valnoza.widget.span.CurrencySymbolSpan;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import org.json.JSONObject;

/**
 * The activity itself is the click listener only for the confirm button; the other listeners are
 * anonymous classes.
 */
public class SuitcasingClothesBuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This same list instance backs discountAdapter, so refreshView clears and refills it instead
     * of replacing it.
     */
    private List<GenerateMultiOrderResultBean.TextListBean> textList;
    private DiscountAdapter discountAdapter;
    /**
     * Holds the order number returned by submitOrderReview; it is then handed to the pay-way
     * sheet.
     */
    String orderNo;

    private SlimAdapter slimAdapter;

    /**
     * Passed unchanged to both the transaction-detail load and the order submission.
     */
    private String stockIds;

    private RecyclerView rvProducts;
    private ListView lvDiscount;
    /**
     * Backs slimAdapter through updateData, so rows change only when this list is refilled and the
     * adapter is notified.
     */
    private List<InHandShowInfoBean> showInfoList;
    private TextView tvPayAgreement;
    private LinearLayout llBuyTip;
    private TextView tvBuyTip;
    private QMUIRoundButton btnConfirm;
    private TextView tvRetrenchFee;
    private LoadingView loadingView;
    private TextView tvRealPrice;
    private LinearLayout llPayAgreement;
    /**
     * Stays null until loadTransactionDetail succeeds; refreshView, the agreement link and
     * goToSuccess read it.
     */
    GenerateMultiOrderResultBean.GenerateOrderResult orderResult;
    private String productId;

    /**
     * Launches for a result with request code 0; goToSuccess sets RESULT_OK before finishing, so
     * the caller can react to a completed purchase.
     */
    public static void start(Activity context, String stockIds, String productId) {
        Intent intent = new Intent(context, SuitcasingClothesBuyActivity.class);
        intent.putExtra("stockIds", stockIds);
        intent.putExtra("productId", productId);
        context.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_suitcasing_clothes_buy);


        stockIds = getIntent().getStringExtra("stockIds");
        productId = getIntent().getStringExtra("productId");
        if (android.text.TextUtils.isEmpty(stockIds)) {
            finish();
        }
        // Views and adapters must exist before the load, because its callback calls refreshView,
        // which writes into them.
        initViews();
        getDefaultData();

    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();

        ApiRequest.getInstance().loadTransactionDetail("SALE", stockIds, lifecycleDestroy(), new ResultCallback<GenerateMultiOrderResultBean>() {

            @Override
            public void onNext(GenerateMultiOrderResultBean response) {
                // Stored before refreshView runs, since refreshView reads every value from this
                // field.
                orderResult = response.generateOrderResult;
                refreshView();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException ex) {
                refreshData();
                ex.printStackTrace();
            }
        });
    }

    /**
     * Binds views, builds the agreement text and attaches both adapters to their empty backing
     * lists, ready for refreshView to fill.
     */
    private void initViews() {
        setTitle("购买多件");
        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvProducts = (RecyclerView) findViewById(R.id.rvProducts);
        lvDiscount = (ListView) findViewById(R.id.lvDiscount);
        tvPayAgreement = (TextView) findViewById(R.id.tvPayAgreement);
        llBuyTip = (LinearLayout) findViewById(R.id.llBuyTip);
        tvBuyTip = (TextView) findViewById(R.id.tvBuyTip);
        btnConfirm = (QMUIRoundButton) findViewById(R.id.btnConfirm);
        tvRetrenchFee = (TextView) findViewById(R.id.tvRetrenchFee);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        tvRealPrice = (TextView) findViewById(R.id.tvRealPrice);
        llPayAgreement = (LinearLayout) findViewById(R.id.llPayAgreement);

        initAgreement();

        textList = new ArrayList<>();
        discountAdapter = new DiscountAdapter(mActivity, textList);
        lvDiscount.setAdapter(discountAdapter);

        rvProducts.setNestedScrollingEnabled(false);
        rvProducts.setLayoutManager(new LinearLayoutManager(mActivity));
        showInfoList = new ArrayList<>();
        slimAdapter = createProductAdapter(showInfoList);
        rvProducts.setAdapter(slimAdapter);
        btnConfirm.setOnClickListener(this);

        NoticeJumpHelper.showNoticeById(mActivity, 50);
    }

    /**
     * Product rows are always cleared, but they are refilled and notified only when showInfo has
     * entries. Discount lines are replaced only when the server sends some, so an empty textList
     * keeps the previous lines.
     */
    void refreshView() {
        showInfoList.clear();
        if (CommonUtils.isNotEmpty(orderResult.showInfo)) {
            showInfoList.addAll(orderResult.showInfo);
            slimAdapter.notifyDataSetChanged();
        }

        if (CommonUtils.isNotEmpty(orderResult.textList)) {
            textList.clear();
            textList.addAll(orderResult.textList);
            ListViewUtils.setListViewHeight(lvDiscount);
            discountAdapter.notifyDataSetChanged();
        }

        // The notice row is shown only for non-empty text; null or "" hides it.
        if (!TextUtils.isEmpty(orderResult.purchaseNotice)) {
            llBuyTip.setVisibility(View.VISIBLE);
            tvBuyTip.setText(orderResult.purchaseNotice);
        } else {
            llBuyTip.setVisibility(View.GONE);
        }
        // Both fee values are shown as received. goToSuccess later reads the total back from
        // tvRealPrice.
        tvRetrenchFee.setText(orderResult.retrenchFee);
        tvRealPrice.setText(orderResult.totalFee);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 equals the 0x100 used when the agreement screen is opened. An OK from it selects the
        // agreement row and tints the confirm button with the primary colour.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            llPayAgreement.setSelected(true);
            ((RoundButtonDrawable) btnConfirm.getBackground()).setStateColor(ColorStateList.valueOf(ResourceUtils.getColor(R.color.main_primary)));
        }
    }

    /**
     * 初始化协议
     */
    private void initAgreement() {
        // ClickableSpan receives taps only when the TextView has a link movement method set.
        tvPayAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvPayAgreement.setText(SpannableBuilder.create(ResourceUtils.getString(R.string.yies_buyclothes_instruction_section1))
                .append(ResourceUtils.getString(R.string.yies_buyclothes_instruction_section2))
                .clickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        // The contract text from the loaded order result is passed to the
                        // agreement screen as the "agreement" extra.
                        Intent intent = new Intent(mActivity, BuyClothesAgreementActivity.class);
                        intent.putExtra("agreement", orderResult.contract);
                        startActivityForResult(intent, 0x100);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Overrides only the link colour; the rest of the default link styling
                        // from super is kept.
                        ds.setColor(ResourceUtils.getColor(R.color.border_four));
                    }
                }).build());

        // The agreement starts out selected, and each tap on the row flips it; onClick checks this
        // state before submitting.
        llPayAgreement.setSelected(true);
        llPayAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPayAgreement.setSelected(!llPayAgreement.isSelected());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is routed here.
        if (view.getId() == R.id.btnConfirm) {
            if (!llPayAgreement.isSelected()) {
                ToastUtils.showSlotToast(ResourceUtils.getString(R.string.yies_instant_step3_notice_select));
                return;
            }
            showLoading();
            // Submits a "SALE" order with "CASH_DEPOSIT" and the stock ids, leaving every other
            // argument null; the loading view covers the request.
            ApiRequest.getInstance().submitOrderReview("SALE", "CASH_DEPOSIT", null,
                    null, null, null, null, null, null,
                    stockIds, null, null,
                    lifecycleDestroy(), new ResultCallback<String>() {
                        @Override
                        public void onNext(String response) {
                            hideLoading();
                            // The order number from the response is kept in orderNo and opens the
                            // pay-way sheet.
                            orderNo = response;
                            showPayWayDialog(orderNo);
                        }

                        @Override
                        protected void onError(ResultException ex) {
                            hideLoading();
                            // Error code 110 skips payment entirely and opens the success screen
                            // with the zero-pay flag set; any other code shows the server message.
                            if (ex.getCode() == 110) {
                                goToSuccess(true);
                            } else {
                                ToastUtils.showSlotToast(ex.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Registers one row layout for InHandShowInfoBean and binds it to the given list.
     */
    private SlimAdapter createProductAdapter(List data) {
        return SlimAdapter.create()
                .register(R.layout.list_suitcasing_clothes_buy_item, new SlimInjector<InHandShowInfoBean>() {
                    @Override
                    public void onInject(@NonNull InHandShowInfoBean data, @NonNull IViewInjector injector) {
                        ImageView ivDress = injector.findViewById(R.id.ivDress);
                        // Center-crops the thumbnail first, then rounds all four corners by 4dp
                        // converted to pixels.
                        GlideImageLoader.loadDefaultImageWithTransform(mActivity, data.thumbPic, new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 4.0F), 0, RoundedCornersTransformation.CornerType.ALL)), ivDress);
                        RelativeLayout rlClothesTag = injector.findViewById(R.id.rlClothesTag);
                        // The tag badge is hidden when promotionTag is null or empty.
                        if (android.text.TextUtils.isEmpty(data.promotionTag)) {
                            rlClothesTag.setVisibility(View.GONE);
                        } else {
                            rlClothesTag.setVisibility(View.VISIBLE);
                            injector.text(R.id.tvClothesTag, data.promotionTag);
                        }

                        // Brand and product name are joined by a single space.
                        injector.text(R.id.tvProductName, data.brandName + " " + data.productName);
                        injector.text(R.id.tvSize, SkuBean.getSize(mActivity, data.skuSize));
                        // Prefixes the sale price with the currency sign, so a salePrice of 199
                        // shows as "¥199". CurrencySymbolSpan then covers the whole string, sign
                        // included.
                        SpannableString spannableString = new SpannableString("\u00a5" + data.salePrice);
                        spannableString.setSpan(new CurrencySymbolSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        injector.text(R.id.tvSalePrice, spannableString);
                    }
                }).updateData(data);
    }

    /**
     * Builds a bottom sheet in which each pay option requests payment for orderNumber with its own
     * type string and then closes the sheet.
     */
    void showPayWayDialog(final String orderNumber) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        // Adds the translucent status bar flag on KitKat and later, but only when the dialog has a
        // window.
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
                requestPayment(orderNumber, "WECHAT");
                dialog.dismiss();
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayment(orderNumber, "ALI");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches payment details for the order. Response code 100 hands them to the chosen wrapper,
     * code 110 goes straight to the zero-pay success path, and any other code only hides the
     * loading view.
     */
    private void requestPayment(String orderNumber, final String payType) {
        showLoading();
        ApiRequest.getInstance().loadJsonDetail(payType, orderNumber, lifecycleDestroy(), new ResultCallback<JSONObject>() {
            @Override
            public void onNext(JSONObject object) {
                hideLoading();
                JSONObject jsoData;
                int code = object.optInt("code");
                if (code == 100) {
                    if ("WECHAT".equals(payType)) {
                        jsoData = object.optJSONObject("data");
                        // For WeChat, data.paymentInfo is a JSON object, converted with the shared
                        // Gson into WXPayBean.
                        WXPayBean wxPayBean = ApiClient.gson.fromJson(jsoData.optJSONObject("paymentInfo").toString(), WXPayBean.class);
                        payByWeChat(wxPayBean);
                    } else if ("ALI".equals(payType)) {
                        jsoData = object.optJSONObject("data");
                        // For Alipay, the same paymentInfo key holds a plain string that is passed
                        // on as the pay sign.
                        String paySign = jsoData.optString("paymentInfo");
                        payByAlipay(paySign);
                    }
                } else if (code == 110) {
                    goToSuccess(true);
                }
            }

            @Override
            protected void onError(ResultException ex) {
                hideLoading();
                // A failed request shows the server message and then calls resetPayState.
                ToastUtils.showSlotToast(ex.getMsg());
                resetPayState();
            }
        });
    }

    void goToSuccess(boolean isZeroPay) {
        // The price shown on the success screen is the total text from tvRealPrice with "￥" in
        // front. The zero-pay flag separates the code-110 path (true) from a completed wallet
        // payment (false).
        BuyClothesSuccessActivity.start(mActivity, productId, "￥" + tvRealPrice.getText().toString(), orderResult.promotionSuccessTag, isZeroPay,true);
        // The result is set before finish so that the caller's onActivityResult receives
        // RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    void resetPayState() {
    }

    void payByAlipay(String paySign) {
        AlipayManager.getInstance().pay2(mActivity, paySign, payWayListener);
    }

    /**
     * Alipay outcomes: success leads to the success screen. Failure codes 2 and 3 each show their
     * own toast, and any other code shows none. Pending and cancel show their own toasts, and
     * every path except success then calls resetPayState.
     */
    private AlipayManager.PayCallback payWayListener = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            onPaySucceeded();
        }

        @Override
        public void onFailure(int wrong) {
            if (wrong == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            } else if (wrong == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            }
            resetPayState();
        }

        @Override
        public void onPending() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wait));
            resetPayState();
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            resetPayState();
        }
    };

    void payByWeChat(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, weChatPayListener);
    }

    /**
     * WeChat outcomes: success leads to the success screen, and failure codes 1 and 3 show toasts.
     * Cancel shows a toast, and each non-success path then calls resetPayState.
     */
    private WeChatPay.PayCallback weChatPayListener = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            onPaySucceeded();
        }

        @Override
        public void onFailure(int wrong) {
            if (wrong == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (wrong == 2) {
                // no message is shown for this code
            } else if (wrong == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
            resetPayState();
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            resetPayState();
        }
    };

    /**
     * Shared success path for both pay wrappers; it passes false because real money was paid.
     */
    void onPaySucceeded() {
        goToSuccess(false);
    }

    /**
     * Shows and starts the overlay; each network call here pairs it with hideLoading in both its
     * success and error callbacks.
     */
    private void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading(){
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

}
