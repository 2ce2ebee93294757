/*
 * Fills the shopping-cart order detail screen from a loaded order and then runs any payment or
 * button click that was flagged to wait for the data. Binding ends the loading state and empties
 * both item lists before reading anything. As a result, a null bean or a missing detail leaves
 * empty lists while the text views keep their earlier values. Errors end loading, show the message
 * and ask the activity to refresh.
 */
package com.valnoza.ui.activity;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.ui.bean.ShoppingCartOrderDetailResultBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.List;

class OrderDetailCallback extends ResultSubscriber {
    final ShoppingCartOrderDetailActivity activity;

    OrderDetailCallback(ShoppingCartOrderDetailActivity activity) {
        this.activity = activity;
    }

    public void bindOrderDetail(ShoppingCartOrderDetailResultBean orderDetailResultBean) {
        this.activity.endNetAssessData();
        this.activity.discountItemList.clear();
        this.activity.nonDiscountItemList.clear();
        // The adapters are notified right after clearing so the lists never show stale rows, even
        // when the null checks below skip the rest.
        this.activity.discountAdapter.notifyDataSetChanged();
        this.activity.nonDiscountAdapter.notifyDataSetChanged();
        if (orderDetailResultBean != null) {
            ShoppingCartOrderDetailResultBean.OrderDetailBean order = orderDetailResultBean.orderDetail;
            ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean datavo;
            if (order != null && order.saleProductDetailVO != null) {
                datavo = order.saleProductDetailVO;
                this.activity.tvOrderNotice.setText(datavo.cartOrderNotice);
                // Only the exact status CANCEL counts as cancelled. Any other status, including
                // null, shows the awaiting-payment title and text and keeps the pay bar visible.
                if ("CANCEL".equals(datavo.orderStatus)) {
                    this.activity.tvOrderStatus.setText("已取消");
                    this.activity.setTitle("订单已取消");
                    this.activity.payLayout.setVisibility(View.GONE);
                } else {
                    this.activity.setTitle("订单待支付");
                    this.activity.tvOrderStatus.setText("待支付");
                    this.activity.payLayout.setVisibility(View.VISIBLE);
                }
                // Falls back to a no-logistics text when courier info is null or empty. An express
                // info bean below overwrites this with its address.
                this.activity.tvExpressInfo.setText(TextUtils.isEmpty(datavo.courierInfo) ? "暂无物流信息" : datavo.courierInfo);
                ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.ConsigneeInfoBean consigneeInfo = datavo.consigneeInfo;
                if (consigneeInfo != null) {
                    // Name and mobile are joined with two spaces. Java string concatenation prints
                    // a null part as the text null.
                    this.activity.tvConsignee.setText(consigneeInfo.userName + "  " + consigneeInfo.mobile);
                    this.activity.tvAddress.setText(consigneeInfo.address);
                }
                ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.ExpressInfoBean expressInfoBean = datavo.expressInfo;
                if (expressInfoBean != null) {
                    this.activity.tvExpressInfo.setText(expressInfoBean.address);
                }
                this.activity.tvOrderNo.setText(datavo.cartOrderNo);
                // The pay-way row is shown only when a payment method name is present.
                if (TextUtils.isEmpty(datavo.payWay)) {
                    this.activity.payWayLayout.setVisibility(View.GONE);
                } else {
                    this.activity.payWayLayout.setVisibility(View.VISIBLE);
                    this.activity.tvPayWay.setText(datavo.payWay);
                }
                this.activity.tvOrderTime.setText(datavo.orderPlaceTime);
                ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.DiscountProductDetailBean discountProductDetailBean = datavo.discountProductDetail;
                if (discountProductDetailBean != null) {
                    List<CartItemDetailBean> cartItemDetail = discountProductDetailBean.cartItemDetail;
                    if (CommonUtils.isNotEmpty(cartItemDetail)) {
                        this.activity.discountItemList.addAll(cartItemDetail);
                    }
                    // A discount detail bean shows the discount section even if its item list is
                    // empty. The discount pay row is only ever made visible here, never hidden.
                    this.activity.discountLayout.setVisibility(View.VISIBLE);
                    this.activity.discountPayLayout.setVisibility(View.VISIBLE);
                    this.activity.tvCouponDiscount.setText(discountProductDetailBean.couponDiscount);
                    this.activity.tvDiscountActualPay.setText(discountProductDetailBean.totalActualPay);
                } else {
                    this.activity.discountLayout.setVisibility(View.GONE);
                }
                this.activity.discountAdapter.notifyDataSetChanged();
                ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.NonDiscountProductDetailBean nonDiscountProductDetailBean = datavo.nonDiscountProductDetail;
                if (nonDiscountProductDetailBean != null) {
                    List<CartItemDetailBean> nonCartItemDetail = nonDiscountProductDetailBean.cartItemDetail;
                    if (CommonUtils.isNotEmpty(nonCartItemDetail)) {
                        this.activity.nonDiscountItemList.addAll(nonCartItemDetail);
                    }
                    this.activity.tvNonDiscountActualPay.setText(nonDiscountProductDetailBean.totalActualPay);
                    this.activity.nonDiscountAdapter.notifyDataSetChanged();
                    // Here the order-discount row is shown only when both discounted and
                    // non-discounted details exist, but an order discount bean below can still
                    // force it visible.
                    if (discountProductDetailBean != null) {
                        this.activity.orderDiscountLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.orderDiscountLayout.setVisibility(View.GONE);
                    }
                    this.activity.nonDiscountLayout.setVisibility(View.VISIBLE);
                } else {
                    this.activity.nonDiscountLayout.setVisibility(View.GONE);
                }
                this.activity.nonDiscountAdapter.notifyDataSetChanged();
                ShoppingCartOrderDetailResultBean.OrderDetailBean.SaleProductDetailVOBean.OrderDiscountBean orderDiscountBean = datavo.orderDiscount;
                if (orderDiscountBean != null) {
                    // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                    // are set to its minimum size first; otherwise the icon would not appear.
                    Drawable drawable = ContextCompat.getDrawable(this.activity.mActivity, 2130903579);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.activity.tvOrderDiscount.setCompoundDrawables(null, null, drawable, null);
                    this.activity.orderDiscountLayout.setVisibility(View.VISIBLE);
                    // The listener keeps this callback and the discount bean so the row's click
                    // handler can read this order's discount.
                    this.activity.tvOrderDiscount.setOnClickListener(new OrderDiscountClickListener(this, orderDiscountBean));
                }
                this.activity.tvExpressFee.setText(datavo.expressFee);
                this.activity.tvTotalDiscount.setText(datavo.totalDiscountAmount);
                this.activity.tvTotalShouldPay.setText(datavo.totalShouldPay);
                this.activity.tvTotalActualPay.setText(datavo.totalActualPay);
                this.activity.tvPayAmount.setText(datavo.totalActualPay);
                // payType is stored before the pending payment below, so pay receives the value
                // from this load together with the previously chosen payMethod.
                this.activity.payType = datavo.payType;
                // Both pending actions are cleared after running once, so a later reload of the
                // same screen does not pay or click again.
                if (this.activity.payOnLoad) {
                    this.activity.pay(this.activity.payMethod, this.activity.payType);
                    this.activity.payOnLoad = false;
                }
                if (this.activity.clickOnLoad) {
                    this.activity.btnAction.callOnClick();
                    this.activity.clickOnLoad = false;
                }
            }
        }
    }

    @Override
    protected void onError(ResultException e) {
        this.activity.endNetAssessData();
        ToastUtil.showToastView(e.getMsg());
        this.activity.refreshData();
    }

    @Override
    public void onNext(Object t) {
        bindOrderDetail((ShoppingCartOrderDetailResultBean) t);
    }
}
