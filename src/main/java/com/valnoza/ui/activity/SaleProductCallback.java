/*
 * Fills BuyClothesActivity from the sale product response in a fixed order: stock, product info,
 * points, coupons, pay ways, notice text and address area. endNetAssessData runs last, and a null
 * result skips every step including that call. Errors toast the message and call refreshData.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.SaleProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

class SaleProductCallback extends ResultSubscriber<SaleProductBean> {
        final BuyClothesActivity activity;

        SaleProductCallback(BuyClothesActivity activity) {
            this.activity = activity;
        }

        public void onProductLoaded(SaleProductBean result) {
            if (result != null) {
                activity.pendingCount = NumberParser.parseInt(result.specifiedStock);
                activity.clothesInfo = result.showInfo;
                activity.pointInfo = result.pointInfo;
                // pointChecked is reset on every load, so an earlier point choice does not carry
                // over to new data.
                activity.pointChecked = false;
                // Coupons replace the list only when the first coupon's status is 3, otherwise the
                // previous list and selection stay, and the first coupon is auto-selected only
                // while couponChanged is false.
                if (CommonUtils.isNotEmpty(result.couponInfo) && result.couponInfo.get(0).status == 3) {
                    activity.coupons.clear();
                    activity.coupons.addAll(result.couponInfo);
                    if (!activity.couponChanged) {
                        activity.selectedCoupon = (CouponBean) activity.coupons.get(0);
                    }
                }

                // An empty or null payWay list keeps the previous pay ways instead of clearing
                // them.
                if (CommonUtils.isNotEmpty(result.payWay)) {
                    activity.payWays.clear();
                    activity.payWays.addAll(result.payWay);
                }

                // policyUrl is stored in pendingPrice and purchaseNotice in pendingText, and a
                // non-empty notice is shown in addressLabelText with topLayout made visible.
                activity.pendingPrice = result.policyUrl;
                activity.pendingText = result.purchaseNotice;
                if (!TextUtils.isEmpty(activity.pendingText)) {
                    activity.topLayout.setVisibility(View.VISIBLE);
                    activity.addressLabelText.setText(activity.pendingText);
                } else {
                    activity.topLayout.setVisibility(View.GONE);
                }

                activity.showProductInfo(activity.buyNewProduct);
                // The address area appears when productInUserBox is not 1 or buyNewProduct is set,
                // and then either the saved address is shown or, with no address, the add-address
                // layout replaces it.
                if (activity.clothesInfo.productInUserBox != 1 || activity.buyNewProduct) {
                    activity.addressDefaultLayout.setVisibility(View.VISIBLE);
                    if (activity.address != null) {
                        activity.showAddressInfo();
                    } else {
                        activity.addressLayout.setVisibility(View.GONE);
                        activity.addAddressLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.addressDefaultLayout.setVisibility(View.GONE);
                }

                // The cannot-buy dialog appears only when isCanBuy is 0 and cannotBuyText is
                // non-empty.
                if (activity.clothesInfo.isCanBuy == 0 && !TextUtils.isEmpty(activity.clothesInfo.cannotBuyText)) {
                    activity.showCannotBuyDialog();
                }

                activity.endNetAssessData();
            }
        }

        @Override
        protected void onError(ResultException e) {
            ToastUtil.showAppToastView(e.getMsg());
            activity.refreshData();
        }

        @Override
        public void onNext(SaleProductBean saleProductBean) {
            onProductLoaded(saleProductBean);
        }
    }
