/*
 * Shows one order's detail and the actions its status allows: paying, cancelling, logistics, a
 * return form, accessories renewal and customer service. onCreate reads the order id and the
 * autoPay flag from the intent, binds the views and calls getDefaultData, which requests the
 * detail with an OrderDetailSubscriber. onDetailLoaded then sets button visibility from
 * orderDetail.orderStatus and, when autoPay is set, opens the payment sheet. Dialog buttons use
 * small listener classes in this package, which call back into payOrder, submitOrderAction and the
 * dismissal of their dialog. Each onClick in these files reports to the click-tracking aspect from
 * a finally block.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ProductApi;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.other.pay.alipay.AlipayManager;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.other.pay.wechat.WxPayManager;
import com.valnoza.ui.bean.CiZuOrderDetail;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.AppDialog;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 订单详情
 */
public class OderDetailActivity extends BaseActivity implements View.OnClickListener {
    //点击埋点切面用的静态连接点
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private QMUIRoundButton logisticsButton;//物流按钮
    private QMUIRoundButton payButton;//支付按钮
    private QMUIRoundButton customerServiceButton;//联系客服按钮
    private QMUIRoundButton returnButton;//填写退货单
    private QMUIRoundButton accessoriesButton;//续租配饰
    private QMUIRoundButton cancelButton;//取消按钮

    /**
     * 订单id
     */
    String orderId;
    /**
     * 订单信息
     */
    CiZuOrderDetail orderDetail;
    /**
     * The spinner is turned on by payOrder through showLoading and turned off through hideLoading.
     */
    private LoadingView loadingView;
    /**
     * Read once in onCreate from the autoPay extra, with false as the default, and never cleared
     * here. While it is true, each onDetailLoaded call opens the payment sheet again.
     */
    private boolean autoPay;

    static {
        // This must follow the onClickStaticPart declaration so its assignment is not overwritten
        // by that field's null initializer.
        initStaticParts();
    }

    /**
     * Describes the activity's own onClick for the tracking aspect. It is built once per class
     * load and shared by every instance.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("OderDetailActivity.java", OderDetailActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.OderDetailActivity", "android.view.View", "", "", "void"),
                151);
    }

    /***
     * 初始化view，事件
     */
    private void initViews() {
        // The back arrow finishes this activity and the right button opens customer service, each
        // through its own listener class.
        setLeftButton(R.drawable.ic_detail_back, new OderDetailBackListener(this));
        setRightButton(R.drawable.app_btn_se, new OderDetailServiceListener(this));
        //topBar下划线
        setTopBarDividerVisibility(View.GONE);
        //物流按钮
        logisticsButton = (QMUIRoundButton) findViewById(R.id.btnLogistics);
        //支付按钮
        payButton = (QMUIRoundButton) findViewById(R.id.btnPay);
        //联系客服按钮
        customerServiceButton = (QMUIRoundButton) findViewById(R.id.btnCustomerService);
        //填写退货单
        returnButton = (QMUIRoundButton) findViewById(R.id.btnReturn);
        //续租配饰按钮
        accessoriesButton = (QMUIRoundButton) findViewById(R.id.btnAccessories);
        //取消按钮
        cancelButton = (QMUIRoundButton) findViewById(R.id.btnCancel);

        // Like the button lookups above, this depends on onCreate having called setContentView
        // first; before that, findViewById finds nothing and returns null.
        loadingView = (LoadingView) findViewById(R.id.lvLoading);
    }

    /**
     * Visibility and animation are switched together here and in hideLoading, so the spinner's
     * state stays consistent.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    /**
     * Package-visible and final, unlike showLoading, so other classes in this package can end the
     * spinner.
     */
    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * 获取详情
     */
    @Override
    public void getDefaultData() {
        // Sends the orderId field, so onCreate assigns it before the first call; onActivityResult
        // calls this again to refetch. The reply goes to an OrderDetailSubscriber tied to
        // lifecycleDestroy().
        super.getDefaultData();
        ProductApi.getInstance()
                .loadOrderDetail(orderId, lifecycleDestroy(), new OrderDetailSubscriber(this));

    }

    /**
     * Each branch writes all six buttons, so no visibility left from an earlier status survives a
     * reload. Constant-first equals lets a null status fall through to the last branch, which
     * hides everything; orderDetail itself must be non-null. Example: ORDER_SHIP shows logistics,
     * return and accessories, and it is the only status that shows accessories. Pay and cancel
     * appear only for ORDER_NOT_PAID.
     */
    private void updateButtons() {
        //未付款
        if ("ORDER_NOT_PAID".equals(orderDetail.orderStatus)) {
            //物流按钮
            logisticsButton.setVisibility(View.GONE);
            //填写退货单
            returnButton.setVisibility(View.GONE);
            //支付按钮
            payButton.setVisibility(View.VISIBLE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.GONE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.VISIBLE);
        } else if ("ORDER_CONFIRMED".equals(orderDetail.orderStatus)) {//待发货
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.VISIBLE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.GONE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_SHIP".equals(orderDetail.orderStatus)) {//已发货
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.VISIBLE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.GONE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.VISIBLE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_DELIVERED".equals(orderDetail.orderStatus)) {//已签收
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.VISIBLE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.GONE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_ABNORMAL".equals(orderDetail.orderStatus)) {//售后中
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.GONE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.VISIBLE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_RETURNING".equals(orderDetail.orderStatus)) {//退货中
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.GONE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.GONE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_WAITING_FOR_RETURN"
                .equals(orderDetail.orderStatus)) {//待退货
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.VISIBLE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.GONE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_OVERDUE".equals(orderDetail.orderStatus)) {//已逾期
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.VISIBLE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.VISIBLE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_OVERDUE_RETURNING".equals(orderDetail.orderStatus)) {//逾期待退货
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.GONE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.VISIBLE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_QC".equals(orderDetail.orderStatus)) {//质检中
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.GONE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.VISIBLE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_FULFILLMENT".equals(orderDetail.orderStatus)) {//已完成
            //物流按钮
            logisticsButton.setVisibility(View.VISIBLE);
            //填写退货单
            returnButton.setVisibility(View.GONE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.GONE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else if ("ORDER_CANCEL".equals(orderDetail.orderStatus)) {//已取消
            //物流按钮
            logisticsButton.setVisibility(View.GONE);
            //填写退货单
            returnButton.setVisibility(View.GONE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.VISIBLE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        } else {
            //物流按钮
            logisticsButton.setVisibility(View.GONE);
            //填写退货单
            returnButton.setVisibility(View.GONE);
            //支付按钮
            payButton.setVisibility(View.GONE);
            //联系客服按钮
            customerServiceButton.setVisibility(View.GONE);
            //续租配饰按钮
            accessoriesButton.setVisibility(View.GONE);
            //取消按钮
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Expects orderDetail to be set already, since updateButtons dereferences it immediately.
     */
    final void onDetailLoaded() {
        updateButtons();
        if (autoPay) {
            showPayDialog(orderId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1798 is handled; any other code leaves the page unchanged.
        switch (requestCode) {
            //编辑退货单
            case 1798:
                // A cancelled or failed edit keeps the current data; only RESULT_OK refetches the
                // detail for the same orderId.
                if (resultCode == RESULT_OK) {
                    //更新数据
                    getDefaultData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point is built before the switch so the finally block can report it
            // whatever branch runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Dispatches on the clicked view id. btnService and btnCustomerService share one
                // case, and every case ends in break or return, so the finally below always runs.
                switch (v.getId()) {
                    //联系客服
                    case R.id.btnService:
                    case R.id.btnCustomerService:
                        NavigationUtils.openQiyuService(mActivity, "", "", null, null);
                        break;
                    //订单物流，逾期待退货时不打开
                    case R.id.llLogistics:
                        // Constant-first compare means a null status still opens logistics; only
                        // ORDER_OVERDUE_RETURNING blocks it.
                        if (!"ORDER_OVERDUE_RETURNING".equals(orderDetail.orderStatus)) {
                            NavigationUtils.openLogisticsInfoByOid((Context) mActivity, orderId);
                        }
                        break;
                    //取消
                    case R.id.btnCancel:
                        showCancelConfirmDialog();
                        break;
                    //支付
                    case R.id.btnPay:
                        showPayDialog(orderId);
                        break;
                    //填写退货单
                    case R.id.btnReturn:
                        CiZuReturnEditActivity.start(mActivity, orderId);
                        break;
                    //订单物流
                    case R.id.btnLogistics:
                        // Unlike llLogistics, this case does not check the status. updateButtons
                        // alone decides when this button is visible.
                        NavigationUtils.openLogisticsInfoByOid((Context) mActivity, orderId);
                        break;
                    //续租配饰
                    case R.id.btnAccessories:
                        // The early return still passes through finally, so the tap is tracked
                        // even before the detail has loaded.
                        if (orderDetail == null) {
                            return;
                        }
                        // Orders with accessoriesInfo get the tip dialog filled with its title and
                        // desc; others get the plain confirmation from showSubmitDialog. Either
                        // dialog calls submitOrderAction when confirmed.
                        if (orderDetail.accessoriesInfo != null) {
                            showAccessoriesDialog(orderDetail.accessoriesInfo.title, orderDetail.accessoriesInfo.desc
                                    , orderId);
                        } else {
                            showSubmitDialog(orderId);
                        }
                        break;
                    default:
                        break;
                }
            } finally {
                // Every exit from the switch, including the early return and any exception,
                // reaches this report.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same Throwable without wrapping, so callers see the
            // original exception type.
            throw sneakyThrow(thrown);
        }
    }

    private void showCancelConfirmDialog() {
        // The cancel confirmation uses the Pay-named listeners. PayCloseListener only dismisses;
        // PayConfirmListener dismisses and sends the cancel request.
        final AppDialog cancelConfirmDialog = new AppDialog(mActivity, R.style.AppDialog3, false);
        View cancelConfirmView = LayoutInflater.from(mActivity).inflate(R.layout.app_dialog_layout_cancel_confirm, null);
        Button closeBtn = (Button) cancelConfirmView.findViewById(R.id.btnClose);
        Button submitBtn = (Button) cancelConfirmView.findViewById(R.id.btnSubmit);
        // Puts the close button in its selected state so its selected-state styling applies; the
        // two other dialogs here do the same.
        closeBtn.setSelected(true);
        closeBtn.setOnClickListener(new PayCloseListener(this, cancelConfirmDialog));
        submitBtn.setOnClickListener(new PayConfirmListener(this, cancelConfirmDialog));
        cancelConfirmDialog.setView(cancelConfirmView);
        cancelConfirmDialog.show();
    }

    /***
     * 显示支付方式底部dialog
     */
    private void showPayDialog(final String orderId) {
        // A new sheet is built on each call. Two calls, for example autoPay plus a tap on btnPay,
        // show two separate sheets.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
        bottomSheetDialog.setContentView(R.layout.dialog_pay_select);
        // getWindow can return null, so the translucent status flag is added only when a window
        // exists and the device runs API 19 or later.
        if (Build.VERSION.SDK_INT >= 19 &&
                bottomSheetDialog.getWindow() != null) {//透明状态栏
            bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // OrderDismissListener fires on any dismissal: the ivBack image, either payment row, or
        // the system closing the sheet.
        bottomSheetDialog.setOnDismissListener(new OrderDismissListener(this));
        bottomSheetDialog.findViewById(R.id.ivBack).setOnClickListener(new ReturnSheetCloseListener
                (this, bottomSheetDialog));

        // Both rows are found in the sheet's content, so setContentView above must stay before
        // these lookups.
        LinearLayout wechatLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.wechatLayout);
        LinearLayout alipayLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.alipayLayout);

        //微信支付
        wechatLayout.setOnClickListener(new ReturnWechatListener(this, orderId, bottomSheetDialog));
        //支付宝支付
        alipayLayout.setOnClickListener(new ReturnAlipayListener(this, orderId, bottomSheetDialog));

        bottomSheetDialog.show();
    }

    /***
     * 付款
     */
    final void payOrder(String orderId, String payType) {
        // The spinner starts before the request goes out. OrderPayCallback receives payType as
        // well as the activity.
        showLoading();
        ProductApi.getInstance().payOrder(payType, orderId, lifecycleDestroy(), new OrderPayCallback(this, payType));
    }

    final void openSuccessPage() {
        // Passes the order id and a fixed 1, then finishes so that going back from the success
        // page skips this detail screen.
        CiZuOrderSuccessActivity.start(mActivity, orderId, 1);
        finish();
    }

    /***
     * 显示续租配饰对话框
     */
    private void showAccessoriesDialog(String title, String desc, final String orderId) {
        // The dialog has three controls. The ivClose image only dismisses, btnClose dismisses and
        // opens chat, and btnSubmit dismisses and sends the renewal for orderId.
        final AppDialog confirmDialog = new AppDialog(mActivity, R.style.AppDialog3, false);
        View confirmView = LayoutInflater.from(mActivity).inflate(R.layout.app_dia_accessories_tip, null);
        Button closeBtn = (Button) confirmView.findViewById(R.id.btnClose);
        Button submitBtn = (Button) confirmView.findViewById(R.id.btnSubmit);
        ImageView btnClose = (ImageView) confirmView.findViewById(R.id.ivClose);
        btnClose.setOnClickListener(new AccessoriesCloseListener(this, confirmDialog));
        TextView tvTitle = (TextView) confirmView.findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView) confirmView.findViewById(R.id.tvDesc);
        // TextUtils.isEmpty treats null and empty alike, so a missing title or desc leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc.replaceAll("", "\n"));
        }
        closeBtn.setSelected(true);
        closeBtn.setOnClickListener(new AccessoriesContactListener(this, confirmDialog));
        submitBtn.setOnClickListener(new AccessoriesSubmitListener(this, confirmDialog, orderId));
        confirmDialog.setView(confirmView);
        confirmDialog.show();
    }

    /**
     * 显示续租配饰确认dialog
     */
    private void showSubmitDialog(final String orderId) {
        // Fallback confirmation with two buttons: close only dismisses, and submit dismisses and
        // calls submitOrderAction with the given id.
        final AppDialog appDialog = new AppDialog(mActivity, R.style.AppDialog3, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.app_dialog_layout_help_me_see, null);
        Button closeBtn = (Button) view.findViewById(R.id.btnClose);
        Button submitBtn = (Button) view.findViewById(R.id.btnSubmit);
        closeBtn.setSelected(true);
        closeBtn.setOnClickListener(new SubmitCloseListener(this, appDialog));
        submitBtn.setOnClickListener(new SubmitConfirmListener(this, appDialog, orderId));
        appDialog.setView(view);
        appDialog.show();
    }

    /***
     * 续租配饰
     *
     * @param orderId 订单id
     */
    final void submitOrderAction(String orderId) {
        // Shared by both renewal confirmations. It sends the SINGLE_RENT action for the given id
        // and leaves the reply to OrderDetailReloadSubscriber, tied to lifecycleDestroy().
        ProductApi.getInstance()
                .requestOrderAction(orderId, "SINGLE_RENT", lifecycleDestroy(), new
                        OrderDetailReloadSubscriber(this));
    }

    final void payWithAlipay(final String orderId) {
        // Uses the alipayCallback field, a single OrderActionCallback reused by every Alipay
        // payment started from this activity instance.
        AlipayManager.getInstance().pay(mActivity, orderId, alipayCallback);
    }

    /**
     * Instance field initializers run during construction, before onCreate, so both payment
     * callbacks exist before any click can reach them.
     */
    private AlipayCallback alipayCallback = new OrderActionCallback(this);

    private void startWxPay(WXPayBean bean) {
        WxPayManager.getInstance().pay(bean, wxPayCallback);
    }

    /**
     * One OrderWxPayCallback per activity, reused for every WeChat payment started through
     * startWxPay.
     */
    private WxPayCallback wxPayCallback = new OrderWxPayCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getStringExtra("");
        autoPay = getIntent().getBooleanExtra("autoPay", false);
        // A missing extra comes back as null, which TextUtils.isEmpty counts as empty.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
        initViews();
        // Called after orderId is assigned, because getDefaultData sends that id with the request.
        getDefaultData();
    }

    /**
     * Used by onClick to rethrow any Throwable unchanged; the erased cast to T never fails at
     * runtime.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
