/*
 * Shows one single-rent order fetched by its id and lets the user pay, cancel, confirm receipt,
 * edit return details, or open the logistics and support screens. getDefaultData requests the
 * detail and stores it in orderDetail. bindData then hands it to the binders in a fixed order:
 * order info, hint, products, fees, and last the buttons, whose visibility follows orderStatus.
 * Payment runs from showPayWayDialog to requestPayment and then to the WeChat or Alipay SDK; an
 * SDK success callback or a server code both end in goToSuccess, which opens the success screen
 * and closes this one. Signing and a matching activity result both reload the detail so the
 * status-driven layout is rebuilt.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.valnoza.ui.bean.CiZuOrderDetail;
import com.valnoza.ui.bean.CiZuOrderDetailResultBean;
import com.valnoza.ui.bean.SingleRentOrderBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.QMUIRoundLinearLayout;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.json.JSONObject;

/**
 * 次租详情页
 */

public class CiZuOderDetailActivity extends BaseActivity implements View.OnClickListener {
    // 次租ID
    private String orderId;
    /**
     * Read once from the "autoPay" extra and never reset here, so while it is true bindData opens
     * the pay-way dialog after every successful load, reloads included.
     */
    private boolean autoPayFlag;
    /**
     * Null until the first detail request succeeds, then replaced whole on each reload; every
     * binder and most click cases read it.
     */
    CiZuOrderDetail orderDetail;

    /**
     * These views are looked up once in initViews; the binders only change their text and
     * visibility on each load.
     */
    private TextView tvRendStartTime, tvRendEndTime, tvRentDays, tvOrderStatus, tvOrderHint, tvCourierInfo;
    private TextView tvAddressTitle, tvAddressSubTitle;
    private TextView tvReverseCourierInfoTitle, tvReverseCourierInfoTime, tvReverseCourierInfoAddress;
    private TextView tvNotPayOrderHint;
    private QMUIRoundLinearLayout qMUILlRentOrderFeeDetail;
    private LinearLayout llRentProducts;
    private LinearLayout llReverLogistics;
    private LinearLayout llOrderHint;
    private LinearLayout llLogisticsInfo;
    private QMUIRoundButton qMUIBtnWuLiu, qMUIBtnPay, qMUIBtnKeFu, qMUIBtnReturn, qMUIBtnConfirm, qMUIBtnCancel;
    private LoadingView lvSingleRentLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cizu_oder_detail);

        // The order id is stored under the same extra key that startWithAutoPay writes, so the two
        // literals must change together or the id arrives empty.
        orderId = getIntent().getStringExtra("");
        // Defaults to false, so opening through start() or any intent without this extra never
        // pops the pay dialog on its own.
        autoPayFlag = getIntent().getBooleanExtra("autoPay", false);
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }

        initViews();
        getDefaultData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1798 with RESULT_OK triggers a reload of the detail; any other request
        // code or a cancelled result leaves the screen as it was.
        if (requestCode == 1798 && resultCode == Activity.RESULT_OK) {
            getDefaultData();
        }
    }

    private void initViews() {
        // The top-bar back button only finishes the screen and sets no result.
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The top-right icon opens the support chat with the same arguments that the KeFu button
        // and the hint row use.
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openServiceChatWithSource(mActivity, "", "", null, null);
            }
        });
        setTopBarDividerVisibility(View.GONE);
        // 租赁开始时间
        tvRendStartTime = findViewById(R.id.tvRendStartTime);
        // 租赁结束时间
        tvRendEndTime = findViewById(R.id.tvRendEndTime);
        // 租赁天数
        tvRentDays = findViewById(R.id.tvRentDays);
        // 订单状态
        tvOrderStatus = findViewById(R.id.tvOrderStatus);
        tvOrderHint = findViewById(R.id.tvOrderHint);
        tvNotPayOrderHint = findViewById(R.id.tvNotPayOrderHint);
        tvCourierInfo = findViewById(R.id.tvCourierInfo);
        // 地址标题
        tvAddressTitle = findViewById(R.id.tvAddressTitle);
        // 地址信息
        tvAddressSubTitle = findViewById(R.id.tvAddressSubTitle);
        // 逆向信息时间
        tvReverseCourierInfoTime = findViewById(R.id.tvReverseCourierInfoTime);
        // 逆向信息地址
        tvReverseCourierInfoAddress = findViewById(R.id.tvReverseCourierInfoAddress);
        // 逆向信息标题
        tvReverseCourierInfoTitle = findViewById(R.id.tvReverseCourierInfoTitle);
        // 次租订单费用明细列表
        qMUILlRentOrderFeeDetail = findViewById(R.id.llRentOrderFeeDetailList);
        // 次租商品信息列表
        llRentProducts = findViewById(R.id.llRentProducts);
        // 逆向信息
        llReverLogistics = findViewById(R.id.llReverseCourierInfo);
        llOrderHint = findViewById(R.id.llOrderHint);
        // 物流信息
        llLogisticsInfo = findViewById(R.id.llCourierInfo);
        ivOrderHintArrow = findViewById(R.id.ivOrderHintArrow);
        qMUIBtnWuLiu = findViewById(R.id.qmuiBtnWuLiu);
        qMUIBtnPay = findViewById(R.id.qmuiBtnPay);
        qMUIBtnKeFu = findViewById(R.id.qmuiBtnKeFu);
        qMUIBtnReturn = findViewById(R.id.qmuiBtnReturnInfo);
        qMUIBtnConfirm = findViewById(R.id.qmuiBtnConfirm);
        qMUIBtnCancel = findViewById(R.id.qmuiBtnCancel);
        lvSingleRentLoading = findViewById(R.id.lvSingleRentLoading);

        // Every clickable view shares this activity as its listener, and onClick dispatches by
        // view id, so a new clickable view needs both a registration here and a case in the
        // switch.
        qMUIBtnWuLiu.setOnClickListener(this);
        llLogisticsInfo.setOnClickListener(this);
        qMUIBtnPay.setOnClickListener(this);
        qMUIBtnKeFu.setOnClickListener(this);
        qMUIBtnReturn.setOnClickListener(this);
        qMUIBtnConfirm.setOnClickListener(this);
        qMUIBtnCancel.setOnClickListener(this);
        llOrderHint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids with no case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.qmuiBtnWuLiu:
                ActivityNavigator.openLogisticsInfoByOid(mActivity, orderId);
                break;
            case R.id.qmuiBtnPay:
                // Opens the pay-way sheet for the current order; the chosen method is then
                // requested from the server in requestPayment.
                showPayWayDialog(orderId);
                break;
            case R.id.qmuiBtnKeFu:
                ActivityNavigator.openServiceChatWithSource(mActivity, "", "", null, null);
                break;
            case R.id.qmuiBtnReturnInfo:
                // Opens the return-details editor for this order.
                CiZuReturnEditActivity.start(mActivity, orderId);
                break;
            case R.id.qmuiBtnConfirm:
                // Confirm needs the loaded detail to decide which dialog to show, so a tap before
                // the first load succeeds is ignored.
                if (orderDetail == null) {
                    return;
                }
                // When accessoriesInfo is present, the accessories dialog shows its title and desc
                // first; either dialog calls submitSign only when the user taps Yes.
                if (orderDetail.accessoriesInfo != null) {
                    showAccessoriesDialog(orderDetail.accessoriesInfo.title, orderDetail.accessoriesInfo.desc, orderId);
                } else {
                    showSignDialog(orderId);
                }
                break;
            case R.id.qmuiBtnCancel:
                showCancelDialog();
                break;
            case R.id.llOrderHint:
                // 点击租赁异常跳转到客服界面
                ActivityNavigator.openServiceChatWithSource(mActivity, "", "", null, null);
                break;
            case R.id.llCourierInfo:
                // While the status is ORDER_OVERDUE_RETURNING, tapping the logistics row does
                // nothing, although updateButtons still shows the separate logistics button for
                // that status.
                if ("ORDER_OVERDUE_RETURNING".equals(orderDetail.orderStatus)) {
                    return;
                }
                ActivityNavigator.openLogisticsInfoByOid(mActivity, orderId);
                break;
        }

    }

    /**
     * Each branch sets all six buttons explicitly, so after a reload that changes the status, no
     * button keeps the visibility from the previous state. Any status not listed hides all of
     * them. For example, ORDER_SHIP shows logistics, return info and confirm, and hides pay,
     * support and cancel.
     */
    private void updateButtons() {
        if ("ORDER_NOT_PAID".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.GONE);
            qMUIBtnReturn.setVisibility(View.GONE);
            qMUIBtnPay.setVisibility(View.VISIBLE);
            qMUIBtnKeFu.setVisibility(View.GONE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.VISIBLE);
        } else if ("ORDER_CONFIRMED".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.VISIBLE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.GONE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_SHIP".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.VISIBLE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.GONE);
            qMUIBtnConfirm.setVisibility(View.VISIBLE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_DELIVERED".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.VISIBLE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.GONE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_ABNORMAL".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.GONE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.VISIBLE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_RETURNING".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.GONE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.GONE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_WAITING_FOR_RETURN".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.VISIBLE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.GONE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_OVERDUE".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.VISIBLE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.VISIBLE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_OVERDUE_RETURNING".equals(orderDetail.orderStatus) || "ORDER_QC".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.GONE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.VISIBLE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_FULFILLMENT".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.VISIBLE);
            qMUIBtnReturn.setVisibility(View.GONE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.GONE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else if ("ORDER_CANCEL".equals(orderDetail.orderStatus)) {
            qMUIBtnWuLiu.setVisibility(View.GONE);
            qMUIBtnReturn.setVisibility(View.GONE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.VISIBLE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        } else {
            qMUIBtnWuLiu.setVisibility(View.GONE);
            qMUIBtnReturn.setVisibility(View.GONE);
            qMUIBtnPay.setVisibility(View.GONE);
            qMUIBtnKeFu.setVisibility(View.GONE);
            qMUIBtnConfirm.setVisibility(View.GONE);
            qMUIBtnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Plain entry point that never triggers automatic payment.
     */
    public static void start(Context context, String orderId) {
        startWithAutoPay(context, orderId, false);
    }

    /**
     * Builds the intent with the order id and the auto-pay flag and starts it from the given
     * context; both extra keys must match what onCreate reads.
     */
    public static void startWithAutoPay(Context context, String orderId, boolean autoPay) {
        Intent intent = new Intent(context, CiZuOderDetailActivity.class);
        intent.putExtra("", orderId);
        intent.putExtra("autoPay", autoPay);
        context.startActivity(intent);
    }

    /**
     * Reached from both SDK success callbacks and from server code 110 in requestPayment;
     * finishing removes this detail screen from the back stack after the success screen opens.
     */
    void goToSuccess() {
        CiZuOrderSuccessActivity.start(mActivity, orderId, 1);
        finish();
    }

    /**
     * Assigned in initViews and read only by updateOrderHint to toggle the hint arrow.
     */
    private ImageView ivOrderHintArrow;

    /**
     * Writes the status text, courier info (with a fixed placeholder when it is empty), address
     * and rental period. The address title is consignee and mobile separated by a space; the
     * subtitle is city, country and address separated by spaces.
     */
    private void bindOrderInfo() {
        tvOrderStatus.setText(orderDetail.orderStatusContent);
        tvCourierInfo.setText(TextUtils.isEmpty(orderDetail.courierInfo)?"暂无物流信息":orderDetail.courierInfo);
        tvAddressTitle.setText(orderDetail.obverseAddress.consignee + " " + orderDetail.obverseAddress.mobile);
        tvAddressSubTitle.setText(orderDetail.obverseAddress.city + " " + orderDetail.obverseAddress.country + " " + orderDetail.obverseAddress.address);
        // 开始时间
        tvRendStartTime.setText(orderDetail.startTime);
        // 结束时间
        tvRendEndTime.setText(orderDetail.endTime);
        // 租赁天数
        tvRentDays.setText(orderDetail.rentDays + "");

        // 逆向信息
        if (orderDetail.reverseCourierInfo != null) {
            // The return-shipment block shows only when reverseCourierInfo exists; otherwise it is
            // hidden.
            llReverLogistics.setVisibility(View.VISIBLE);
            tvReverseCourierInfoTitle.setText(orderDetail.reverseCourierInfo.title);
            tvReverseCourierInfoTime.setText(orderDetail.reverseCourierInfo.optionTime);
            // A missing return address, or one without an addrId, clears the address line.
            if (orderDetail.reverseCourierInfo.reverseAddress == null || TextUtils.isEmpty(orderDetail.reverseCourierInfo.reverseAddress.addrId)) {
                tvReverseCourierInfoAddress.setText("");
            } else {
                // A return address with the same addrId as the delivery address is blanked, so the
                // delivery address shown above is not repeated.
                if (orderDetail.reverseCourierInfo.reverseAddress.addrId.equals(orderDetail.obverseAddress.addrId)) {
                    tvReverseCourierInfoAddress.setText("");
                } else {
                    // Otherwise the first line is consignee and mobile separated by two spaces,
                    // and the second line is city, country and address run together with no
                    // separators.
                    tvReverseCourierInfoAddress.setText(orderDetail.reverseCourierInfo.reverseAddress.consignee + "  " + orderDetail.reverseCourierInfo.reverseAddress.mobile + "\n"
                            + orderDetail.reverseCourierInfo.reverseAddress.city + orderDetail.reverseCourierInfo.reverseAddress.country + orderDetail.reverseCourierInfo.reverseAddress.address);
                }
            }
        } else {
            llReverLogistics.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom sheet with a close icon and two payment rows. Each row starts requestPayment with its
     * own pay type and then dismisses the sheet; the close icon only dismisses.
     */
    private void showPayWayDialog(final String orderNo) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        // The translucent-status flag exists only from KitKat on, and getWindow can return null,
        // so both checks guard the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

        dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout llWeChatPay = dialog.findViewById(R.id.llWeChatPay);
        LinearLayout llAliPay = dialog.findViewById(R.id.llAliPay);
        llWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This "WECHAT" literal must match the one requestPayment compares against, or the
                // response would take neither SDK branch.
                requestPayment(orderNo, "WECHAT");
                dialog.dismiss();
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Alipay row passes the second pay-type literal, and requestPayment takes the
                // Alipay branch only when payType equals that same literal, so the two must change
                // together.
                requestPayment(orderNo, "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Unpaid orders show the hint in tvNotPayOrderHint. Abnormal and overdue orders show it in the
     * tappable llOrderHint row, which opens support. Every other status hides both, and an empty
     * hint hides the view that would hold it.
     */
    private void updateOrderHint() {
        if ("ORDER_NOT_PAID".equals(orderDetail.orderStatus)) {
            llOrderHint.setVisibility(View.GONE);
            if (TextUtils.isEmpty(orderDetail.orderHint)) {
                tvNotPayOrderHint.setVisibility(View.GONE);
            } else {
                tvNotPayOrderHint.setVisibility(View.VISIBLE);
                tvNotPayOrderHint.setText(orderDetail.orderHint);
            }
        } else if ("ORDER_ABNORMAL".equals(orderDetail.orderStatus) || "ORDER_OVERDUE".equals(orderDetail.orderStatus)) {
            tvNotPayOrderHint.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderDetail.orderHint)) {
                llOrderHint.setVisibility(View.VISIBLE);
                tvOrderHint.setText(orderDetail.orderHint);
            } else {
                llOrderHint.setVisibility(View.GONE);
            }
        } else {
            tvNotPayOrderHint.setVisibility(View.GONE);
            llOrderHint.setVisibility(View.GONE);
        }

        // The arrow is hidden only for ORDER_OVERDUE and set visible for every other status, even
        // when its row is hidden.
        ivOrderHintArrow.setVisibility("ORDER_OVERDUE".equals(orderDetail.orderStatus) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the loader and asks the server for payment data for this order and pay type. Both
     * callbacks hide the loader before acting, so it never stays up after the reply.
     */
    private void requestPayment(final String oid, final String payType) {
        showLoading();
        ApiRequest.getInstance().loadJsonDetail(payType, oid, lifecycleDestroy(), new ResultCallback<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                hideLoading();
                // optInt yields 0 when "code" is absent, so neither branch runs and the user sees
                // only the loader disappear.
                int code = response.optInt("code");
                // Code 100 carries paymentInfo in data. For WeChat it is an object, parsed into
                // WXPayBean with the shared gson; for Alipay it is a string handed to the SDK
                // unchanged.
                if (code == 100) {
                    if ("WECHAT".equals(payType)) {
                        WXPayBean wxPayBean = ApiClient.gson.fromJson(response.optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class);
                        payByWeChat(wxPayBean);
                    } else if ("".equals(payType)) {
                        String alipayStr = response.optJSONObject("data").optString("paymentInfo");
                        payByAlipay(alipayStr);
                    }
                } else if (code == 110) {
                    goToSuccess();
                }
            }

            @Override
            protected void onError(ResultException ex) {
                hideLoading();
                // Server or network failures show the message from the exception and start no
                // payment.
                ToastUtils.showSlotToast(ex.getMsg());
            }
        });
    }

    /**
     * Hands the parsed order to the WeChat SDK; the result comes back through wxPayListener.
     */
    void payByWeChat(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, wxPayListener);
    }

    /**
     * Success leads to goToSuccess. Failure codes 1 and 3 show different toasts, while code 2 and
     * any other code stay silent. Cancel shows a toast, and the order stays unpaid on screen.
     */
    private WeChatPay.PayCallback wxPayListener = new WeChatPay.PayCallback() {

        @Override
        public void onSuccess() {
            goToSuccess();
        }

        @Override
        public void onFailure(int errCode) {
            switch (errCode) {
                case 1:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
                    break;
                case 2:
                    break;
                case 3:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                    break;
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * Success leads to goToSuccess. Failure codes 2 and 3 show different toasts, and other codes
     * are silent. Pending shows a waiting toast and keeps this screen, and cancel reuses the
     * WeChat cancel string.
     */
    private AlipayManager.PayCallback paymentListener = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            goToSuccess();
        }

        @Override
        public void onFailure(int code) {
            switch (code) {
                case 2:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                    break;
                case 3:
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
                    break;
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
     * Passes the activity and the raw paymentInfo string to the Alipay SDK; results arrive through
     * paymentListener.
     */
    void payByAlipay(String info) {
        AlipayManager.getInstance().pay2(mActivity, info, paymentListener);
    }

    /**
     * Rebuilds the fee rows from scratch; removeAllViews first keeps reloads from stacking
     * duplicate rows. Each row is inflated against the container with attach set to false, so it
     * gets the container's layout params but is added by hand. The divider is hidden on the last
     * row: with 3 fees, rows 0 and 1 show it and row 2 does not. An empty or absent list hides the
     * block.
     */
    private void bindFeeDetails() {
        if (CommonUtils.isNotEmpty(orderDetail.singleRentOrderFeeDetailList)) {
            qMUILlRentOrderFeeDetail.setVisibility(View.VISIBLE);
            qMUILlRentOrderFeeDetail.removeAllViews();
            int feeDetailSize = orderDetail.singleRentOrderFeeDetailList.size();
            for (int j = 0; j < feeDetailSize; j++) {
                CiZuOrderDetail.SingleRentOrderFeeDetailListBean singleRentOrderFeeDetailListBean = orderDetail.singleRentOrderFeeDetailList.get(j);
                View feeDetailView = LayoutInflater.from(this).inflate(R.layout.list_rent_detail_order_fee_item, qMUILlRentOrderFeeDetail, false);
                View feeDetailItemLine = feeDetailView.findViewById(R.id.viewLine);
                feeDetailItemLine.setVisibility(j == feeDetailSize - 1 ? View.GONE : View.VISIBLE);
                TextView tvTitle = feeDetailView.findViewById(R.id.tvTitle);
                TextView tvValue = feeDetailView.findViewById(R.id.tvValue);
                tvTitle.setText(singleRentOrderFeeDetailListBean.title);
                tvValue.setText(singleRentOrderFeeDetailListBean.realValue);
                qMUILlRentOrderFeeDetail.addView(feeDetailView);
            }
        } else {
            qMUILlRentOrderFeeDetail.setVisibility(View.GONE);
        }
    }

    private void bindProducts() {
        // Rebuilds the product rows the same way: clear, inflate each without attaching, bind,
        // then add; an empty or absent list hides the container.
        if (CommonUtils.isNotEmpty(orderDetail.singleRentOrderProductList)) {
            llRentProducts.setVisibility(View.VISIBLE);
            llRentProducts.removeAllViews();
            int productSize = orderDetail.singleRentOrderProductList.size();
            for (int i = 0; i < productSize; i++) {
                final SingleRentOrderBean.SingleRentOrderProductBean singleRentOrderProductBean = orderDetail.singleRentOrderProductList.get(i);
                View productView = LayoutInflater.from(this).inflate(R.layout.list_single_rent_order_product_item, llRentProducts, false);
                ImageView ivProduct = productView.findViewById(R.id.ivProduct);
                // The image is center-cropped and then given rounded corners of 4 dp, converted to
                // pixels with the application context.
                GlideImageLoader.loadDefaultImageWithTransform(mActivity, singleRentOrderProductBean.productImage, new MultiTransformation(new CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 4.0F), 0)), ivProduct);

                TextView tvProductName = productView.findViewById(R.id.tvProductName);
                // Brand and product name are joined with one space.
                tvProductName.setText(singleRentOrderProductBean.brandName + " " + singleRentOrderProductBean.productName);
                TextView tvProductSize = productView.findViewById(R.id.tvProductSize);
                tvProductSize.setText("".equals(singleRentOrderProductBean.size) ? "" : singleRentOrderProductBean.size);
                TextView tvProductRentPrice = productView.findViewById(R.id.tvProductRentPrice);
                tvProductRentPrice.setText(String.format("", singleRentOrderProductBean.rentFee, singleRentOrderProductBean.rentDays));
                QMUIRoundLinearLayout qmuiNoNeedReturn = productView.findViewById(R.id.qmuiNoNeedReturn);
                QMUIRoundLinearLayout qmuiAccessories = productView.findViewById(R.id.qmuiAccessories);
                // The no-return badge shows only when isCanbuy equals 1; any other value hides it.
                qmuiNoNeedReturn.setVisibility(1 == singleRentOrderProductBean.isCanbuy ? View.VISIBLE : View.GONE);
                // The accessories badge shows only for a non-empty list; its listener is set
                // either way, but a GONE view receives no taps.
                qmuiAccessories.setVisibility(CommonUtils.isNotEmpty(singleRentOrderProductBean.accessories) ? View.VISIBLE : View.GONE);
                qmuiAccessories.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast lists the accessories joined by commas through joinWithComma.
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_suitcase_ps, joinWithComma(singleRentOrderProductBean.accessories)));
                    }
                });
                productView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row opens the product page by pid converted to a string.
                        ActivityNavigator.openBrandWithFlag(mActivity, String.valueOf(singleRentOrderProductBean.pid), "", "");
                    }
                });
                // The price area has its own listener, which takes the tap, so the row's
                // product-page listener does not fire for taps there.
                productView.findViewById(R.id.llProductRentPrice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPriceDialog(singleRentOrderProductBean);
                    }
                });
                llRentProducts.addView(productView);
            }
        } else {
            llRentProducts.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a MaterialDialog from a custom layout, fills in the product header, and lists the
     * product's daily prices in a RecyclerView; the close icon only dismisses it.
     */
    private void showPriceDialog(SingleRentOrderBean.SingleRentOrderProductBean singleRentOrderProductBean) {
        final MaterialDialog priceDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.ll_singlerentprice_dlg, false)
                .build();
        priceDialog.getCustomView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ImageView ivClose = priceDialog.getCustomView().findViewById(R.id.ivClose);
        ImageView ivProduct = priceDialog.getCustomView().findViewById(R.id.ivProduct);
        TextView tvProductName = priceDialog.getCustomView().findViewById(R.id.tvProductName);
        TextView tvProductSize = priceDialog.getCustomView().findViewById(R.id.tvProductSize);
        RecyclerView rvRentPrice = priceDialog.getCustomView().findViewById(R.id.rvRentPrice);
        GlideImageLoader.loadDefaultImageWithTransform(mActivity, singleRentOrderProductBean.productImage,
                new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 4.0F), 0)), ivProduct);
        tvProductName.setText(singleRentOrderProductBean.productName);
        tvProductSize.setText(singleRentOrderProductBean.brandName);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceDialog.dismiss();
            }
        });
        // The daily price list scrolls vertically in normal order.
        rvRentPrice.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        SlimAdapter priceAdapter = createPriceAdapter(singleRentOrderProductBean.dailyRentPrice);
        rvRentPrice.setAdapter(priceAdapter);
        priceDialog.show();
    }

    /**
     * Registers one row layout for DailyRentPriceBean, which fills in the date and price text, and
     * hands it the list through updateData.
     */
    private SlimAdapter createPriceAdapter(List<SingleRentOrderBean.DailyRentPriceBean> dailyRentPrice) {
        return SlimAdapter.create().register(R.layout.list_singlerentprice_item, new SlimInjector<SingleRentOrderBean.DailyRentPriceBean>() {
            @Override
            public void onInject(SingleRentOrderBean.DailyRentPriceBean data, IViewInjector holder) {
                TextView tvProductDate = (TextView) holder.findViewById(R.id.tvProductDate);
                TextView tvProductPrice = (TextView) holder.findViewById(R.id.tvProductPrice);
                tvProductDate.setText(data.date);
                tvProductPrice.setText(data.price);
            }
        }).updateData(dailyRentPrice);
    }

    /**
     * 拼接成字符串（逗号间隔）
     */
    private String joinWithComma(List<String> strList) {
        // A null or empty list returns at once.
        if (!CommonUtils.isNotEmpty(strList)) {
            return "";
        }
        // Each item gets a trailing comma, then the last comma is cut off: the list [a, b] becomes
        // "a,b".
        StringBuffer sb = new StringBuffer();
        for (String str : strList) {
            sb.append(str).append(",");
        }
        if (sb.length() == 0) {
            return sb.toString();
        } else {
            return sb.substring(0, sb.length() - 1);
        }
    }

    /**
     * Card dialog shown before confirming receipt when the order has accessories. Close only
     * dismisses; No dismisses and opens the consult screen; Yes dismisses and calls submitSign. An
     * empty title or message keeps the layout's own text.
     */
    private void showAccessoriesDialog(String title, String message, final String orderId) {
        final CardDialog normalCard = new CardDialog(mActivity, R.style.me_card, false);
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.ll_acc_sign_dlg, null);
        final Button btnNo = (Button) layout.findViewById(R.id.btnNo);
        Button btnYes = (Button) layout.findViewById(R.id.btnYes);
        ImageView ivColse = layout.findViewById(R.id.ivColse);
        ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalCard.dismiss();
            }
        });

        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        TextView tvContent = layout.findViewById(R.id.tvContent);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            String msg = message.replaceAll("", "\n");
            tvContent.setText(msg);
        }
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalCard.dismiss();
                ActivityNavigator.openConsultWithTitle(mActivity, "次租衣箱进行中");
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalCard.dismiss();
                submitSign(orderId);
            }
        });
        normalCard.setContentView(layout);
        normalCard.show();
    }

    /**
     * Plain confirm-receipt card: No only dismisses, and Yes dismisses and calls submitSign for
     * the given order.
     */
    private void showSignDialog(final String orderId) {
        final CardDialog normalCard = new CardDialog(mActivity, R.style.me_card, false);
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.ll_sign_dlg, null);
        final Button btnNo = (Button) layout.findViewById(R.id.btnNo);
        Button btnYes = (Button) layout.findViewById(R.id.btnYes);
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalCard.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalCard.dismiss();
                submitSign(orderId);
            }
        });
        normalCard.setContentView(layout);
        normalCard.show();
    }

    /**
     * Sends the confirmation with the "SINGLE_RENT" type and shows no loader. Success reloads the
     * detail so the status and buttons update, and failure shows the error toast and leaves the
     * screen as it is.
     */
    private void submitSign(String orderId) {
        ApiRequest.getInstance().loadRecordList(orderId, "SINGLE_RENT", lifecycleDestroy(), new ResultCallback<String>() {

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToast(ex.getMsg());
            }

            @Override
            public void onNext(String s) {
                getDefaultData();
            }
        });
    }

    /**
     * Runs each binder against the current orderDetail, ending with updateButtons, then opens the
     * pay sheet if auto-pay was requested.
     */
    void bindData() {
        bindOrderInfo();
        updateOrderHint();
        bindProducts();
        bindFeeDetails();
        updateButtons();
        if (autoPayFlag) {
            showPayWayDialog(orderId);
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();

        ApiRequest.getInstance().loadFavoriteCheck(orderId, lifecycleDestroy(), new ResultCallback<CiZuOrderDetailResultBean>() {
            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotTipToast(ex.getMsg());

                refreshData();
            }

            @Override
            public void onNext(CiZuOrderDetailResultBean ciZuOrderDetailResultBean) {
                orderDetail = ciZuOrderDetailResultBean.orderDetail;
                bindData();
                endNetAssessData();
            }
        });
    }

    /**
     * Cancel confirmation card: No only dismisses. Yes dismisses and sends the cancel with the
     * "SINGLE_RENT" type. The screen finishes only when data.cancelResult is true; a false result
     * or a missing data object leaves the screen unchanged and shows no message.
     */
    private void showCancelDialog() {
        final CardDialog normalCard = new CardDialog(mActivity, R.style.me_card, false);
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.ll_singlerentorder_cancel_dlg, null);
        final Button btnNo = (Button) layout.findViewById(R.id.btnNo);
        Button btnYes = (Button) layout.findViewById(R.id.btnYes);
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalCard.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalCard.dismiss();
                ApiRequest.getInstance().cancelSaleOrder(orderId, "SINGLE_RENT", lifecycleDestroy(), new ResultCallback<JSONObject>() {

                    @Override
                    protected void onError(ResultException ex) {
                        ToastUtils.showSlotTipToast(ex.getMsg());
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject.optJSONObject("data") != null) {
                            if (jsonObject.optJSONObject("data").optBoolean("cancelResult")) {
                                finish();
                            }
                        }
                    }
                });
            }
        });
        normalCard.setContentView(layout);
        normalCard.show();
    }

    /**
     * The loader is shown only by requestPayment and hidden by either of its callbacks; start and
     * stop run its animation.
     */
    private void showLoading() {
        lvSingleRentLoading.setVisibility(View.VISIBLE);
        lvSingleRentLoading.start();
    }

    /**
     * Hides the loader view and stops its animation; requestPayment calls this in both callbacks.
     */
    void hideLoading() {
        lvSingleRentLoading.setVisibility(View.GONE);
        lvSingleRentLoading.stop();
    }
}
