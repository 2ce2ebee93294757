/*
 * Shows the compensation items owed for an order and lets the user pay the unpaid ones with WeChat
 * Pay or Alipay. On create it reads the pay type from the intent, builds the list, requests the
 * compensation detail tagged with this activity's toString, and registers on EventBus. The detail
 * event fills the shared depositOrders list and the pay button. Tapping the button opens a bottom
 * sheet, and the chosen row posts a payment request carrying the comma-joined ids of unpaid items.
 * The tagged JsonIndexEvent response then starts the matching payment SDK, and a payment success
 * callback or a response code of 110 ends the screen with RESULT_OK.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.bean.DepositOrderBean;
import com.valnoza.ui.bean.ReparationDetailListBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.other.JsonIndexEvent;
import com.valnoza.ui.event.product.ReparationDetailEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付赔偿项
 */

public class CompensatePayActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    private TextView payButton;
    /**
     * Read from the "pay_type" intent extra, where -1 means the extra was absent; it is sent as
     * the business type of every payment request.
     */
    private int payType;
    /**
     * Holds the last successful detail response; bindData may rewrite its empty totalPrice to "0"
     * in place.
     */
    private ReparationDetailListBean reparationDetail;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * instead of replaced, and getUnpaidOrderIds reads the ids from it.
     */
    private List<DepositOrderBean> depositOrders;
    private SlimAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_compensate_pay);
        // If the extra is missing, finish() only marks the activity to close, so the remaining
        // setup and the network request in onCreate still run.
        initPayType();
        initView();
        getDefaultData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no further main-thread events arrive while the activity is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The anonymous payment callbacks below capture this activity; the WeChatPay singleton is
        // asked to clear its callback and both fields are nulled after teardown.
        WeChatPay.getInstance().clearCallback();
        aliPayCallback = null;
        weChatPayCallback = null;
    }

    /**
     * 获取Intent参数
     */
    private void initPayType() {
        payType = getIntent().getIntExtra("pay_type", -1);
        if (payType == -1) {
            finish();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        setTitle("赔付项");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rcCompensatePay);
        payButton = (TextView) findViewById(R.id.tvPay);
        emptyView = (RelativeLayout) findViewById(R.id.rlEmptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //SlimAdapter
        depositOrders = new ArrayList<>();
        adapter = createAdapter(depositOrders);
        recyclerView.setAdapter(adapter);
        payButton.setOnClickListener(this);
    }

    /**
     * 获取网络数据回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReparationDetailListResult(ReparationDetailEvent reparationDetailEvent) {
        // On success the detail is bound to the views before endNetAssessData is called; on
        // failure refreshData runs instead and the previous detail is left unchanged.
        if (reparationDetailEvent.isSuccess()) {
            reparationDetail = reparationDetailEvent.getReparationDetail();
            bindData();
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    /**
     * 数据绑定
     */
    private void bindData() {
        // A null or empty totalPrice becomes "0", which makes the button hidden and disabled
        // below.
        if (TextUtils.isEmpty(reparationDetail.totalPrice)) {
            reparationDetail.totalPrice = "0";
        }
        // Example: "12.5" parses to 12.5, which is greater than 0, so the button is shown, enabled
        // and labelled 立即支付12.5元; "0" hides and disables it.
        Double price = Double.valueOf(reparationDetail.totalPrice);
        payButton.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        payButton.setEnabled(price > 0);
        payButton.setText("立即支付" + reparationDetail.totalPrice + "元");
        // With items, the shared list is replaced in place and the adapter notified; with none,
        // the list view is swapped for the empty view.
        if (CommonUtils.isNotEmpty(reparationDetail.depositOrder)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            depositOrders.clear();
            depositOrders.addAll(reparationDetail.depositOrder);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The activity's toString serves as the request tag, the same tag used for the payment
        // request.
        ApiRequest.getInstance().loadReparationDetail(mActivity.toString());
    }

    /**
     * 支付赔付项
     *
     * @param type              支付方式
     * @param businessType      订单类型
     * @param depositOrderIdStr 订单id集合
     */
    private void submitPayOrder(boolean type, int businessType, String depositOrderIdStr) {
        // The Alipay row passes true, giving payment way 3; the WeChat row passes false, giving
        // payment way 2.
        int paymentWay = type ? 3 : 2;
        ApiRequests.getInstance().payReparation(businessType, paymentWay, depositOrderIdStr, mActivity.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CompensatePayResult(JsonIndexEvent jsonIndexEvent) {
        // Events tagged for another screen are skipped, so a JsonIndexEvent from elsewhere cannot
        // start a payment here.
        if (!mActivity.toString().equals(jsonIndexEvent.getTag())) {
            return;
        }
        if (jsonIndexEvent.isSuccess()) {
            // optInt returns 0 when "code" is absent, so such a response matches neither branch
            // and nothing happens.
            int code = jsonIndexEvent.getJsonObject().optInt("code");
            //返回成功
            if (code == 100) {
                // For type 2, data.paymentInfo is an object deserialized into WXPayBean with the
                // shared Gson; for type 3 it is read as a string and handed to Alipay unchanged.
                if (jsonIndexEvent.getType() == 2) {
                    payWithWeChat(ApiClient.gson.fromJson(jsonIndexEvent.getJsonObject().optJSONObject("data").optJSONObject("paymentInfo").toString(), WXPayBean.class));
                } else if (jsonIndexEvent.getType() == 3) {
                    payWithAliPay(jsonIndexEvent.getJsonObject().optJSONObject("data").optString("paymentInfo"));
                }
            } else if (code == 110) {
                finishWithResult(1);
            }
        } else {
            //失败
            ToastUtils.show(mActivity, jsonIndexEvent.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvPay) {
            showPayDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so leaving by back also reports
        // RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 获取未支付的Id
     */
    private String getUnpaidOrderIds() {
        // Returns null when there are no orders at all, and an empty string when every order is
        // paid.
        String ids = null;
        if (CommonUtils.isNotEmpty(depositOrders)) {
            ids = "";
            for (int i = 0; i < depositOrders.size(); i++) {
                DepositOrderBean bean = depositOrders.get(i);
                // Only paid == 1 counts as paid. Example: ids 5 (paid), 7 and 9 give "7,9".
                if (bean.paid != 1) {
                    // The comma is added only once ids already holds something, so there is no
                    // leading separator.
                    ids += (ids.isEmpty() ? "" : ",") + bean.id;
                }
            }
        }
        return ids;
    }

    //支付弹窗
    private void showPayDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
        bottomSheetDialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            if (bottomSheetDialog.getWindow() != null) {
                bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // Views are looked up on the dialog after setContentView, so they come from the bottom
        // sheet layout.
        View ivClose = bottomSheetDialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        LinearLayout llWeChatPay = (LinearLayout) bottomSheetDialog.findViewById(R.id.llWeChatPay);
        LinearLayout llAliPay = (LinearLayout) bottomSheetDialog.findViewById(R.id.llAliPay);
        llWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and the unpaid ids are computed at tap time from the
                // current list.
                bottomSheetDialog.dismiss();
                submitPayOrder(false, payType, getUnpaidOrderIds());
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                submitPayOrder(true, payType, getUnpaidOrderIds());
            }
        });
        bottomSheetDialog.show();
    }

    //创建SlimAdapter
    private SlimAdapter createAdapter(List<DepositOrderBean> depositOrders) {
        // A single row layout is registered for DepositOrderBean, and updateData binds it to the
        // shared list.
        return SlimAdapter.create()
                .register(R.layout.list_item_compensate_pay_item, new SlimInjector<DepositOrderBean>() {
                    @Override
                    public void onInject(final DepositOrderBean dob, IViewInjector holder) {
                        LinearLayout llFeePayTitle = (LinearLayout) holder.findViewById(R.id.llFeePayTitle);
                        // On the first bind of a row view, its original title margins from the
                        // layout are cached in the tag. The non-product branch overwrites them
                        // with 35dp, so recycled rows reused for product items restore the margins
                        // from this cache.
                        if (llFeePayTitle.getTag() == null) {
                            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) llFeePayTitle.getLayoutParams();
                            llFeePayTitle.setTag(new int[]{titleParams.topMargin, titleParams.bottomMargin});
                        }
                        TextView tvFeePayTitle = (TextView) holder.findViewById(R.id.tvFeePayTitle);
                        TextView tvFeePayPrice = (TextView) holder.findViewById(R.id.tvFeePayPrice);
                        LinearLayout llFeePayProductDetail = (LinearLayout) holder.findViewById(R.id.llFeePayProductDetail);
                        ImageView ivProduct = (ImageView) holder.findViewById(R.id.ivProduct);
                        TextView tvProductName = (TextView) holder.findViewById(R.id.tvProductName);
                        TextView tvFeePayReason = (TextView) holder.findViewById(R.id.tvFeePayReason);
                        LinearLayout llFeePayImage = (LinearLayout) holder.findViewById(R.id.llFeePayImage);
                        ImageView ivFeePayPic = (ImageView) holder.findViewById(R.id.ivFeePayPic);
                        TextView tvFeePayName = (TextView) holder.findViewById(R.id.tvFeePayName);
                        QMUIRoundButton QMUIFeePayTag = (QMUIRoundButton) holder.findViewById(R.id.QMUIFeePayTag);
                        tvFeePayTitle.setText(dob.title);
                        tvFeePayPrice.setText(dob.payAmount + "元");
                        //是否支付
                        tvFeePayName.setText(dob.paid == 1 ? "赔付金额：" : "待赔付金额：");
                        tvFeePayName.setTextColor(dob.paid == 1 ? getResources().getColor(R.color.text_light)
                                : getResources().getColor(R.color.text_gray));
                        tvFeePayPrice.setTextColor(dob.paid == 1 ? getResources().getColor(R.color.border_three)
                                : getResources().getColor(R.color.main_primary));
                        QMUIFeePayTag.setVisibility(dob.paid == 1 ? View.GONE : View.VISIBLE);
                        // Types 1, 2 and 3 show the product block; every other type takes the
                        // compact layout below.
                        if (dob.type == 1 || dob.type == 2 || dob.type == 3) {
                            llFeePayProductDetail.setVisibility(View.VISIBLE);
                            // The margins cached on first bind are written back here, undoing any
                            // 35dp margins left by an earlier compact row.
                            int[] titleMargins = (int[]) llFeePayTitle.getTag();
                            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) llFeePayTitle.getLayoutParams();
                            titleParams.topMargin = titleMargins[0];
                            titleParams.bottomMargin = titleMargins[1];
                            llFeePayTitle.setLayoutParams(titleParams);
                            // Product name and reason are hidden when empty; otherwise they are
                            // formatted through string resources.
                            if (TextUtils.isEmpty(dob.productName)) {
                                tvProductName.setVisibility(View.GONE);
                            } else {
                                tvProductName.setVisibility(View.VISIBLE);
                                tvProductName.setText(getString(R.string.yies_compensate_product_name, dob.productName));
                            }
                            if (TextUtils.isEmpty(dob.reason)) {
                                tvFeePayReason.setVisibility(View.GONE);
                            } else {
                                tvFeePayReason.setVisibility(View.VISIBLE);
                                tvFeePayReason.setText(getString(R.string.yies_compensate_reason, dob.reason));
                            }
                            GlideImageLoader.load(mActivity, dob.thumbPic, ivProduct);
                            // Without a QC picture the image block is hidden and the product block
                            // gets a 40dp bottom margin.
                            if (TextUtils.isEmpty(dob.qcPicture)) {
                                llFeePayImage.setVisibility(View.GONE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFeePayProductDetail.getLayoutParams();
                                layoutParams.bottomMargin = CommonUtils.dip2px(mActivity, 40.0F);
                                llFeePayProductDetail.setLayoutParams(layoutParams);
                            } else {
                                llFeePayImage.setVisibility(View.VISIBLE);
                                GlideImageLoader.load(mActivity, dob.qcPicture, ivFeePayPic);
                                ivFeePayPic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The preview opens with a one-element list holding only
                                        // this row's QC picture.
                                        List<String> images = new ArrayList<>();
                                        images.add(dob.qcPicture);
                                        ActivityNavigator.startImagePreview(mActivity, images);
                                    }
                                });
                            }
                        } else {
                            // Compact layout: the product and image blocks are hidden and the
                            // title gets 35dp of top and bottom margin.
                            llFeePayProductDetail.setVisibility(View.GONE);
                            llFeePayImage.setVisibility(View.GONE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFeePayTitle.getLayoutParams();
                            layoutParams.topMargin = CommonUtils.dip2px(mActivity, 35.0F);
                            layoutParams.bottomMargin = CommonUtils.dip2px(mActivity, 35.0F);
                            llFeePayTitle.setLayoutParams(layoutParams);
                        }
                    }
                })
                .updateData(depositOrders);
    }


    /**
     * 调起微信支付
     */
    private void payWithWeChat(WXPayBean wxPayBean) {
        // Field initializers run before onCreate, so this callback is set from construction until
        // onDestroy nulls it.
        WeChatPay.getInstance().pay(wxPayBean, weChatPayCallback);
    }

    /**
     * 调起支付宝支付
     */
    private void payWithAliPay(String aliPayString) {
        // The raw paymentInfo string from the server is passed to pay2 with this activity.
        AlipayManager.getInstance().pay2(mActivity, aliPayString, aliPayCallback);
    }

    /**************************
     * 支付回调
     *******************************/

    private AlipayManager.PayCallback aliPayCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            // Alipay success closes the screen through finishWithResult.
            finishWithResult(2);
        }

        @Override
        public void onFailure(int value) {
            // Only values 2 and 3 show a toast; any other failure value is silent and the screen
            // stays open.
            switch (value) {
                case 2:
                    ToastUtils.show(mActivity, getString(R.string.yies_pay_failue));
                    break;
                case 3:
                    ToastUtils.show(mActivity, getString(R.string.yies_pay_network_failure));
                    break;
            }
        }

        @Override
        public void onPending() {
            // A pending result only shows a toast; the screen stays open.
            ToastUtils.show(mActivity, getString(R.string.yies_pay_wait));
        }

        @Override
        public void onCancel() {
            ToastUtils.show(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * 微信支付回调
     */
    private WeChatPay.PayCallback weChatPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            // WeChat success closes the screen through finishWithResult.
            finishWithResult(3);
        }

        @Override
        public void onFailure(int value) {
            // Value 3 shows the generic failure and 1 the WeChat-specific message; 2 and any other
            // value show nothing.
            switch (value) {
                case 3:
                    ToastUtils.show(mActivity, getString(R.string.yies_pay_failue));
                    break;
                case 1:
                    ToastUtils.show(mActivity, getString(R.string.yies_pay_wenxin_null));
                    break;
                case 2:
                    break;
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.show(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * 支付完成结果返回
     */
    void finishWithResult(int payType) { //1 支付完成   2支付宝支付 3微信支付
        // Every completion path, payment callback or code 110, ends here by setting RESULT_OK and
        // then finishing.
        setResult(RESULT_OK);
        finish();
    }
}
