/*
 * Shows one after-sales refund record for an order id passed in the launching Intent. onCreate
 * reads the extras and starts the fetch, then wires the views, and each successful fetch stores
 * the bean in refundDetailInfo and redraws the screen through bindRefundDetail. The mail-number
 * dialog, the progress link and the cancel button are dispatched from onClick. Submitting a number
 * or pressing cancel sends a request and, on success, refetches through getDefaultData so the
 * screen shows the new state. A camera scan started from the dialog comes back through
 * onActivityResult and fills the dialog input kept in mailNoInput.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hugo.android.scanner.CaptureActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.RefundDetailInfoBean;
import com.valnoza.ui.bean.RefundDetailItemBean;
import com.valnoza.ui.event.other.EnabledHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ToastUtils;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for every request here (detail fetch, mail number submission, cancel); when it is
     * missing or empty the activity finishes instead of fetching.
     */
    String orderId;
    /**
     * Read from the "broadcast_finish_event" extra, false when absent; only decides whether an
     * EnabledHolder event is posted after start.
     */
    private boolean broadcastFinish;
    //售后信息bean
    RefundDetailInfoBean refundDetailInfo;

    /**
     * An empty or missing order id finishes the activity and returns before the fetch or event,
     * but onCreate still calls initViews afterwards.
     */
    private void loadIntentArgs() {
        orderId = getIntent().getStringExtra("order_id");
        broadcastFinish = getIntent().getBooleanExtra("broadcast_finish_event", false);
        if (TextUtils.isEmpty(orderId)) {
            RefundDetailActivity.this.finish();
            return;
        }
        //请求售后信息
        getDefaultData();
        // When the flag is set, EnabledHolder(true) is posted on the default EventBus 500 ms
        // later, through a Handler bound to the looper of the calling thread.
        if (broadcastFinish) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EnabledHolder(true));
                }
            }, 500);
        }

    }

    private TextView orderStatusText;//订单主要状态描述
    private TextView orderStatusDescText;//订单次要状态描述
    private TextView refundAddressText;//退货地址
    private TextView refundReceiverText;//退货收件人
    private TextView refundTelText;//退货收件人联系电话
    private TextView refundTypeText;//退货原因分类
    private TextView refundTypeWithoutReasonText;//无凭证退货类型
    private TextView refundReasonText;//退货原因描述
    private RecyclerView imageListView;//退货凭证图片列表
    private TextView refundApplyTimeText;//售后申请时间
    private LinearLayout refundDetailLayout;//售后申请明细表（多种属性）

    private ImageView productImageView;//售后单商品配图
    private TextView productNameText;//商品名称
    private TextView brandNameText;//品牌名称
    private TextView sizeInfoText;//尺码信息
    private TextView orderMailNoText;//快递单号录入
    private TextView refundProgressText;//退款跟踪

    private LinearLayout refundWithReasonLayout;//有退货原因和凭证时的布局
    private RelativeLayout refundNoReasonLayout;//无退货原因或凭证时的布局

    private RelativeLayout orderStatusDescLayout;

    private TextView mailNoText;//快递单号
    private TextView courierCompanyText;//快递公司
    private TextView partnerDeliveryText;//合作方配送标签，文案为空时隐藏

    private RelativeLayout cancelRefundLayout;//撤销售后布局

    /**
     * Created only when broadcastFinish is true, so it stays null otherwise.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refund_detail);
        loadIntentArgs();
        initViews();
    }

    private void initViews() {
        setTitle("退款详情");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundDetailActivity.this.finish();
            }
        });
        orderStatusText = findViewById(R.id.tvOrderStatus);
        orderStatusDescText = findViewById(R.id.tvOrderStatusDesc);
        refundAddressText = findViewById(R.id.tvRefundAddress);
        refundReceiverText = findViewById(R.id.tvRefundReceiver);
        refundTelText = findViewById(R.id.tvRefundTel);
        refundTypeText = findViewById(R.id.tvRefundType);
        refundTypeWithoutReasonText = findViewById(R.id.tvRefundTypeWithoutReason);
        refundReasonText = findViewById(R.id.tvRefundReason);
        imageListView = findViewById(R.id.rvImageList);
        refundApplyTimeText = findViewById(R.id.tvRefundApplyTime);
        refundDetailLayout = findViewById(R.id.llRefundDetail);
        productImageView = findViewById(R.id.ivProduct);
        productNameText = findViewById(R.id.tvProductName);
        brandNameText = findViewById(R.id.tvBrandName);
        sizeInfoText = findViewById(R.id.tvSizeInfo);
        orderMailNoText = findViewById(R.id.tvOrderMailNo);
        refundProgressText = findViewById(R.id.tvRefundProgress);
        refundWithReasonLayout = findViewById(R.id.llRefundWithReason);
        refundNoReasonLayout = findViewById(R.id.rlRefundNoReason);
        cancelRefundButton = findViewById(R.id.btnCancelRefund);
        mailNoText = findViewById(R.id.tvMailNo);
        courierCompanyText = findViewById(R.id.tvCourierCompany);
        orderStatusDescLayout = findViewById(R.id.rlOrderStatusDesc);
        partnerDeliveryText = findViewById(R.id.tvPartnerDelivery);
        cancelRefundLayout = findViewById(R.id.rlCancelRefund);

        // Proof images scroll in a single horizontal row.
        imageListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        // All three clickable views share this activity as listener and are told apart by id in
        // onClick.
        orderMailNoText.setOnClickListener(this);
        refundProgressText.setOnClickListener(this);
        cancelRefundButton.setOnClickListener(this);
    }

    /**
     * Needs refundDetailInfo with orderStatusInfo, refundAddress and orderProductInfo set, because
     * these are read without null checks; refundDetail may be null and the parts that depend on it
     * are then skipped. It runs again after every refetch, so visibilities are set from the
     * current data each time.
     */
    void bindRefundDetail() {
        // Both buttons show only for a flag of exactly 1; 0, 2 or any other value hides them.
        orderMailNoText.setVisibility(refundDetailInfo.orderStatusInfo.showMailNoButton == 1 ? View.VISIBLE : View.GONE);
        refundProgressText.setVisibility(refundDetailInfo.orderStatusInfo.showDetailButton == 1 ? View.VISIBLE : View.GONE);

        orderStatusText.setText(refundDetailInfo.orderStatusInfo.orderStatusText);
        // With no secondary description, that row is hidden and the mail number and courier lines
        // are shown with labelled text instead.
        if (TextUtils.isEmpty(refundDetailInfo.orderStatusInfo.orderStatusDesc)) {
            orderStatusDescLayout.setVisibility(View.GONE);
            mailNoText.setVisibility(View.VISIBLE);
            courierCompanyText.setVisibility(View.VISIBLE);
            mailNoText.setText("快递单号：" + refundDetailInfo.orderStatusInfo.mailNo);
            courierCompanyText.setText("快递公司：" + refundDetailInfo.orderStatusInfo.courierCompany);
        } else {
            orderStatusDescLayout.setVisibility(View.VISIBLE);
            orderStatusDescText.setText(refundDetailInfo.orderStatusInfo.orderStatusDesc);
        }

        refundAddressText.setText(refundDetailInfo.refundAddress.address);
        refundReceiverText.setText("收件人：" + refundDetailInfo.refundAddress.consignee);
        refundTelText.setText("联系方式：" + refundDetailInfo.refundAddress.mobile);

        if (refundDetailInfo.refundDetail != null && CommonUtils.isNotEmpty(refundDetailInfo.refundDetail.imgList)) {

            // A fresh adapter is set with the image URL list, and each URL is sized and loaded
            // through bindImage.
            imageListView.setAdapter(SlimAdapter.create()
                    .register(R.layout.list_item_refund_image, new SlimInjector<String>() {
                        @Override
                        public void onInject(String s, IViewInjector injector) {
                            //循环绑定网络图片
                            bindImage(s, injector);
                        }
                    }).updateData(refundDetailInfo.refundDetail.imgList));
        }
        if (refundDetailInfo.refundDetail != null) {
            refundApplyTimeText.setText(refundDetailInfo.refundDetail.refundApplyTime);
        }

        // Clearing first keeps repeated binds after a refresh from stacking duplicate name/value
        // rows.
        refundDetailLayout.removeAllViews();
        if (refundDetailInfo.refundDetail != null)
        for (RefundDetailItemBean refundDetailItemBean : refundDetailInfo.refundDetail.refundDetailItems) {
            // Inflated against the layout without attaching, then added explicitly, so each row
            // gets that layout's params and is added once.
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.list_item_refund_detail, refundDetailLayout, false);
            ((TextView) itemView.findViewById(R.id.tvName)).setText(refundDetailItemBean.itemName);
            ((TextView) itemView.findViewById(R.id.tvValue)).setText(refundDetailItemBean.itemValue);
            refundDetailLayout.addView(itemView);
        }

        GlideImageLoader.loadBgImage(mActivity,
                refundDetailInfo.orderProductInfo.productThumbnail,
                productImageView);
        productNameText.setText(refundDetailInfo.orderProductInfo.productName);
        brandNameText.setText(refundDetailInfo.orderProductInfo.productBrand);
        sizeInfoText.setText(refundDetailInfo.orderProductInfo.productSize);
        if (TextUtils.isEmpty(refundDetailInfo.orderProductInfo.partnerDeliveryText)) {
            partnerDeliveryText.setVisibility(View.GONE);
        } else {
            partnerDeliveryText.setVisibility(View.VISIBLE);
            partnerDeliveryText.setText(refundDetailInfo.orderProductInfo.partnerDeliveryText);
        }


        // Example: type "退货", reason "破损" and two images shows the reason layout; the same with no
        // images, or with an empty reason, shows only the type in the no-reason layout; an empty
        // type hides both.
        if (refundDetailInfo.refundDetail != null) {
            //售后类型是否设置，决定是否显示原因布局
            if (TextUtils.isEmpty(refundDetailInfo.refundDetail.refundType)) {
                refundNoReasonLayout.setVisibility(View.GONE);
                refundWithReasonLayout.setVisibility(View.GONE);
            } else {
                //有退货原因和凭证图片时显示原因布局，否则只显示退货类型
                if (TextUtils.isEmpty(refundDetailInfo.refundDetail.refundReason) || !CommonUtils.isNotEmpty(refundDetailInfo.refundDetail.imgList)) {

                    refundNoReasonLayout.setVisibility(View.VISIBLE);
                    refundWithReasonLayout.setVisibility(View.GONE);
                    refundTypeWithoutReasonText.setText(refundDetailInfo.refundDetail.refundType);
                } else {
                    refundNoReasonLayout.setVisibility(View.GONE);
                    refundWithReasonLayout.setVisibility(View.VISIBLE);
                    refundTypeText.setText(refundDetailInfo.refundDetail.refundType);
                    refundReasonText.setText(refundDetailInfo.refundDetail.refundReason);
                }
            }
        }

        // The cancel row shows only when showCancelBtn is exactly 1.
        cancelRefundLayout.setVisibility(refundDetailInfo.showCancelBtn == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Kept as fields so onActivityResult can write a scanned number into the open dialog; rebuilt
     * on every showMailNoDialog call.
     */
    MaterialDialog mailNoDialog;
    EditText mailNoInput;

    private void showMailNoDialog() {
        // autoDismiss(false) keeps the buttons from closing the dialog on their own, so each
        // callback below dismisses explicitly.
        mailNoDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.yier_mail_no))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.ll_refund_mail_number, false)
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .autoDismiss(false)
                .build();
        // The input and the scan icon come from the custom layout set on the builder.
        mailNoInput = (EditText) mailNoDialog.getCustomView().findViewById(R.id.etInput);
        ImageView etScanner = (ImageView) mailNoDialog.getCustomView().findViewById(R.id.etScanner);
        etScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanner();
            }
        });
        // The button callback is attached through getBuilder after build, before the dialog is
        // shown.
        mailNoDialog.getBuilder().callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                mailNoDialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                // TextUtils.isEmpty checks only for null or zero length, so a number made of
                // spaces is still sent.
                String mailNo = mailNoInput.getText().toString();
                if (TextUtils.isEmpty(mailNo)) {
                    ToastUtils.showToast(mActivity, getString(R.string.yier_logistic_give_feedback_mailno_err));
                } else {
                    //完成提交申请

                    ApiRequest.getInstance()
                            .loadTaggedList(orderId, mailNo, lifecycleDestroy(), new ResultCallback<String>() {
                                @Override
                                protected void onError(ResultException ex) {
                                    ToastUtils.showSlotToastWithContext(mActivity, ex.getMsg());
                                }

                                @Override
                                public void onNext(String s) {
                                    ToastUtils.showSlotToastWithContext(mActivity, s);
                                    //更新售后状态
                                    getDefaultData();
                                }
                            });
                    // Only a submitted number closes the dialog; an empty entry keeps it open after the toast.
                    dialog.dismiss();
                }
            }
        });
        mailNoDialog.show();
        // Focus goes to the input right after showing so the number can be typed at once.
        mailNoInput.requestFocus();
    }

    private void openScanner() {
        // Only the camera permission is requested before the scanner opens.
        final String[] PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
        };
        // Request code 1 is also passed to alertAppSetPermission and is checked in
        // onActivityResult.
        performCodeWithPermission(getString(R.string.yies_permission_camera), 1, PERMISSIONS, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> allPerms) {
                Intent intent1 = new Intent(mActivity, CaptureActivity.class);
                // Request code 256 is the one onActivityResult matches to read the scan.
                mActivity.startActivityForResult(intent1, 256);
                mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void noPermission(List<String> grantedPerms, List<String> deniedPerms, Boolean hasAlwaysDeniedPerm) {
                // On denial a prompt is shown with the same code 1, and its button only closes
                // that prompt.
                alertAppSetPermission(getString(R.string.yies_permission_camera_tip), 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadOrderDetailBySn(orderId, lifecycleDestroy(), new ResultCallback<RefundDetailInfoBean>() {
            @Override
            public void onNext(RefundDetailInfoBean refundDetailInfoBean) {
                // A null bean is ignored, so neither endNetAssessData nor binding runs and the
                // previous data stays on screen.
                if (refundDetailInfoBean != null) {
                    endNetAssessData();
                    refundDetailInfo = refundDetailInfoBean;
                    bindRefundDetail();
                }
            }

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToastWithContext(mActivity, ex.getMsg());
                // Failure toasts the message and then calls the base refreshData.
                refreshData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the result code, so any return with code 1 runs openScanner again and
        // re-checks the camera permission, even when the result is not OK.
        if (requestCode == 1) {
            openScanner();
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Everything below handles only OK results.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 256) {
            if (data != null) {
                // The scanner returns its text under "scannerResult"; an empty result is ignored,
                // and mailNoInput is null if the dialog was never opened.
                String scannerResult = data.getStringExtra("scannerResult");
                if (!TextUtils.isEmpty(scannerResult)) {
                    if (mailNoInput != null) {
                        mailNoInput.setText(scannerResult);
                    }
                }
            }
        }
    }

    /**
     * Assigned in initViews and wired to the cancel request in onClick.
     */
    public Button cancelRefundButton;//取消售后申请

    /**
     * 绑定图片
     */
    private void bindImage(String url, IViewInjector injector) {

        int height = (ScreenUtils.getInstance().getScreenWidth() - CommonUtils.dipToPx(mActivity, 46.0F)) / 4;
        ImageView image = (ImageView) injector.findViewById(R.id.image);

        // The square size goes on the image's parent container, not on the ImageView itself.
        ViewGroup parent = (ViewGroup) image.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = height;
        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);

        GlideImageLoader.loadBgImage(mActivity, url, image);

    }

    @Override
    public void onClick(View v) {
        // Each branch matches one of the three ids given this listener in initViews.
        if (v.getId() == R.id.tvOrderMailNo) {
            showMailNoDialog();
        } else if (v.getId() == R.id.tvRefundProgress) {
            // Passes the mail number from the last fetched detail.
            ActivityNavigator.showRefundProgress(mActivity, refundDetailInfo.orderStatusInfo.mailNo);
        } else if (v.getId() == R.id.btnCancelRefund) {
            // Sends the order id through loadAddressBook; success toasts the returned text and
            // refetches so the cancel row follows the new showCancelBtn value, failure only toasts
            // the message.
            ApiRequest.getInstance().loadAddressBook(orderId, lifecycleDestroy(), new ResultCallback<String>() {
                @Override
                public void onNext(String s) {
                    ToastUtils.showSlotToastWithContext(mActivity, s);
                    getDefaultData();
                }

                @Override
                protected void onError(ResultException ex) {
                    ToastUtils.showSlotToastWithContext(mActivity, ex.getMsg());
                }
            });
        }
    }
}
