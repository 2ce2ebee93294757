/*
 * Shows the details of one order and lets the user start a refund. onCreate finds the views, then
 * parseIntent reads a RecordDetailBean from the intent and calls getDefaultData. That call loads
 * an OrderDetailInfoBean by order id, stores it in orderDetailInfo and calls bindData to fill the
 * header, product, price and button areas. The refund button opens a bottom sheet of reasons,
 * which either forwards to RefundReasonActivity or submits at once through submitRefund. EventBus
 * events close the screen (EnabledHolder) or flag a reload that onResume runs (TagTextEvent).
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.OrderCourierStatusBean;
import com.valnoza.ui.bean.OrderDetailInfoBean;
import com.valnoza.ui.bean.OrderPriceInfoBean;
import com.valnoza.ui.bean.OrderProductInfoBean;
import com.valnoza.ui.bean.OrderUserInfoBean;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.RefundInfoBean;
import com.valnoza.ui.bean.RefundReasonBean;
import com.valnoza.ui.bean.SaleOrderPriceItemsBean;
import com.valnoza.ui.event.other.EnabledHolder;
import com.valnoza.ui.event.product.TagTextEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//订单详情
public class OrderDetailAcitivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order passed in under the "order_detail_bean" extra; parseIntent closes the screen unless it
     * has a non-empty orderId, and its orderId and detailId drive the requests and navigation
     * below.
     */
    RecordDetailBean recordDetail;
    private TextView orderUserInfoView, orderAddressView, courierStatusView, logisticsInfoView, refundTipView, partnerDeliveryView, notPayOrderHintView, integralView;
    private LinearLayout logisticsInfoLayout, bottomActionsLayout, llProduct, courierInfoLayout, allProductLayout;
    private TextView productNameView, sizeView, orderNumberView, orderTimeView,
            paymentMethodView, paymentAmountView, refundDescView;
    private ImageView productImageView;
    private RecyclerView saleProductTagsView, discountDetailsView;
    private UbuntuTextView salePriceView, linePriceView;
    private Button refundApplyButton;
    private RelativeLayout orderCreditLayout;
    private TextView goToShowOrderButton;
    private TextView courierButton;
    private TextView refundDetailsButton;
    /**
     * Latest server response; null until the first load succeeds, and replaced on each reload
     * before bindData runs again.
     */
    OrderDetailInfoBean orderDetailInfo;

    /**
     * Set by upData when a TagTextEvent arrives and cleared by onResume after it starts a reload,
     * so several events before the next resume give only one request.
     */
    private boolean needRefresh;


    /**
     * Builds a horizontal tag list where each tag shows its own colour as text and a faint tint of
     * it as background.
     */
    private SlimAdapter createProductTagAdapter(List<OrderProductInfoBean.FirstRowTagBean> datas) {
        SlimAdapter adapter = SlimAdapter.create()
                .register(R.layout.list_product_tag_item, new SlimInjector<OrderProductInfoBean.FirstRowTagBean>() {
                    @Override
                    public void onInject(OrderProductInfoBean.FirstRowTagBean data, IViewInjector injector) {
                        QMUIRoundButton qmuiRoundButton = (QMUIRoundButton) injector.findViewById(R.id.tvTag);
                        RoundButtonDrawable helper = (RoundButtonDrawable) qmuiRoundButton.getBackground();
                        // Inserting "1A" after the '#' adds an alpha byte of 0x1A (26 of 255,
                        // about 10%) in front of the RGB value, so "#FF0000" becomes "#1AFF0000",
                        // a light red fill behind the solid red text set below.
                        helper.setColor(Color.parseColor(data.tagColor.replace("#", "#1A")));
                        qmuiRoundButton.setTextColor(Color.parseColor(data.tagColor));
                        qmuiRoundButton.setText(data.tagText);
                    }
                }).updateData(datas);
        return adapter;
    }

    /**
     * Must run before parseIntent, because the load it starts ends in bindData, which writes into
     * every view looked up here.
     */
    private void initViews() {
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        logisticsInfoLayout = (LinearLayout) findViewById(R.id.llLogisticsInfo);
        bottomActionsLayout = (LinearLayout) findViewById(R.id.llBottomActions);
        llProduct = (LinearLayout) findViewById(R.id.llProduct);
        orderUserInfoView = (TextView) findViewById(R.id.tvOrderUserInfo);
        orderAddressView = (TextView) findViewById(R.id.tvOrderaddressInfo);
        logisticsInfoView = (TextView) findViewById(R.id.tvLogisticsInfo);
        courierStatusView = (TextView) findViewById(R.id.tvCourierStatus);
        productNameView = (TextView) findViewById(R.id.tvProductName);
        paymentMethodView = (TextView) findViewById(R.id.tvPaymentMethod);
        orderNumberView = (TextView) findViewById(R.id.tvOrderNumber);
        orderTimeView = (TextView) findViewById(R.id.tvOrderTime);
        sizeView = (TextView) findViewById(R.id.tvSize);
        productImageView = (ImageView) findViewById(R.id.ivImage);
        refundTipView = (TextView) findViewById(R.id.tvRefundTip);
        refundApplyButton = (Button) findViewById(R.id.btnRefundApply);
        partnerDeliveryView = (TextView) findViewById(R.id.tvPartnerDelivery);
        notPayOrderHintView = (TextView) findViewById(R.id.tvNotPayOrderHint);
        integralView = findViewById(R.id.tvIntegralValue);
        courierInfoLayout = (LinearLayout) findViewById(R.id.llCourierInfo);
        allProductLayout = (LinearLayout) findViewById(R.id.llAllProduct);
        salePriceView = (UbuntuTextView) findViewById(R.id.tvSalePrice);
        linePriceView = (UbuntuTextView) findViewById(R.id.tvLinePrice);
        saleProductTagsView = (RecyclerView) findViewById(R.id.rvSaleProductTags);
        discountDetailsView = (RecyclerView) findViewById(R.id.rvDiscountDetails);
        refundDescView = (TextView) findViewById(R.id.tvRefundDesc);
        orderCreditLayout = findViewById(R.id.rlOrderCredit);
        paymentAmountView = (TextView) findViewById(R.id.tvPaymentAmount);
        goToShowOrderButton = findViewById(R.id.btnGoToShowOrder);
        courierButton = findViewById(R.id.qmuiBtnWuLiu);
        refundDetailsButton = findViewById(R.id.qmuiBtnRefundDetails);

        goToShowOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment screen for the order's detailId; bindData shows this button
                // only when hasComment is 0.
                CommentActivity.start(mActivity, recordDetail.detailId);
            }
        });
        courierButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the logistics row's click path, so this button and a tap on the row both
                // reach the same case in onClick.
                logisticsInfoLayout.callOnClick();
            }
        });

        refundDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to refund details by order id; bindData shows this button only when
                // showRefundDetailBtn is 1.
                ActivityNavigator.openRefundDetailById(mActivity, recordDetail.orderId);
            }
        });

        // This row, the product row and the refund button share the switch in onClick, keyed by
        // view id.
        logisticsInfoLayout.setOnClickListener(this);

        llProduct.setOnClickListener(this);

        refundApplyButton.setOnClickListener(this);
    }

    /**
     * Without a usable order id the screen closes and no request is sent; otherwise loading starts
     * here, right after the views are bound.
     */
    private void parseIntent() {
        recordDetail = (RecordDetailBean) getIntent().getSerializableExtra("order_detail_bean");
        if (recordDetail == null || TextUtils.isEmpty(recordDetail.orderId)) {
            finish();
            return;
        }
        getDefaultData();
    }

    /**
     * Fills a bottom sheet with one row per refund reason, tracks the chosen reason in a map, and
     * on confirm either opens the reason screen or submits the refund directly.
     */
    private void showRefundDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
        bottomSheetDialog.setContentView(R.layout.ll_order_detail_refund_bottom);
        // On API 19 and later the dialog window gets a translucent status bar; the null check
        // covers a dialog without a window.
        if (Build.VERSION.SDK_INT >= 19) {
            if (bottomSheetDialog.getWindow() != null) {
                bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        final LinearLayout refundLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.llContainer);
        Button okButton = (Button) bottomSheetDialog.findViewById(R.id.btnOk);
        // Holds the current choice under "reasonId" and "reasonType"; the row listeners write it
        // and the OK button reads it. With no reasons the map stays empty, so both reads give null
        // and the OK path calls submitRefund(null).
        final HashMap<String, String> map = new HashMap<>();
        if (orderDetailInfo.refundInfo != null && CommonUtils.isNotEmpty(orderDetailInfo.refundInfo.refundReason)) {
            for (int i = 0; i < orderDetailInfo.refundInfo.refundReason.size(); i++) {
                final RefundReasonBean itemBean = orderDetailInfo.refundInfo.refundReason.get(i);
                final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.ll_order_detail_refund_item, refundLayout, false);
                refundLayout.addView(itemView);
                TextView reasonView = (TextView) itemView.findViewById(R.id.tvReason);
                TextView valueView = (TextView) itemView.findViewById(R.id.tvValue);
                View lineView = itemView.findViewById(R.id.viewLine);
                // The first reason starts out selected, so OK works without a tap. Only the last
                // row hides its divider; with one reason that row is also the first, so this else
                // branch is skipped and its divider stays.
                if (i == 0) {
                    itemView.setSelected(true);
                    map.put("reasonId", itemBean.reasonId);
                    map.put("reasonType", itemBean.reasonType);
                } else if (i == orderDetailInfo.refundInfo.refundReason.size() - 1) {
                    lineView.setVisibility(View.GONE);
                }
                reasonView.setText(itemBean.title);
                if (!TextUtils.isEmpty(itemBean.subTitle)) {
                    valueView.setVisibility(View.VISIBLE);
                    CharSequence value = itemBean.subTitle;
                    // Colours the first occurrence of the highlight text inside the subtitle. For
                    // example, a subtitle of "Refund within 3 days" with highlight "3 days" gives
                    // start 14 and end 20, and only those six characters turn main_primary.
                    if (!TextUtils.isEmpty(itemBean.hilightSubTitle)) {
                        SpannableString styledText = new SpannableString(itemBean.subTitle);
                        int start = itemBean.subTitle.indexOf(itemBean.hilightSubTitle);
                        int end = start + itemBean.hilightSubTitle.length();
                        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        value = styledText;
                    }
                    valueView.setText(value);
                } else {
                    valueView.setVisibility(View.GONE);
                }
                // Tapping a row clears the selected state on every row in the container and then
                // selects this one, so exactly one row looks chosen and the map matches it.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < refundLayout.getChildCount(); i++) {
                            refundLayout.getChildAt(i).setSelected(false);
                        }
                        itemView.setSelected(true);
                        map.put("reasonId", itemBean.reasonId);
                        map.put("reasonType", itemBean.reasonType);
                    }
                });
            }
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reasontype = map.get("reasonType");
                String reasonId = map.get("reasonId");
                // Reason type "1" opens RefundReasonActivity with the order bean and reason id;
                // any other type, or null, submits right away. The sheet is dismissed in both
                // cases.
                if ("1".equals(reasontype)) {
                    Intent intent = new Intent(mActivity, RefundReasonActivity.class);
                    intent.putExtra("order_detail_bean", recordDetail);
                    intent.putExtra("refund_reason_id", reasonId);
                    mActivity.startActivity(intent);
                } else {
                    submitRefund(reasonId);
                }
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Shows a blocking loading dialog, sends the request for this order with the chosen reason id,
     * then hides the dialog on both success and error. The request is tied to lifecycleDestroy.
     */
    private void submitRefund(String reasonId) {
        final LoadingDialog2 loadingDialog = new LoadingDialog2(mActivity, R.style.centerDlg, false);
        loadingDialog.showLoading();
        ApiRequest.getInstance().uploadReviewImages(reasonId, recordDetail.orderId, null, null, this.lifecycleDestroy(), new ResultCallback<String>() {
            // The returned string is not used; the refund detail screen opens with
            // recordDetail.orderId and true.
            public void onRefundSubmitted(String orderId) {
                if (loadingDialog.isLoadingShowing()) {
                    loadingDialog.dismissLoading();
                }
                ActivityNavigator.openRefundDetail(mActivity, recordDetail.orderId, true);
            }

            @Override
            public void onNext(String o) {
                onRefundSubmitted(o);
            }

            @Override
            protected void onError(ResultException resultException) {
                if (loadingDialog != null && loadingDialog.isLoadingShowing()) {
                    loadingDialog.dismissLoading();
                }
                // On failure the user stays on this screen and sees the server message as a toast.
                ToastUtils.showSlotToastWithContext(mActivity, resultException.getMsg());
            }
        });
    }

    /**
     * Copies orderDetailInfo into the views, section by section. The user, product and price
     * sections are skipped when their bean is null, and those views keep their earlier content.
     * Runs after every successful load.
     */
    void bindData() {
        if (orderDetailInfo == null) {
            return;
        }
        // Center crop followed by 4dp rounded corners for the product thumbnail.
        MultiTransformation transformation = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 4.0F), 0));
        OrderUserInfoBean orderUserInfoBean = orderDetailInfo.orderUserInfo;
        if (orderUserInfoBean != null) {
            String orderUserInfo = orderUserInfoBean.consignee + " " + orderUserInfoBean.mobile;
            // City and district are split by a space, but the district runs straight into the
            // street address.
            String orderAddressInfo = orderUserInfoBean.city + " " + orderUserInfoBean.district + orderUserInfoBean.address;
            orderUserInfoView.setText(orderUserInfo);
            orderAddressView.setText(orderAddressInfo);

            // The courier status sets both the status text and the title, which is the status
            // followed by "订单" (order).
            OrderCourierStatusBean orderCourierStatusBean = orderDetailInfo.orderCourierStatus;
            courierStatusView.setText(orderCourierStatusBean.orderStatus);
            setTitle(orderCourierStatusBean.orderStatus + "订单");

            String co = "";
            // Without a mail number only the status description is shown; with one, two more lines
            // give the courier company and the tracking number.
            if (TextUtils.isEmpty(orderCourierStatusBean.mailNo)) {
                co = orderCourierStatusBean.orderStatusDesc;
            } else {
                co = new StringBuilder().append(orderCourierStatusBean.orderStatusDesc)
                        .append('\n')
                        .append("快递公司：").append(orderCourierStatusBean.courierCompanyName)
                        .append('\n')
                        .append("快递单号：").append(orderCourierStatusBean.mailNo).toString();
            }
            logisticsInfoView.setText(co);
        }
        OrderProductInfoBean orderProductInfoBean = orderDetailInfo.orderProductInfo;
        if (orderProductInfoBean != null) {

            GlideImageLoader.loadDefaultImageWithTransform(mActivity, orderProductInfoBean.productThumbnail, transformation, productImageView);

            productNameView.setText(orderProductInfoBean.productName);
            // A size of "F" or "f" is shown as "均码" (one size); any other size is shown as it is.
            String absSize = orderProductInfoBean.productSize.toUpperCase().equals("F") ? "均码" : orderProductInfoBean.productSize;
            sizeView.setText(absSize);

            if (TextUtils.isEmpty(orderProductInfoBean.partnerDeliveryText)) {
                partnerDeliveryView.setVisibility(View.GONE);
            } else {
                partnerDeliveryView.setVisibility(View.VISIBLE);
                partnerDeliveryView.setText(orderProductInfoBean.partnerDeliveryText);
            }

            List<OrderProductInfoBean.FirstRowTagBean> firstRows = orderProductInfoBean.firstRowTag;
            if (CommonUtils.isNotEmpty(firstRows)) {
                saleProductTagsView.setVisibility(View.VISIBLE);
                SlimAdapter productTagAdapter = createProductTagAdapter(firstRows);
                saleProductTagsView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                saleProductTagsView.setAdapter(productTagAdapter);
            } else {
                saleProductTagsView.setVisibility(View.GONE);
            }

            // Second-row tags are joined into one spannable line, each tag in its own colour and
            // followed by two spaces. Tags missing text or colour are skipped, and an empty list
            // clears the line.
            List<OrderProductInfoBean.FirstRowTagBean> secondRows = orderProductInfoBean.secondRowTag;
            if (CommonUtils.isNotEmpty(secondRows)) {
                SpannableBuilder.Builder builder = SpannableBuilder.create("");
                for (OrderProductInfoBean.FirstRowTagBean bean : secondRows){
                    if (!TextUtils.isEmpty(bean.tagText) && !TextUtils.isEmpty(bean.tagColor)){
                        builder.append(bean.tagText).foregroundColor(Color.parseColor(bean.tagColor)).append("  ");
                    }
                }
                SpannableStringBuilder result = builder.build();
                refundDescView.setText(result);
            } else {
                refundDescView.setText("");
            }

        }

        OrderPriceInfoBean orderPriceInfoBean = orderDetailInfo.orderPriceInfo;
        if (orderPriceInfoBean != null) {
            List<SaleOrderPriceItemsBean> itemsBeans = orderPriceInfoBean.saleOrderPriceItems;
            if (CommonUtils.isNotEmpty(itemsBeans)) {
                // Price items named order number, order time and payment method are taken out of
                // the discount list and written to their own fields below. removeAll works on the
                // bean's own list, so the adapter gets only the rest.
                ArrayList<SaleOrderPriceItemsBean> removeItemsBean = new ArrayList<>();
                for (SaleOrderPriceItemsBean itemsBean : itemsBeans) {
                    if ("订单编号".equals(itemsBean.itemName) || "下单时间".equals(itemsBean.itemName) || "支付方式".equals(itemsBean.itemName)) {
                        removeItemsBean.add(itemsBean);
                    }
                }
                itemsBeans.removeAll(removeItemsBean);

                discountDetailsView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                SlimAdapter siftFloorAdapter = SlimAdapter.create().register(R.layout.discount_item, new SlimInjector<SaleOrderPriceItemsBean>() {
                    @Override
                    public void onInject(SaleOrderPriceItemsBean data, IViewInjector injector) {
                        injector.text(R.id.tvName, data.itemName)
                                .text(R.id.tvValue, data.itemValue);
                    }
                }).updateData(itemsBeans);
                discountDetailsView.setAdapter(siftFloorAdapter);

                // Each removed item goes to its matching view by name; when no item has that name,
                // the view keeps its earlier text.
                for (SaleOrderPriceItemsBean itemsBean : removeItemsBean) {
                    if (itemsBean.itemName.equals("订单编号")) {
                        orderNumberView.setText(itemsBean.itemValue);
                    }
                    if (itemsBean.itemName.equals("下单时间")) {
                        orderTimeView.setText(itemsBean.itemValue);
                    }
                    if (itemsBean.itemName.equals("支付方式")) {
                        paymentMethodView.setText(itemsBean.itemValue);
                    }
                }

            }
            paymentAmountView.setText(orderPriceInfoBean.orderPrice);
            // Shows the order's points followed by "积分" (points).
            integralView.setText(orderDetailInfo.orderPriceInfo.orderPoint + "积分");
        }
        // Each flag shows its button only on an exact match: hasComment 0, showCourierBtn 1,
        // showRefundDetailBtn 1.
        goToShowOrderButton.setVisibility(orderDetailInfo.hasComment == 0 ? View.VISIBLE : View.GONE);
        courierButton.setVisibility(orderDetailInfo.showCourierBtn == 1 ? View.VISIBLE : View.GONE);
        refundDetailsButton.setVisibility(orderDetailInfo.showRefundDetailBtn == 1 ? View.VISIBLE : View.GONE);

        RefundInfoBean refundInfoBean = orderDetailInfo.refundInfo;
        if (refundInfoBean != null) {
            // Any showButton value other than 1 hides the refund button and tip. The container is
            // then kept only while at least one child is still visible, and the scan runs after
            // those two views are hidden, so they no longer count.
            if (refundInfoBean.showButton != 1) {
                refundApplyButton.setVisibility(View.GONE);
                refundTipView.setVisibility(View.GONE);
                boolean isVisible = false;
                int count = bottomActionsLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = bottomActionsLayout.getChildAt(i);
                    if (view.getVisibility() == View.VISIBLE) {
                        isVisible = true;
                        break;
                    }
                }
                bottomActionsLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            } else {
                refundApplyButton.setText(refundInfoBean.buttonText);
                // With showButton 1 the button always shows buttonText. isRefundEnable 1 enables
                // it with no tip; any other value disables it and shows buttonSubText as the tip.
                if (refundInfoBean.isRefundEnable == 1) {
                    refundApplyButton.setVisibility(View.VISIBLE);
                    refundApplyButton.setEnabled(true);
                    refundTipView.setVisibility(View.GONE);
                } else {
                    refundApplyButton.setVisibility(View.VISIBLE);
                    refundTipView.setVisibility(View.VISIBLE);
                    refundApplyButton.setEnabled(false);
                    refundTipView.setText(refundInfoBean.buttonSubText);
                }
            }
        }
        // When the caller asked to refund, the reason sheet opens by itself, but only if the
        // button was just enabled. This runs after every successful bind, reloads included.
        if (recordDetail.isRefund) {
            if (refundApplyButton.isEnabled()) {
                refundApplyButton.callOnClick();
            }
        }
    }

    /**
     * Closes this screen when an EnabledHolder event reports true; false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefundRelatedActivityFinsh(EnabledHolder enabledHolder) {
        if (enabledHolder.getEnabled()) {
            finish();
        }
    }

    /**
     * Loads the order by recordDetail.orderId, tied to lifecycleDestroy. Success calls
     * endNetAssessData, stores the result and binds it; an error calls refreshData in place of
     * binding.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadOrderDetailById(recordDetail.orderId, this.lifecycleDestroy(), new ResultCallback<OrderDetailInfoBean>() {
            public void onOrderDetailLoaded(OrderDetailInfoBean orderDetailInfoBeen) {
                endNetAssessData();
                orderDetailInfo = orderDetailInfoBeen;
                bindData();
            }

            @Override
            public void onNext(OrderDetailInfoBean o) {
                onOrderDetailLoaded(o);
            }

            @Override
            protected void onError(ResultException resultException) {
                refreshData();
            }


        });
    }

    @Override
    public void onClick(View view) {
        // These cases read orderDetailInfo and its nested beans, so they expect a load to have
        // completed.
        switch (view.getId()) {
            case R.id.llProduct:
                // Product categories 2 and 3 open the detail URL with openWebPage; every other
                // category goes through NoticeJumpHelper.openUrl.
                if (orderDetailInfo.orderProductInfo.productCategory == 2 || orderDetailInfo.orderProductInfo.productCategory == 3) {
                    ActivityNavigator.openWebPage(mActivity, orderDetailInfo.orderProductInfo.productDetailUrl);
                } else {
                    NoticeJumpHelper.openUrl(mActivity, orderDetailInfo.orderProductInfo.productDetailUrl);
                }
                break;
            case R.id.llLogisticsInfo:
                // Opens logistics detail by mail number; the courier button also ends up here
                // through callOnClick.
                ActivityNavigator.openLogisticsDetail(mActivity, orderDetailInfo.orderCourierStatus.mailNo);
                break;
            case R.id.btnRefundApply:
                showRefundDialog();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_detail);
        setTopBarDividerVisibility(View.GONE);
        initViews();
        parseIntent();
        // Registration happens after parseIntent, so it also runs when parseIntent has already
        // called finish; onDestroy undoes it in both cases.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only once a TagTextEvent has set the flag, and the flag is cleared right after
        // the request starts, so the next resume does not fetch again.
        if (needRefresh){
            getDefaultData();
            needRefresh = false;
        }
    }

    /**
     * Runs on the main thread and only marks the screen stale; the reload waits for the next
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(TagTextEvent event) {
        needRefresh = true;
    }
}
