/*
 * Lets the user change the sale price of the consigned order passed in the "oid" extra. onCreate
 * loads the current price with getDefaultData, which fills the price box and binds the pricing
 * strategy, expected income, fee rows, discount chips and change log. Each time editing ends
 * (keyboard hidden, IME action, chip tap), requestPrice asks the server to recompute with the
 * typed price. Its result sets hasValidIncome, which decides whether tvConfirm opens a
 * confirmation dialog leading to submitPrice or the re-enter dialog. The loading dialog shown
 * during a recompute also blocks confirming until the result arrives.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.KeyboardVisibilityObserver;
import com.valnoza.ui.bean.ProductChangePriceBean;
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

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改售价
 */
public class ConsignChangePriceConfirmActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Text that bindStrategy fills; it gets LinkMovementMethod in initViews so its ClickableSpan
     * can receive taps.
     */
    private TextView pricingStrategyView; //计价策略
    /**
     * Hidden by bindStrategy when both the strategy text and the strategy title are empty.
     */
    private FrameLayout strategyLayout; //计价策略layout
    /**
     * Stays INVISIBLE until a non-silent requestPrice finishes, and is hidden again by
     * requestOriginalPrice; its selected state mirrors whether the typed price gives a positive
     * income.
     */
    TextView confirmView; //保存修改价格
    private TextView expectIncomeView; //预计收入
    /**
     * Holds the price as whole digits while focused and with decimals once focus leaves; see
     * focusListener.
     */
    EditText salePriceEdit; //单品售价
    TextView originalPriceView; //原售价
    TextView priceSectionView; //价格区间
    /**
     * Focus sink used to pull focus out of salePriceEdit, which fires the blur branch of
     * focusListener.
     */
    TextView getFocusView;
    private RecyclerView recommendationList; //价格区间推荐list
    private RecyclerView modifyRecordList; //修改记录list
    private RecyclerView priceInfoList; //寄卖详情list
    View salePriceView;
    private View marketPriceView;

    String orderId;
    SlimAdapter discountAdapter;
    /**
     * Same list the discount adapter shows; the chip click handler and refreshDiscountSelection
     * change its isSelect flags in place, then notify the adapter.
     */
    List<ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean> discountList;
    /**
     * When false, submitPrice opens ConsignDetailActivity before finishing; when true it only
     * finishes.
     */
    boolean jumpConsignDetail;
    /**
     * Server's original price, set by getDefaultData and requestOriginalPrice and shown in the
     * original-price label and the confirmation dialog text.
     */
    String originalSalePrice; //原售价
    private TextView salePriceDescView;
    /**
     * Spinner for the final submit, separate from loadingDialog, which covers recomputes.
     */
    private LoadingView loadingView;

    /*点击修改*/
    @Override
    public void onClick(View v) {
        // tvPriceSection has no break, so it falls through and behaves exactly like
        // tvOriginalPrice.
        switch (v.getId()) {
            case R.id.tvConfirm: //保存修改

                // Validates the price and opens either the confirmation dialog or the re-enter
                // dialog.
                confirmPriceChange();

                break;
            case R.id.tvPriceSection: //价格区间

            case R.id.tvOriginalPrice: //原售价

                //进入编辑模式
                CommonUtils.showSoftInput(salePriceEdit);
                // Focusing runs focusListener, which may replace the text with its integer part,
                // so the cursor is placed only after that has happened.
                salePriceEdit.requestFocus();
                salePriceEdit.setSelection(salePriceEdit.getText().length());
                // Hidden while editing; the blur branch of focusListener and a chip tap show it
                // again.
                priceSectionView.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * 打开修改售价页面
     *
     * @param context      context
     * @param orderId      订单id
     * @param jumpAfterPay 写入 jumpConsignDetail 参数
     */
    public static void start(Activity context, String orderId, boolean jumpAfterPay) {
        // The two extra keys must match the ones onCreate reads.
        Intent intent = new Intent(context, ConsignChangePriceConfirmActivity.class);
        intent.putExtra("oid", orderId);
        intent.putExtra("jumpConsignDetail", jumpAfterPay);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_consign_change_price_confirm);

        orderId = getIntent().getStringExtra("oid");
        jumpConsignDetail = getIntent().getBooleanExtra("jumpConsignDetail", false);
        // Without an order id no request can be made, so the screen closes before any view is set
        // up.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViews();
        getDefaultData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 200 ms runnable from requestPrice so it cannot touch views after
        // destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Dismisses the recompute dialog if it is still up, so it does not outlive the activity.
        if (loadingDialog != null) {
            if (loadingDialog.isDialogShowing()) {
                loadingDialog.dismissDialog();
            }
            loadingDialog = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Read by the keyboard-hidden callback; onPause hides the keyboard itself, and this flag
        // keeps that from starting a price request while the user is leaving.
        paused = true;
        CommonUtils.hideSoftInput(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * True between onPause and onResume.
     */
    boolean paused;

    private void initViews() {

        setTitle("");
        setTopBarDividerVisibility(View.GONE);
        setRightButton(R.mipmap.new_service, v -> onServiceClick(v));

        pricingStrategyView = findViewById(R.id.tvPricingStrategy);
        strategyLayout = findViewById(R.id.fmPricingStrategy);
        confirmView = findViewById(R.id.tvConfirm);
        // Kept hidden until the first user-triggered recompute makes it visible.
        confirmView.setVisibility(View.INVISIBLE);
        expectIncomeView = findViewById(R.id.tvExpectIncome);
        salePriceEdit = findViewById(R.id.etSalePrice);
        originalPriceView = findViewById(R.id.tvOriginalPrice);
        priceSectionView = findViewById(R.id.tvPriceSection);
        getFocusView = findViewById(R.id.tvGetFocus);
        recommendationList = findViewById(R.id.rvRecommendation);
        modifyRecordList = findViewById(R.id.rvModifyRecord);
        priceInfoList = findViewById(R.id.rvConsignPriceInfo);
        salePriceDescView = findViewById(R.id.tvSalePriceDesc);
        loadingView = findViewById(R.id.loadingView);

        salePriceView = findViewById(R.id.viewSalePrice);
        marketPriceView = findViewById(R.id.viewMarketPrice);

        salePriceEdit.setTypeface(FontManager.getRobotoCondensedRegular());
        // Non-cancelable dialog; while it is showing, confirmPriceChange refuses to proceed.
        loadingDialog = new LoadingDialog2(mActivity, "价格计算中", false);
        priceInfoList.setLayoutManager(new LinearLayoutManager(mActivity));
        modifyRecordList.setLayoutManager(new LinearLayoutManager(mActivity));
        recommendationList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Lets the change log scroll with the enclosing page instead of on its own.
        modifyRecordList.setNestedScrollingEnabled(false);
        pricingStrategyView.setMovementMethod(LinkMovementMethod.getInstance());

        salePriceEdit.setOnEditorActionListener(editorActionListener);
        confirmView.setOnClickListener(this);
        priceSectionView.setOnClickListener(this);
        originalPriceView.setOnClickListener(this);
        salePriceEdit.setOnFocusChangeListener(focusListener);

        //监听软键盘的弹出和隐藏
        KeyboardVisibilityObserver.observe(mActivity, new KeyboardVisibilityObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int turns) {
            }

            @Override
            public void onKeyboardHidden(int turns) {
                // Clearing focus runs the blur branch of focusListener, which appends ".00" before
                // the price is sent.
                salePriceEdit.clearFocus();
                // An empty box skips the request, and paused skips it when the keyboard closed
                // because the activity is pausing.
                if (!TextUtils.isEmpty(salePriceEdit.getText().toString()) && !paused) {
                    requestPrice(false);
                }
                // Keeps focus off the price box once typing ends.
                confirmView.requestFocus();

                // A hand-typed price matches no chip, so every chip is unselected.
                refreshDiscountSelection();
            }
        });
    }

    /**
     * 客服点击
     */
    private void onServiceClick(View v) {
        ActivityNavigator.openServiceChatWithSource(mActivity, "闲置修改售价页面", "闲置确认修改售价页面", null, null);
    }

    /**
     * 预计收入文案
     */
    private void bindExpectIncome(ProductChangePriceBean resultBean) {
        // An empty expectIncome hides the whole parent row instead of showing the currency sign
        // alone.
        expectIncomeView.setText(String.format("¥%1$s", resultBean.expectIncome));
        ((View) expectIncomeView.getParent()).setVisibility(TextUtils.isEmpty(resultBean.expectIncome) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * 价格信息列表
     */
    void bindPriceInfo(ProductChangePriceBean resultBean) {
        //判断是否有数据
        if (CommonUtils.isNotEmpty(resultBean.consignPriceInfoDetailList)) {
            // Builds a new adapter on every call, so each recompute replaces the rows wholesale.
            priceInfoList.setVisibility(View.VISIBLE);
            priceInfoList.setAdapter(SlimAdapter.create()
                    .register(R.layout.ll_consign_priceinfo_list_item, new net.idik.lib.slimadapter.SlimInjector<ProductChangePriceBean.ConsignPriceInfoDetailListBean>() {
                        @Override
                        public void onInject(ProductChangePriceBean.ConsignPriceInfoDetailListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                            bindItem(data, injector);
                        }

                        public void bindItem(ProductChangePriceBean.ConsignPriceInfoDetailListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                            final TextView infoTitle = (TextView) injector.findViewById(R.id.tvPriceInfoDetailTitle);
                            final TextView infoDetail = (TextView) injector.findViewById(R.id.tvPriceInfoDetail);
                            final TextView infotip = (TextView) injector.findViewById(R.id.tvPriceInfoHint);
                            // The hint view is always hidden for these rows.
                            infotip.setVisibility(View.GONE);

                            infoTitle.setText(data.priceInfoDetailTitle);
                            infoDetail.setText(data.priceInfoDetail);

                            // A non-empty URL only marks the row as tappable; the tap opens the
                            // fixed service-fee dialog and does not use the URL.
                            if (!TextUtils.isEmpty(data.priceInfoDetailUrl)) {
                                Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_question);
                                //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                                infoTitle.setCompoundDrawables(null, null, rightDrawable, null);
                                infoTitle.setOnClickListener(v -> onServiceFeeClick(v));
                            } else {
                                // Clears the icon and listener in the else branch so a recycled
                                // row does not keep a previous item's state.
                                infoTitle.setCompoundDrawables(null, null, null, null);
                                infoTitle.setOnClickListener(null);
                            }
                        }

                        private void onServiceFeeClick(View v) {
                            showServiceFeeDialog();
                        }
                    })
                    .updateData(resultBean.consignPriceInfoDetailList));
        } else {
            // An empty or absent list hides the section.
            priceInfoList.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠列表
     */
    void bindDiscountList(ProductChangePriceBean resultBean) {

        //判断是否有数据
        if (CommonUtils.isNotEmpty(resultBean.consignDiscountPriceInfoDetailList)) {
            recommendationList.setVisibility(View.VISIBLE);
            // Keeps a reference to the response list so selection flags can be reset later without
            // rebinding.
            discountList = resultBean.consignDiscountPriceInfoDetailList;
            discountAdapter = SlimAdapter.create();
            discountAdapter.register(R.layout.ll_recommend_item, new net.idik.lib.slimadapter.SlimInjector<ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean>() {
                        @Override
                        public void onInject(ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                            bindDiscountItem(data, injector);
                        }

                        private void bindDiscountItem(ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                            TextView priceRange = (TextView) injector.findViewById(R.id.tvDiscount);
                            priceRange.setText(data.text);
                            // Selection is drawn from the bean flag, so notifyDataSetChanged
                            // redraws every chip from discountList.
                            priceRange.setSelected(data.isSelect);

                            // Each bind pulls focus away from the price box, which runs the blur
                            // formatting if the box was focused.
                            getFocusView.requestFocus();

                            priceRange.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Single selection: every flag is cleared before the tapped
                                    // chip is marked.
                                    for (ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean bean : discountList) {
                                        bean.isSelect = false;
                                    }
                                    data.isSelect = true;
                                    priceRange.setSelected(data.isSelect);

                                    // Copies the chip price into the box; for example "299"
                                    // becomes "299.00" while "299.5" is kept as it is.
                                    salePriceEdit.setText(data.price);
                                    String str = salePriceEdit.getText().toString().trim();
                                    if (!str.contains(".")) {
                                        salePriceEdit.setText(str + ".00");
                                    }
                                    originalPriceView.setText("原售价 ¥" + originalSalePrice);
                                    discountAdapter.notifyDataSetChanged();
                                    priceSectionView.setVisibility(View.VISIBLE);

                                    // Recomputes at once with the chip price, showing the loading
                                    // dialog.
                                    requestPrice(false);

                                    CommonUtils.hideSoftInput(mActivity);
                                }
                            });
                        }
                    });
            discountAdapter.updateData(discountList);
            recommendationList.setAdapter(discountAdapter);
        } else {
            recommendationList.setVisibility(View.GONE);
        }
    }

    /**
     * 点击服务费，弹出服务费提示
     */
    void showServiceFeeDialog() {
        // Information-only dialog with one button; both callbacks simply dismiss it because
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
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 修改记录
     */
    void bindModifyRecords(ProductChangePriceBean resultBean) {

        //判断是否有数据
        if (CommonUtils.isNotEmpty(resultBean.consignmentPriceLogList)) {
            // Each bind creates a fresh adapter holding the latest log list.
            modifyRecordList.setVisibility(View.VISIBLE);
            modifyRecordList.setAdapter(SlimAdapter.create()
                    .register(R.layout.ll_modify_record_item, new net.idik.lib.slimadapter.SlimInjector<ProductChangePriceBean.ConsignmentPriceLogListBean>() {
                        @Override
                        public void onInject(ProductChangePriceBean.ConsignmentPriceLogListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                            bindModifyItem(data, injector);
                        }

                        public void bindModifyItem(ProductChangePriceBean.ConsignmentPriceLogListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                            final TextView desc = (TextView) injector.findViewById(R.id.tvDesc);
                            final TextView time = (TextView) injector.findViewById(R.id.tvTime);
                            final View dividingLine = injector.findViewById(R.id.dividingLine);

                            desc.setText(data.text);
                            time.setText(data.time);

                            // Hides the divider under the last entry; with 3 records, indices 0
                            // and 1 keep it and index 2 gets INVISIBLE.
                            dividingLine.setVisibility(
                                    resultBean.consignmentPriceLogList.indexOf(data)
                                            == resultBean.consignmentPriceLogList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                        }
                    })
                    .updateData(resultBean.consignmentPriceLogList));
        } else {
            // An empty or absent log hides the section.
            modifyRecordList.setVisibility(View.GONE);
        }
    }

    /**
     * 重新输入弹窗
     */
    MaterialDialog confirmDialog;

    /**
     * 重新输入对话框
     */
    void showReenterPriceDialog() {

        // At most one re-enter dialog exists at a time; repeated low-income results while it is
        // open are ignored.
        if (confirmDialog == null) {
            confirmDialog = new MaterialDialog.Builder(this)
                    .title("请重新输入单品售价")
                    .titleColor(ResourceUtils.getColor(R.color.text_black))
                    .content("单品售价不能低于服务费用，请重新填写。")
                    .contentColor(ResourceUtils.getColor(R.color.text_gray))
                    .positiveText("重新输入")
                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                    .autoDismiss(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                            confirmDialog = null;
                            // After "re-enter", the page is reloaded from the server, putting the
                            // original price back in the box.
                            requestOriginalPrice();

                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                            confirmDialog = null;
                        }
                    }).build();


            confirmDialog.setOnDismissListener(d -> {
                // Clears the field only if it still points at the dialog being dismissed, so a
                // newer dialog reference is not lost.
                if (confirmDialog == d) {
                    confirmDialog = null;
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * 修改售价
     */
    private void confirmPriceChange() {

        // Whitespace-only input counts as empty.
        if (salePriceEdit.getText().toString().trim().length() <= 0) {
            ToastUtils.showSlotTipToast("请先填写单品售价");
            return;
        }

        // A recompute is still running, so hasValidIncome may be stale.
        if (loadingDialog.isDialogShowing()) {
            ToastUtils.showSlotTipToast("尚未计算完成预计收入");
            return;
        }

        //可提现大于0
        if (hasValidIncome) {
            String salePrice = salePriceEdit.getText().toString().trim();

            // Only the dialog text is padded, for example "150" shows as "150.00"; submitPrice
            // reads the box again.
            if (!salePrice.contains(".")) {
                salePrice += ".00";
            }

            new MaterialDialog.Builder(this)
                    .title("确认修改售价为 ¥" + salePrice)
                    .titleColor(ResourceUtils.getColor(R.color.text_deep))
                    .content("售价由 ¥" + originalSalePrice + "修改为 ¥" + salePrice)
                    .contentColor(ResourceUtils.getColor(R.color.text_gray))
                    .positiveText("确认价格")
                    .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                    .negativeText("重新填写")
                    .negativeColor(Color.parseColor("#4D000000"))
                    .autoDismiss(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                            // The confirm button stays enabled until submitPrice disables it.
                            submitPrice(); //点击确认，提交修改
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            //可提现是0的时候弹窗
            CommonUtils.hideSoftInput(mActivity);
            // Keyboard is hidden first so it does not sit over the dialog.
            showReenterPriceDialog();
        }

    }

    private void showSubmitProgress() {
        // Shown only during submitPrice, and hidden on both success and error.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideSubmitProgress() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    //提交修改后的售价
    private void submitPrice() {
        // Sends the box text as it is now, which has ".00" appended if focus left the box.
        String salePrice = salePriceEdit.getText().toString().trim();
        showSubmitProgress();
        // Disabled while the request runs so a second tap cannot submit twice; both callbacks
        // enable it again.
        confirmView.setEnabled(false);

        // Type 1 is used only here for the final submit; every recompute and reload passes 0.
        ApiRequest.getInstance().loadCountsByType(orderId,
                salePrice, 1, lifecycleDestroy(), new ResultCallback() {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotTipToast(e.getMsg());
                        confirmView.setEnabled(true);
                        hideSubmitProgress();
                    }

                    @Override
                    public void onNext(Object o) {
                        ProductChangePriceBean resultBean = (ProductChangePriceBean) o;
                        hideSubmitProgress();
                        confirmView.setEnabled(true);

                        // Posts an empty EmptyHolder event to EventBus subscribers before leaving.
                        EventBus.getDefault().post(new EmptyHolder());

                        // Goes to the detail page only when jumpConsignDetail is false, then
                        // closes this screen either way.
                        if (!jumpConsignDetail) {
                            ConsignDetailActivity.start(mActivity, orderId);
                        }

                        finish();
                    }
                });
    }


    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done, Next, Send or a hardware Enter all finish input; Enter is matched on
            // ACTION_DOWN only, so one key press triggers one request.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                requestPrice(false);

                //更新选择状态
                refreshDiscountSelection();

                // Returning false leaves the event unconsumed, so the IME's default action (such
                // as closing the keyboard) still runs.
                return false;
            }
            return false;
        }
    };

    /**
     * 更新选择状态
     */
    public void refreshDiscountSelection() {

        // Nothing to reset before the first successful load with discount data.
        if (discountAdapter == null) {
            return;
        }

        if (discountList == null) {
            return;
        }

        for (ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean bean : discountList) {
            bean.isSelect = false;
        }
        discountAdapter.notifyDataSetChanged();
    }

    /**
     * Created in initViews and used by showLoading, hideLoading and confirmPriceChange; it is null
     * after onDestroy.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Posts the delayed cleanup in requestPrice; onDestroy removes its callbacks and sets it to
     * null.
     */
    Handler handler = new Handler();

    /**
     * 显示进度框
     */
    private void showLoading() {
        // The showing check keeps repeated recomputes from stacking the dialog.
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog();
        }
    }

    /**
     * 隐藏进度框
     */
    void hideLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    //首次进入页面，请求售价数据
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Empty price with type 0 asks the server for the current state without a new price.
        ApiRequest.getInstance().loadCountsByType(orderId, "",
                0, lifecycleDestroy(), new ResultCallback() {
                    public void onSuccess(ProductChangePriceBean resultBean) {

                        originalSalePrice = resultBean.originalSalePrice;
                        salePriceEdit.setText(originalSalePrice);
                        // Moves focus off the box so the keyboard does not open on arrival and the
                        // price is formatted as unfocused.
                        getFocusView.requestFocus(); //焦点移出输入框

                        bindStrategy(resultBean); //计价策略
                        bindExpectIncome(resultBean); //预计收入
                        bindPriceInfo(resultBean); //寄卖详情
                        bindDiscountList(resultBean); //优惠
                        bindModifyRecords(resultBean); //修改记录

                        endNetAssessData();

                    }

                    @Override
                    protected void onError(ResultException e) {
                        // On failure, defers to the base class refresh handling.
                        refreshData();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ProductChangePriceBean) o);

                    }
                });
    }

    /**
     * 计价策略
     */
    void bindStrategy(ProductChangePriceBean resultBean) {

        // Both empty hides the block; only a strategy text shows it plain; a title adds a tappable
        // link with an arrow icon.
        if (TextUtils.isEmpty(resultBean.pricingStrategy) && TextUtils.isEmpty(resultBean.strategyTitle)) {

            strategyLayout.setVisibility(View.GONE);

        } else if (TextUtils.isEmpty(resultBean.strategyTitle)) {

            strategyLayout.setVisibility(View.VISIBLE);
            pricingStrategyView.setText(resultBean.pricingStrategy);

        } else {
            strategyLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(resultBean.pricingStrategy)) {
                // Replaces null with "" so the length() call used for the span start below cannot
                // fail.
                resultBean.pricingStrategy = "";
            }

            //添加带点击的跳转连接
            String clickableSpanStr = resultBean.strategyTitle + "  ";
            // Text is strategy + title + two spaces; for example "AB" + "XY" gives "ABXY  " with
            // length 6.
            SpannableString spannableString = new SpannableString(resultBean.pricingStrategy + clickableSpanStr);

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_price_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The arrow image replaces only the last character, the second trailing space: range
            // [5, 6) in the "ABXY  " example.
            spannableString.setSpan(new VerticalImageSpan(drawable, -100)
                    , spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The link spans the title, both spaces and the icon, [2, 6) in the example, and opens
            // strategyUrl.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    NoticeJumpHelper.openUrl(mActivity, resultBean.strategyUrl);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#809FBB"));
                }
            }, resultBean.pricingStrategy.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            pricingStrategyView.setText(spannableString);
        }
    }

    /**
     * Set on each successful requestPrice from expectIncome > 0; confirmPriceChange reads it to
     * pick between confirming and re-entering.
     */
    boolean hasValidIncome;

    /**
     * isSilentInterface skips the loading dialog and the delayed cleanup; the calls shown here all
     * pass false.
     */
    void requestPrice(final boolean isSilentInterface) {

        originalPriceView.setText("原售价 ¥" + originalSalePrice);

        String salePrice = salePriceEdit.getText().toString().trim();
        // An empty box is sent as null, while the initial load sends "".
        if (salePrice.length() <= 0) {
            salePrice = null;
        }

        if (!isSilentInterface) {
            showLoading();
        }

        // The confirm button is deselected until the new result arrives.
        confirmView.setSelected(false);

        ApiRequest.getInstance().loadCountsByType(orderId, salePrice,
                0, lifecycleDestroy(), new ResultCallback() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((ProductChangePriceBean) o);
                    }

                    public void onSuccess(ProductChangePriceBean resultBean) {

                        if (isSilentInterface) {
                            endNetAssessData();
                        } else {
                            //隐藏进度框
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    hideLoading();

                                    // The toast appears only for a positive income when the box
                                    // text differs from originalSalePrice.
                                    if (hasValidIncome &&
                                            !salePriceEdit.getText().toString().equals(originalSalePrice)) {
                                        ToastUtils.showSlotTipToast("服务费用已经重新计算");
                                    }

                                    confirmView.setVisibility(View.VISIBLE);
                                }
                            }, 200);
                        }

                        bindStrategy(resultBean);

                        // Parses the income text; only a value parsed as greater than 0 counts as
                        // valid, so "0.00" or a negative value gives false.
                        double incomeValue = NumberUtils.parseDoubleOrDefault(resultBean.expectIncome);

                        hasValidIncome = incomeValue > 0;

                        //更新保存修改按钮显示状态
                        confirmView.setSelected(salePriceEdit.getText().toString().trim().length() > 0
                                && hasValidIncome);

                        //服务费大于单品售价
                        if (!hasValidIncome
                                && (salePriceEdit.getText().toString().trim().length() > 0
                        )) {

                            //软键盘隐藏
                            CommonUtils.hideSoftInput(mActivity);
                            showReenterPriceDialog();

                        } else {
                            showExpectIncome(resultBean);

                            bindPriceInfo(resultBean);
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());

                        // For error code 105 the page is reloaded through requestOriginalPrice.
                        if (e.getCode() == 105) {
                            requestOriginalPrice();
                        }
                        // The dialog is hidden directly on error, with no 200 ms delay.
                        if (!isSilentInterface) {
                            hideLoading();
                        }

                    }
                });
    }

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Only attached to salePriceEdit, so the cast and the equality checks below always see
            // that box.
            EditText editText = (EditText) v;
            String str = editText.getText().toString().trim();
            // With an empty box neither branch runs, so no formatting happens and the
            // price-section label is left as it was.
            if (str.length() <= 0) { //编辑框没有字时不处理
                return;
            }

            if (hasFocus) {
                // Switches the underline view's colour to show the focused state.
                salePriceView.setBackgroundColor(Color.parseColor(editText == salePriceEdit ? "#000000" : "#1A000000"));
                // Focused editing allows only digits, so decimals are cut: "128.00" becomes "128",
                // and "128.5" also becomes "128".
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                if (str.contains(".")) {
                    editText.setText(str.substring(0, str.indexOf('.')));
                    editText.setSelection(salePriceEdit.getText().length()); //光标移到末尾
                }

            } else {
                salePriceView.setBackgroundColor(Color.parseColor(editText == salePriceEdit ? "#1A000000" : "#000000"));
                // Unfocused, decimals are allowed again and a whole number is padded: "128"
                // becomes "128.00", while text that already has a dot is kept.
                editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

                if (!str.contains(".")) {
                    editText.setText(str + ".00");
                }

                // Brings back the label hidden when editing started from onClick.
                priceSectionView.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * 重新请求原售价并完全刷新页面
     */
    void requestOriginalPrice() {

        // Same request as getDefaultData, but the callback is given the activity and the result
        // leaves the confirm button hidden.
        ApiRequest.getInstance().loadCountsByType(orderId, "",
                0, lifecycleDestroy(), new ResultCallback(mActivity) {
                    public void onSuccess(ProductChangePriceBean resultBean) {

                        originalSalePrice = resultBean.originalSalePrice;
                        salePriceEdit.setText(originalSalePrice);
                        // Focus leaves the box, so the restored price gets the blur formatting.
                        getFocusView.requestFocus();

                        bindStrategy(resultBean); //计价策略
                        bindExpectIncome(resultBean); //预计收入
                        bindPriceInfo(resultBean); //寄卖详情
                        bindDiscountList(resultBean); //优惠
                        bindModifyRecords(resultBean); //修改记录

                        //更新保存修改按钮显示状态
                        confirmView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // Failure uses the same base-class refresh as the initial load.
                        refreshData();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ProductChangePriceBean) o);
                    }
                });
    }

    /**
     * 预计收入显示
     */
    void showExpectIncome(ProductChangePriceBean resultBean) {
        // Called only on a positive-income result; an empty expectIncome hides the parent row.
        expectIncomeView.setText(String.format("¥%1$s", resultBean.expectIncome));
        ((View) expectIncomeView.getParent()).setVisibility(TextUtils.isEmpty(resultBean.expectIncome) ?
                View.GONE : View.VISIBLE);
    }

}
