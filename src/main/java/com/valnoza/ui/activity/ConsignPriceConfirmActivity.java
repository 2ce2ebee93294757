/*
 * Lets the seller set a sale price and a new-item purchase price for a consigned order, previews
 * the expected income, and submits the final price. Every server call goes through the same
 * ApiRequest.loadProductDetailWithSku method: getDefaultData loads the first snapshot,
 * requestPrice recalculates with whatever the two fields hold, and submitPrice sends the final
 * pair with the flag set to 1. Each successful response is passed to the bind methods, which
 * redraw the strategy text, the price range, the expected income and the fee list. The result of
 * the last calculation is kept in isExpectIncomeValid and decides whether onConfirmClick may open
 * the confirmation dialog. Editing the fields, moving focus and hiding the keyboard all start a
 * fresh calculation.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.KeyboardVisibilityObserver;
import com.valnoza.ui.bean.ConsignPriceInfoDetailListBean;
import com.valnoza.ui.bean.ProductPriceBean;
import com.valnoza.ui.event.other.EmptyHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.VerticalImageSpan;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 闲置寄售确认售价页面
 */
public class ConsignPriceConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "oid" extra in onCreate, and the activity finishes at once when it is empty.
     * Every request on this page sends it as the first argument.
     */
    String orderId;
    private TextView tvPriceSection;
    private TextView tvExpectIncome;
    EditText etSalePrice;
    EditText etMarketPrice;
    private TextView tvPricingStrategy;
    private FrameLayout flPricingStrategy;
    TextView tvConfirm;
    private RecyclerView rvPriceInfo;
    private TextView tvMarketPriceDesc;
    private TextView tvSalePriceDesc;
    private LoadingView loadingView;
    View viewSalePrice;
    View viewMarketPrice;
    private LoadingDialog2 loadingDialog;
    /**
     * Only requestPrice's success callback sets this, and getDefaultData never does. So
     * confirmation stays blocked until at least one recalculation returns an expected income above
     * zero.
     */
    private boolean isExpectIncomeValid = false;
    /**
     * Read from the "jumpConsignDetail" extra. When true, a successful submit just finishes
     * instead of also opening ConsignDetailActivity.
     */
    boolean jumpConsignDetail = false;
    /**
     * Used only to delay hiding the calculation dialog. onDestroy clears its pending callbacks and
     * sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Shared by both price fields. It tells them apart by comparing the view with etSalePrice and
     * etMarketPrice, so it must not be attached to any other view.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            String value = editText.getText().toString().trim();
            // Runs before the empty check, so focusing an empty sale field still recalculates once
            // the purchase price has been entered.
            if (hasFocus && editText == etSalePrice &&
                    !TextUtils.isEmpty(etMarketPrice.getText().toString())) {
                // 入手价已填写时 切到单品售价输入框 重新请求预计收入
                requestPrice(false);
            }
            // An empty field keeps its current underline colours and input type, because the
            // styling and formatting below are skipped.
            if (value.length() <= 0) {
                return;
            }
            if (hasFocus) {//获取焦点，展示编辑样式
                // The focused field's underline turns solid black and the other turns translucent
                // black, which marks the field being edited.
                viewMarketPrice.setBackgroundColor(Color.parseColor(editText == etMarketPrice ? "#000000" : "#1A000000"));
                viewSalePrice.setBackgroundColor(Color.parseColor(editText == etSalePrice ? "#000000" : "#1A000000"));
                // Switching to a digits-only input type while editing, so a decimal point cannot
                // be typed into the focused field.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (!value.contains(".")) {
                    return;
                }
                // Drops everything from the first dot onward so the text fits the integer input
                // type, e.g. "128.50" becomes "128". A value with no dot has already returned
                // unchanged.
                value = value.substring(0, value.indexOf('.'));
            } else {// 失去焦点  修改样式
                // On blur the colours are set the other way: the field losing focus goes
                // translucent and the other one goes black.
                viewMarketPrice.setBackgroundColor(Color.parseColor(editText == etMarketPrice ? "#1A000000" : "#000000"));
                viewSalePrice.setBackgroundColor(Color.parseColor(editText == etSalePrice ? "#1A000000" : "#000000"));
                // Decimal input is allowed again while the field is not being edited, so the ".00"
                // suffix added below can stay in the text.
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                if (value.contains(".")) {
                    return;
                }
                // Whole numbers get two decimals for display, e.g. "128" becomes "128.00". A value
                // that already has a dot returned above untouched.
                value = value + ".00";
            }
            // setText runs only when the text actually changed, because both branches return early
            // when no rewrite is needed.
            editText.setText(value);
        }
    };
    /**
     * Attached to both price fields. Done, Next, Send or an Enter key-down each start a
     * recalculation with the dialog shown.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                requestPrice(false);
            }
            // Returning false leaves the IME action unconsumed, so the keyboard's default
            // handling, such as moving to the next field, still happens.
            return false;
        }
    };


    /**
     * Must run after setContentView, because every findViewById here resolves against the
     * ac_consign_price_confirm layout.
     */
    private void initViews() {
        // 初始化标题栏
        setTitle("");
        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, this::onLeftButtonClick);
        setRightButton(R.mipmap.new_service, this::onRightButtonClick);
        // 初始化view控件
        tvPricingStrategy = findViewById(R.id.tvPricingStrategy);
        flPricingStrategy = findViewById(R.id.fmPricingStrategy);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvExpectIncome = findViewById(R.id.tvExpectIncome);
        etMarketPrice = findViewById(R.id.etMarketPrice);
        etSalePrice = findViewById(R.id.etSalePrice);
        tvPriceSection = findViewById(R.id.tvPriceSection);
        rvPriceInfo = findViewById(R.id.rvConsignPriceInfo);
        tvMarketPriceDesc = findViewById(R.id.tvMarketPriceDesc);
        tvSalePriceDesc = findViewById(R.id.tvSalePriceDesc);
        loadingView = findViewById(R.id.loadingView);
        viewSalePrice = findViewById(R.id.viewSalePrice);
        viewMarketPrice = findViewById(R.id.viewMarketPrice);
        etSalePrice.setTypeface(FontManager.getRobotoCondensedRegular());
        etMarketPrice.setTypeface(FontManager.getRobotoCondensedRegular());
        // One dialog instance is reused for every recalculation. onConfirmClick also checks
        // whether it is showing to tell if a calculation is still in flight.
        loadingDialog = new LoadingDialog2(mActivity, "价格计算中", false);
        rvPriceInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        // Without a movement method the ClickableSpan set in bindPricingStrategy would draw but
        // would not receive taps.
        tvPricingStrategy.setMovementMethod(LinkMovementMethod.getInstance());
        // 初始化点击事件
        etMarketPrice.setOnEditorActionListener(editorActionListener);
        etSalePrice.setOnEditorActionListener(editorActionListener);
        tvConfirm.setOnClickListener(this);
        tvMarketPriceDesc.setOnClickListener(this);
        tvSalePriceDesc.setOnClickListener(this);
        etSalePrice.setOnFocusChangeListener(onFocusChangeListener);
        etMarketPrice.setOnFocusChangeListener(onFocusChangeListener);

        // Posted so the focus request and the soft keyboard wait until the field has been attached
        // and laid out.
        etMarketPrice.post(new Runnable() {
            @Override
            public void run() {
                etMarketPrice.requestFocus();
                CommonUtils.showSoftInput(etMarketPrice);
            }
        });
        // Hiding the keyboard is treated as finishing an edit: it recalculates when a purchase
        // price is present, then moves focus away from the fields.
        KeyboardVisibilityObserver.observe(mActivity, new KeyboardVisibilityObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // 当键盘隐藏的时候 把当前的焦点转移到按钮上
                if (!TextUtils.isEmpty(etMarketPrice.getText().toString())) {
                    // 重新获取预计收入
                    requestPrice(false);
                }
                // Moving focus to the confirm button takes it away from whichever price field had
                // it, so that field gets its blur formatting.
                tvConfirm.requestFocus();
            }
        });
    }

    /**
     * Extra keys must match the ones read in onCreate. jumpConsignDetail = true means no detail
     * page is opened after submitting.
     */
    public static void start(Activity activity, String orderId, boolean jumpConsignDetail) {
        Intent intent = new Intent(activity, ConsignPriceConfirmActivity.class);
        intent.putExtra("oid", orderId);
        intent.putExtra("jumpConsignDetail", jumpConsignDetail);
        activity.startActivity(intent);
    }

    private void onRightButtonClick(View v) {
        // Opens the customer-service chat and passes this page's label as both source values.
        ActivityNavigator.openServiceChatWithSource(mActivity, "闲置确认售价页面", "闲置确认售价页面", null, null);
    }

    /**
     * 定价策略
     */
    void bindPricingStrategy(ProductPriceBean bean) {
        // The strategy block is hidden only when both the text and the title are empty. When there
        // is only text, it is shown plainly, with no link or icon.
        if (TextUtils.isEmpty(bean.pricingStrategy) && TextUtils.isEmpty(bean.strategyTitle)) {
            flPricingStrategy.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bean.strategyTitle)) {
                flPricingStrategy.setVisibility(View.VISIBLE);
                tvPricingStrategy.setText(bean.pricingStrategy);
            } else {
                flPricingStrategy.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.pricingStrategy)) {
                    // A null or empty strategy becomes "" so the concatenation below does not
                    // insert "null" and its length can serve as the span start.
                    bean.pricingStrategy = "";
                }
                // The two trailing spaces give the arrow icon a character to replace. With
                // strategy "abc" and title "More", the text is "abcMore  " (length 9): the icon
                // covers index 8 and the link covers indexes 3 to 9.
                String str = bean.strategyTitle + "  ";
                SpannableString text = new SpannableString(bean.pricingStrategy + str);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_price_arrow);
                // An ImageSpan's drawable must have bounds set, otherwise it has no size and does
                // not draw.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable, -100);
                text.setSpan(imageSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ClickableSpan change = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NoticeJumpHelper.openUrl(mActivity, bean.strategyUrl);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#809FBB"));
                    }
                };
                // The link starts right after the strategy text, so the title and the icon space
                // open strategyUrl, while the strategy text itself is not clickable.
                text.setSpan(change, bean.pricingStrategy.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPricingStrategy.setText(text);
            }
        }
    }

    /**
     * 请求初始数据
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // First load with no prices and flag 0. On failure the base refresh path is used, unlike
        // requestPrice, which shows its own error view.
        ApiRequest.getInstance()
                .loadProductDetailWithSku(orderId, null, null, 0, lifecycleDestroy(), new ResultCallback<ProductPriceBean>() {
                    @Override
                    protected void onError(ResultException e) {
                        refreshData();
                    }

                    @Override
                    public void onNext(ProductPriceBean productPriceBean) {
                        bindPricingStrategy(productPriceBean);
                        bindPriceSummary(productPriceBean);
                        bindPriceInfoList(productPriceBean);
                        endNetAssessData();
                    }
                });
    }

    /**
     * 请求价格计算
     */
    void requestPrice(boolean isFirst) {
        // isFirst is true only for the retry button in showNetworkError. That path skips the
        // calculation dialog and instead ends the base page loading state on success.
        String salePrice = etSalePrice.getText().toString().trim();
        String marketPrice = etMarketPrice.getText().toString().trim();
        if (!isFirst) {
            showCalcDialog();
        }
        // The confirm button is deselected while a calculation runs and is reselected only if the
        // response qualifies.
        tvConfirm.setSelected(false);
        // Empty fields are sent as null rather than "", so the server gets no value for that
        // price. Flag 0 asks for a calculation, not a submission.
        ApiRequest.getInstance()
                .loadProductDetailWithSku(orderId,
                        salePrice.length() <= 0 ? null : salePrice,
                        marketPrice.length() <= 0 ? null : marketPrice, 0, lifecycleDestroy(), new ResultCallback<ProductPriceBean>() {

                    @Override
                    protected void onError(ResultException e) {
                        // Any calculation failure replaces the page body with the refresh view,
                        // not just the calculation result.
                        showNetworkError();
                        if (!isFirst) {
                            hideCalcDialog();
                        }
                    }

                    @Override
                    public void onNext(ProductPriceBean productPriceBean) {
                        if (isFirst) {
                            endNetAssessData();
                        } else {
                            // The dialog stays up 200 ms after the response before it is
                            // dismissed, and onConfirmClick keeps rejecting taps while it shows.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideCalcDialog();
                                }
                            }, 200);
                        }
                        bindPricingStrategy(productPriceBean);
                        bindPriceSummaryAgain(productPriceBean);
                        bindPriceInfoList(productPriceBean);
                        // Only an expected income that parses above zero counts as valid. This is
                        // the flag onConfirmClick relies on.
                        isExpectIncomeValid = NumberUtils.parseDoubleOrDefault(productPriceBean.expectIncome) > 0;
                        // The fields are read again here, not taken from the values sent, so edits
                        // made during the request decide the button state.
                        tvConfirm.setSelected(etSalePrice.getText().toString().trim().length() > 0
                                && etMarketPrice.getText().toString().trim().length() > 0
                                && isExpectIncomeValid);
                        // The re-entry prompt appears only when both prices are filled and the
                        // income is not positive. A partly filled form just leaves the button
                        // deselected.
                        if (!isExpectIncomeValid && etSalePrice.getText().toString().trim().length() > 0
                                && etMarketPrice.getText().toString().trim().length() > 0) {
                            CommonUtils.hideSoftInput(mActivity);
                            showRetypePriceDialog();
                        }
                    }

                });
    }

    /**
     * 网络异常
     */
    private void showNetworkError() {
        // vsBody, rivBaseRefresh and lvWait come from BaseActivity. The body is hidden and the
        // loading animation stopped so only the refresh view is left.
        vsBody.setVisibility(View.GONE);
        rivBaseRefresh.setVisibility(View.VISIBLE);
        lvWait.setVisibility(View.GONE);
        lvWait.stop();
        rivBaseRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs only when the device reports a network connection. Otherwise a
                // no-network toast is shown and the error view stays.
                if (CommonUtils.isNetworkConnected(YiApplication.getInstance())) {
                    requestPrice(true);
                } else {
                    ToastUtils.showSlotToast(getString(R.string.yies_network_null));
                }
            }
        });
    }

    private void onLeftButtonClick(View v) {
        showBackConfirmDialog();
    }

    /**
     * 基础信息绑定
     */
    void bindPriceSummary(ProductPriceBean bean) {
        // The range is written ceiling first, then floor. For example, label "Range", ceil 900 and
        // floor 500 give "Range ¥900-¥500".
        String priceInterval = " ¥" + bean.consignProductPriceCeil + "-¥" + bean.consignProductPriceFloor;
        tvPriceSection.setText(bean.consignProductPriceInterval + priceInterval);
        tvExpectIncome.setText("¥" + bean.expectIncome);
        tvPriceSection.setVisibility(TextUtils.isEmpty(bean.consignProductPriceInterval) ? View.GONE : View.VISIBLE);
        ((View) tvExpectIncome.getParent()).setVisibility(TextUtils.isEmpty(bean.expectIncome) ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示价格计算中dialog
     */
    private void showCalcDialog() {
        // The isShowing check avoids calling show on a dialog that is already visible when several
        // triggers fire close together.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 价格相关数据绑定
     */
    private void bindPriceSummaryAgain(ProductPriceBean bean) {
        // Same bindings as bindPriceSummary, used for the results of requestPrice.
        String priceInterval = " ¥" + bean.consignProductPriceCeil + "-¥" + bean.consignProductPriceFloor;
        tvPriceSection.setText(bean.consignProductPriceInterval + priceInterval);
        tvExpectIncome.setText("¥" + bean.expectIncome);
        tvPriceSection.setVisibility(TextUtils.isEmpty(bean.consignProductPriceInterval) ? View.GONE : View.VISIBLE);
        ((View) tvExpectIncome.getParent()).setVisibility(TextUtils.isEmpty(bean.expectIncome) ? View.GONE : View.VISIBLE);

    }

    /**
     * 隐藏价格计算中dialog
     */
    private void hideCalcDialog() {
        // The isShowing check lets the delayed hide and the error path both call this without
        // dismissing a dialog that is not visible.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 价格信息展示
     */
    void bindPriceInfoList(ProductPriceBean bean) {
        // An empty or missing list hides the whole RecyclerView, not just its rows.
        if (CommonUtils.isNotEmpty(bean.consignPriceInfoDetailList)) {
            rvPriceInfo.setVisibility(View.VISIBLE);
            // A new adapter is built and filled on every bind, so each response replaces the rows
            // completely.
            rvPriceInfo.setAdapter(

                    SlimAdapter.create().register(R.layout.ll_consign_priceinfo_list_item, new net.idik.lib.slimadapter.SlimInjector<ConsignPriceInfoDetailListBean>() {
                        @Override
                        public void onInject(ConsignPriceInfoDetailListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {

                            TextView tvPriceInfoDetailTitle = (TextView) injector.findViewById(R.id.tvPriceInfoDetailTitle);
                            TextView tvPriceInfoDetail = (TextView) injector.findViewById(R.id.tvPriceInfoDetail);
                            TextView tvPriceInfoHint = (TextView) injector.findViewById(R.id.tvPriceInfoHint);
                            // The hint row is hidden when the item has no hint text.
                            tvPriceInfoHint.setVisibility(TextUtils.isEmpty(data.priceInfoHint) ? View.GONE : View.VISIBLE);
                            tvPriceInfoHint.setText(data.priceInfoHint);
                            tvPriceInfoDetailTitle.setText(data.priceInfoDetailTitle);
                            tvPriceInfoDetail.setText(data.priceInfoDetail);
                            // The URL only decides whether the question icon and the click handler
                            // appear. The click opens the fixed service-fee dialog, not the URL.
                            if (!TextUtils.isEmpty(data.priceInfoDetailUrl)) {
                                Drawable serviceFeeDrawable = getResources().getDrawable(R.mipmap.icon_question);
                                // 这一步必须要做,否则不会显示.
                                serviceFeeDrawable.setBounds(0, 0, serviceFeeDrawable.getIntrinsicWidth(), serviceFeeDrawable.getIntrinsicHeight());
                                tvPriceInfoDetailTitle.setCompoundDrawables(null, null, serviceFeeDrawable, null);
                                tvPriceInfoDetailTitle.setOnClickListener(v -> onServiceFeeClick(v));
                            } else {
                                // Clearing both the icon and the listener matters because rows are
                                // recycled: a row bound to an item without a URL could otherwise
                                // keep an earlier item's icon and click.
                                tvPriceInfoDetailTitle.setCompoundDrawables(null, null, null, null);
                                tvPriceInfoDetailTitle.setOnClickListener(null);
                            }
                        }

                        private void onServiceFeeClick(View v) {
                            showServiceFeeDialog();
                        }
                    }).updateData(bean.consignPriceInfoDetailList));
        } else {
            rvPriceInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 返回弹窗
     */
    private void showBackConfirmDialog() {
        // Used by both the toolbar back arrow and the hardware back key. The keyboard is hidden
        // first so it does not cover the dialog.
        CommonUtils.hideSoftInput(mActivity);
        // With autoDismiss off, each button callback has to dismiss the dialog itself. Only the
        // negative "返回" button finishes the page. The positive one just closes the dialog.
        new MaterialDialog.Builder(this)
                .title("填写完成售价后才能上架售卖哦，确认返回吗？")
                .titleColor(ResourceUtils.getColor(R.color.text_black))
                .titleGravity(GravityEnum.CENTER)
                .positiveText("留在此页")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .negativeText("返回")
                .negativeColor(Color.parseColor("#4D000000"))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 什么是服务费
     */
    void showServiceFeeDialog() {
        // Opened only from fee-list rows that carry a URL. Both callbacks just dismiss, because
        // autoDismiss is off.
        new MaterialDialog.Builder(this)
                .title("什么是服务费用")
                .titleColor(ResourceUtils.getColor(R.color.text_black))
                .content("平台提供一站式寄卖服务中鉴定、拍摄、仓储管理、物流运输、客服咨询等服务内容所收取的费用。费用在售出后结算时进行扣取。")
                .contentColor(ResourceUtils.getColor(R.color.text_gray))
                .positiveText("我知道了")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 什么是新品入手价
     */
    private void showNewProductPriceDialog() {
        // Opened from the purchase-price description label and shows fixed explanatory text.
        new MaterialDialog.Builder(this)
                .title("什么是新品入手价")
                .titleColor(ResourceUtils.getColor(R.color.text_black))
                .content("是指市场上全新商品的售卖价格；您所填写的新品入手价会在商品页面进行展示，便于买家购买时参考。")
                .contentColor(ResourceUtils.getColor(R.color.text_gray))
                .positiveText("我知道了")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 什么是闲置单品售价
     */
    private void showUnitPriceDialog() {
        // Opened from the sale-price description label and shows fixed explanatory text.
        new MaterialDialog.Builder(this)
                .title("什么是单品售价")
                .titleColor(ResourceUtils.getColor(R.color.text_black))
                .content("您想在平台销售的商品价格 ，平台会以该价格出售。")
                .contentColor(ResourceUtils.getColor(R.color.text_gray))
                .positiveText("我知道了")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 请重新输入单品售价
     */
    private void showRetypePriceDialog() {
        // Shown when a calculation or a confirm attempt finds the expected income is not positive.
        // The message says the sale price cannot be lower than the service fee.
        new MaterialDialog.Builder(this)
                .title("请重新输入单品售价")
                .titleColor(ResourceUtils.getColor(R.color.text_black))
                .content("单品售价不能低于服务费用，请重新填写。")
                .contentColor(ResourceUtils.getColor(R.color.text_gray))
                .positiveText("重新输入")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // Clearing the sale price forces it to be entered again. If the field did
                        // not already have focus, focusing it with a purchase price present also
                        // starts a new calculation through the focus listener.
                        etSalePrice.setText("");
                        etSalePrice.requestFocus();
                    }
                })
                .show();
    }

    /**
     * 确认售价
     */
    private void onConfirmClick() {
        // The checks run in order: purchase price, sale price, calculation still running, income
        // validity. Only the first failing check gives feedback.
        String salePrice = etSalePrice.getText().toString().trim();
        String marketPriceStr = etMarketPrice.getText().toString().trim();
        if (marketPriceStr.length() <= 0) {
            ToastUtils.showSlotTipToast("请先填写单品入手价");
            return;
        }
        if (salePrice.length() <= 0) {
            ToastUtils.showSlotTipToast("请先填写单品售价");
            return;
        }
        // A visible calculation dialog means a request is in flight or its 200 ms delayed hide is
        // still pending, so the current isExpectIncomeValid may be stale.
        if (loadingDialog.isShowing()) {
            ToastUtils.showSlotTipToast("尚未计算完成预计收入");
            return;
        }
        // Also catches the case where no calculation has succeeded yet, because the flag starts
        // out false.
        if (!isExpectIncomeValid) {
            CommonUtils.hideSoftInput(mActivity);
            showRetypePriceDialog();
            return;
        }
        // Only the dialog title gets the ".00" suffix, e.g. "300" appears as "¥300.00". The
        // submitted value comes from the field as it stands.
        String salePriceForPop = etSalePrice.getText().toString().trim();
        if (!salePriceForPop.contains(".")) {
            salePriceForPop = salePriceForPop + ".00";
        }

        new MaterialDialog.Builder(this)
                .title("确认售价 ¥" + salePriceForPop)
                .titleColor(ResourceUtils.getColor(R.color.text_deep))
                .content("确认售价后将为您安排上架售卖")
                .contentColor(ResourceUtils.getColor(R.color.text_gray))
                .positiveText("确认价格")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .negativeText("重新填写")
                .negativeColor(Color.parseColor("#4D000000"))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // The price is submitted only after the dialog is dismissed through the
                        // positive button. The negative button just closes it so the price can be
                        // edited.
                        submitPrice();
                    }
                })
                .show();
    }

    /**
     * A full-page LoadingView is used for submission, separate from the calculation dialog.
     */
    private void showSubmitLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideSubmitLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    private void submitPrice() {
        // The values are read again at submit time, so the price sent is whatever the fields hold
        // when the dialog is confirmed.
        String salePrice = etSalePrice.getText().toString().trim();
        String marketPrice = etMarketPrice.getText().toString().trim();
        showSubmitLoading();
        // The confirm button is disabled for the whole request to block a second submission. Both
        // callbacks enable it again.
        tvConfirm.setEnabled(false);
        // Flag 1 is used only here, so this is the call that commits the price, while every
        // calculation passes 0.
        ApiRequest.getInstance().loadProductDetailWithSku(orderId, salePrice, marketPrice, 1, lifecycleDestroy(), new ResultCallback<ProductPriceBean>() {
            @Override
            protected void onError(ResultException e) {
                // The server's error message is shown as-is, and the page stays open for another
                // attempt.
                ToastUtils.showSlotTipToast(e.getMsg());
                tvConfirm.setEnabled(true);
                hideSubmitLoading();
            }

            @Override
            public void onNext(ProductPriceBean productPriceBean) {
                hideSubmitLoading();
                tvConfirm.setEnabled(true);
                // An EmptyHolder event is posted on the default EventBus before the page finishes,
                // so any subscribers are notified of the submitted price.
                EventBus.getDefault().post(new EmptyHolder());
                if (!jumpConsignDetail) {
                    ConsignDetailActivity.start(mActivity, orderId);
                }
                finish();
            }

        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before initViews, which looks up every view in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_consign_price_confirm);
        orderId = getIntent().getStringExtra("oid");
        jumpConsignDetail = getIntent().getBooleanExtra("jumpConsignDetail", false);
        // Without an order id no request can be built, so the page closes before any views or
        // listeners are set up.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        initViews();
        getDefaultData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed hides are removed so none runs after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // A calculation dialog still showing is dismissed here so it is not left attached to a
        // destroyed activity.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed on key-up and shows the leave-confirmation dialog instead of
        // finishing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackConfirmDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The three registered views are told apart by id, and clicks from any other view are
        // ignored.
        if (v.getId() == R.id.tvConfirm) {
            onConfirmClick();
        } else if (v.getId() == R.id.tvSalePriceDesc) {
            showUnitPriceDialog();
        } else if (v.getId() == R.id.tvMarketPriceDesc) {
            showNewProductPriceDialog();
        }

    }
}
