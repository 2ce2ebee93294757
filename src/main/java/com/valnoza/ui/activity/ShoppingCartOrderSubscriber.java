/*
 * Fills the cart order confirmation screen from the order-detail response. showOrder first resets
 * the two goods lists. It then writes coupon labels, order-discount hooks, discounted and
 * non-discounted goods, the notice marquee, the consignee and the totals directly onto the
 * activity's views. It also sets activity state that other classes in this package read, such as
 * selectedCouponId and addressId (used by CouponDialogDismissListener) and cartIds. A null bean
 * changes nothing, and errors only show their message as a toast.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.ui.bean.ShoppingCartOrderBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.List;

/**
 * 描述：订单
 */
class ShoppingCartOrderSubscriber extends ResultSubscriber {
        final ShoppingCarOrderActivity activity;

        ShoppingCartOrderSubscriber(ShoppingCarOrderActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        public void showOrder(ShoppingCartOrderBean shoppingCartOrderBean) {
            if (shoppingCartOrderBean != null) {
                // copyText takes userAgreementUrl from every non-null response, even when that URL
                // is null.
                activity.copyText = shoppingCartOrderBean.userAgreementUrl;
                // Both lists are cleared before refilling so that a repeated response does not
                // append duplicate rows; the adapters are notified further down.
                activity.firstGoods.clear();
                activity.secondGoods.clear();
                ShoppingCartOrderBean.CouponDetailBean couponDetail = shoppingCartOrderBean.couponDetail;
                // With usable coupons, the default coupon becomes the selection; for example,
                // couponNum 3 shows "3张可用" on both labels.
                if (couponDetail != null && couponDetail.couponNum > 0) {
                    activity.reloadText.setText(couponDetail.couponNum + "张可用");
                    activity.goodsCountText.setText(couponDetail.couponNum + "张可用");
                    activity.selectedCouponId = couponDetail.defaultCouponId;
                    activity.reloadText.setTextColor(activity.getResources().getColor(R.color.color_field_black));
                    activity.goodsCountText.setTextColor(activity.getResources().getColor(R.color.color_field_black));
                    activity.reloadIcon.setVisibility(View.VISIBLE);
                    activity.refreshIcon.setVisibility(View.VISIBLE);
                    // Inside this branch couponNum is above zero, so both layouts are always
                    // enabled.
                    activity.reloadLayout.setEnabled(couponDetail.couponNum > 0);
                    activity.refreshLayout.setEnabled(couponDetail.couponNum > 0);
                } else {
                    activity.reloadText.setText("无可用优惠券");
                    activity.goodsCountText.setText("无可用优惠券");
                    activity.reloadText.setTextColor(activity.getResources().getColor(R.color.color_field_gray));
                    activity.goodsCountText.setTextColor(activity.getResources().getColor(R.color.color_field_gray));
                    // With selectedCouponId at 0, CouponDialogDismissListener passes "0" and "1"
                    // to tempCheckWithAddress.
                    activity.selectedCouponId = 0;
                    // When couponDetail is null, the icons and layouts keep whatever state they
                    // had. Otherwise the layouts are enabled only when unusable coupons exist, and
                    // when there are none the icons are hidden with INVISIBLE, which keeps their
                    // space.
                    if (couponDetail != null) {
                        if (couponDetail.unusableCouponNum <= 0) {
                            activity.reloadIcon.setVisibility(View.INVISIBLE);
                            activity.refreshIcon.setVisibility(View.INVISIBLE);
                        }
                        activity.reloadLayout.setEnabled(couponDetail.unusableCouponNum > 0);
                        activity.refreshLayout.setEnabled(couponDetail.unusableCouponNum > 0);
                    }
                }
                ShoppingCartOrderBean.OrderDiscountBean orderDiscount = shoppingCartOrderBean.orderDiscount;
                if (orderDiscount != null) {
                    // setCompoundDrawables uses the drawable's existing bounds, so the bounds are
                    // set from its minimum size first. The same drawable and one listener serve
                    // both views.
                    Drawable drawable = ContextCompat.getDrawable(activity.mActivity, R.drawable.ic_detail);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.deliveryTimeText.setCompoundDrawables(null, null, drawable, null);
                    activity.payAmountText.setCompoundDrawables(null, null, drawable, null);

                    OrderDiscountClickListener listener = new OrderDiscountClickListener(this, orderDiscount);
                    activity.deliveryTimeText.setOnClickListener(listener);
                    activity.payAmountText.setOnClickListener(listener);

                }
                ShoppingCartOrderBean.DiscountProductDetailBean
                        discountProductDetail = shoppingCartOrderBean.discountProductDetail;
                if (discountProductDetail != null) {
                    List<CartItemDetailBean> cartItemDetails = discountProductDetail.cartItemDetail;
                    if (CommonUtils.isNotEmpty(cartItemDetails)) {
                        activity.firstGoods.addAll(cartItemDetails);
                    }
                    activity.goodsLayout.setVisibility(View.VISIBLE);
                    activity.discountsLayout.setVisibility(View.VISIBLE);
                    // This replaces the coupon-count text that was written to goodsCountText above
                    // with couponDiscount.
                    activity.goodsCountText.setText(discountProductDetail.couponDiscount);
                    activity.goodsTotalText.setText(discountProductDetail.totalActualPay);
                } else {
                    activity.goodsLayout.setVisibility(View.GONE);
                    activity.discountsLayout.setVisibility(View.GONE);
                }
                // The adapter is notified whether or not a discount section came back, so a list
                // cleared above is redrawn empty.
                activity.firstGoodsAdapter.notifyDataSetChanged();
                // Visibility depends on which sections exist. With both, paymentLayout is shown
                // and discountLayout hidden. With only non-discount, discountLayout is shown and
                // paymentLayout hidden. With only discount or neither, both are hidden.
                // discountsLayout ends up visible in every case except non-discount only, where it
                // keeps the GONE set above.
                if (shoppingCartOrderBean.nonDiscountProductDetail != null) {
                    List<CartItemDetailBean> cartItemDetails = shoppingCartOrderBean.nonDiscountProductDetail.cartItemDetail;
                    if (CommonUtils.isNotEmpty(cartItemDetails)) {
                        activity.secondGoods.addAll(cartItemDetails);
                    }
                    activity.priceText.setText(shoppingCartOrderBean.nonDiscountProductDetail.totalActualPay);
                    activity.payTotalText.setText(shoppingCartOrderBean.nonDiscountProductDetail.totalActualPay);
                    activity.secondGoodsAdapter.notifyDataSetChanged();

                    if (discountProductDetail != null) {
                        activity.discountLayout.setVisibility(View.GONE);
                        activity.paymentLayout.setVisibility(View.VISIBLE);
                        activity.discountsLayout.setVisibility(View.VISIBLE);

                    } else {
                        activity.discountLayout.setVisibility(View.VISIBLE);
                        activity.paymentLayout.setVisibility(View.GONE);
                    }
                } else {
                    activity.secondGoodsAdapter.notifyDataSetChanged();
                    activity.discountLayout.setVisibility(View.GONE);
                    activity.paymentLayout.setVisibility(View.GONE);
                    activity.discountsLayout.setVisibility(View.VISIBLE);
                }
                ShoppingCartOrderBean.CartNoticeBean cartNotice = shoppingCartOrderBean.cartNotice;
                // The marquee is shown only when noticeText is non-empty and is hidden otherwise.
                if (cartNotice != null && !TextUtils.isEmpty(cartNotice.noticeText)) {
                    activity.marqueeTextView.setVisibility(View.VISIBLE);
                    activity.marqueeTextView.setText(cartNotice.noticeText);
                } else {
                    activity.marqueeTextView.setVisibility(View.GONE);
                }


                //有地址就显示地址，没有就不显示
                ShoppingCartOrderBean.ConsigneeInfoBean consigneeInfo = shoppingCartOrderBean.consigneeInfo;
                // Without a userName, the address fields, addressId and selectedAddress keep their
                // earlier values. With one, the label reads name, two spaces, then mobile.
                if (consigneeInfo != null && !TextUtils.isEmpty(consigneeInfo.userName)) {
                    activity.consigneeText.setText(consigneeInfo.userName
                            + "  " + consigneeInfo.mobile);
                    activity.addressText.setText(consigneeInfo.address);

                    // addressId reaches tempCheckWithAddress through CouponDialogDismissListener,
                    // and selectedAddress mirrors the same consignee.
                    activity.addressId = consigneeInfo.addressId;

                    activity.selectedAddress.addrId = consigneeInfo.addressId;
                    activity.selectedAddress.address = consigneeInfo.address;
                    activity.selectedAddress.mobile = consigneeInfo.mobile;
                    activity.selectedAddress.consignee = consigneeInfo.userName;

                }

                // Totals are copied exactly as the server sent them, with no formatting.
                // expressFee fills two views and totalDiscountAmount fills two more.
                activity.discountsText.setText(shoppingCartOrderBean.totalShouldPay);
                activity.ubuntuPhoneText.setText(shoppingCartOrderBean.expressFee);
                activity.totalPriceText.setText(shoppingCartOrderBean.expressFee);
                activity.couponText.setText(shoppingCartOrderBean.totalDiscountAmount);
                activity.deliveryText.setText(shoppingCartOrderBean.totalDiscountAmount);
                // remark holds totalActualPay; a null value displays as "¥null" because of string
                // concatenation.
                activity.remark = shoppingCartOrderBean.totalActualPay;
                activity.agreementTipText.setText("¥" + activity.remark);
                // Later responses do not replace a cartIds value that is already set; only an
                // empty cartIds is filled from the response.
                if (TextUtils.isEmpty(activity.cartIds) && !TextUtils.isEmpty(shoppingCartOrderBean.cartId)) {
                    activity.cartIds = shoppingCartOrderBean.cartId;
                }
            }
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToast(e.getMsg());
        }

        @Override
        public void onNext(Object result) {
            // A result of any other type throws ClassCastException here.
            showOrder((ShoppingCartOrderBean) result);
        }
    }
