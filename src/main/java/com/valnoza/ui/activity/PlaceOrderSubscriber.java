/*
 * Handles the place-order response and decides what the order screen does next. The returned order
 * id is stored on the activity first, and then one of three paths runs. A zero-amount order goes
 * straight to the order list. A notice opens a dialog whose button is handled by
 * PlaceOrderNoticeDialogCallback. Anything else starts payment with the activity's payType. Errors
 * show their message as a toast, and code 107 also closes the screen.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ShoppingCartPlaceOrder;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpanBuilder;
import com.valnoza.utils.SpanTextBuilder;
import com.valnoza.utils.ToastUtil;

class PlaceOrderSubscriber extends ResultSubscriber {
        final ShoppingCarOrderActivity activity;

        PlaceOrderSubscriber(ShoppingCarOrderActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        public void showPlaceOrderResult(ShoppingCartPlaceOrder shoppingCartPlaceOrder) {
            if (shoppingCartPlaceOrder != null) {
                ShoppingCartPlaceOrder.PlaceOrderNoticeBean placeOrderNotice = shoppingCartPlaceOrder.placeOrderNotice;
                // This is set before branching because requestPayment and
                // PlaceOrderNoticeDialogCallback both read activity.orderId, which may be null or
                // empty at this point.
                activity.orderId = shoppingCartPlaceOrder.oid;
                // The zero-pay path needs a non-empty order id; zeroPay with an empty id falls
                // through to the checks below.
                if (shoppingCartPlaceOrder.zeroPay && !TextUtils.isEmpty(activity.orderId)) {//0元支付
                    ToastUtil.showAppToast("购买成功!");
                    activity.exitToOrderList();
                } else if (placeOrderNotice != null
                        && !"ORDER_DISCOUNT".equals(placeOrderNotice.noticeType)) {
                    //弹窗提示
                    SpanBuilder builder = null;
                    // Stock text is built only when lockFailstock has entries. Each failTitle is
                    // followed by its stock names, and one extra newLine is added after a group
                    // that has names.
                    if (CommonUtils.isNotEmpty(placeOrderNotice.lockFailstock)) {
                        builder = SpanTextBuilder.create("");
                        for (ShoppingCartPlaceOrder.PlaceOrderNoticeBean.LockFailstockBean stockBean
                                : placeOrderNotice.lockFailstock) {
                            builder.text(stockBean.failTitle).color(activity.getResources().getColor(R.color.color_field_gray2)).newLine();
                            if (CommonUtils.isNotEmpty(stockBean.stockName)) {
                                for (String stockname : stockBean.stockName) {
                                    builder.text(stockname).color(activity.getResources().getColor(R.color.color_field_gray)).newLine();
                                }
                                builder.newLine();
                            }
                        }
                    }
                    // With no failed stock the fallback text is empty, so a notice without
                    // noticeText shows an empty body.
                    String stockInfo = builder != null ? builder.build().toString() : "";
                    String content = !TextUtils.isEmpty(placeOrderNotice.noticeText) ? placeOrderNotice.noticeText : stockInfo;
                    // The dialog uses activity.mActivity as its context. A null noticeType also
                    // reaches this dialog, because only an exact ORDER_DISCOUNT match is excluded.
                    new com.afollestad.materialdialogs.MaterialDialog.Builder(activity.mActivity)
                            .title(placeOrderNotice.noticeTitle)
                            .titleColor(activity.getResources().getColor(R.color.color_field_black))
                            .contentColor(activity.getResources().getColor(R.color.color_field_gray3))
                            .content(content + "")
                            .positiveColor(ResourceUtils.getColor(R.color.color_btn_bg))
                            .positiveText("我知道了")
                            .callback(new PlaceOrderNoticeDialogCallback(this))
                            .build()
                            .show();
                } else {
                    // Reached with no notice or with an ORDER_DISCOUNT notice. orderId may
                    // be empty here.
                    activity.requestPayment(activity.orderId, activity.payType);
                }
            }
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToast(e.getMsg());
            // After the toast, error code 107 closes the order screen, while other codes leave it
            // open.
            if (e.getCode() == 107) {
                activity.finish();
            }
        }

        @Override
        public void onNext(Object result) {
            showPlaceOrderResult((ShoppingCartPlaceOrder) result);
        }
    }
