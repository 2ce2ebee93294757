/*
 * Binds one row of the unusable-coupon list for a SlimAdapter; onInject casts each item and passes
 * it to bindUnusableCoupon. Rows show the same coupon fields as usable ones, plus the reason the
 * coupon cannot be used. They carry no selection state and no click listener. Cash amounts use the
 * activity's priceFormat, and coupons is the list the adapter shows, used to find the last row.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ShoppingCartCouponListBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.widget.UbuntuTextView;

import java.math.BigDecimal;
import java.util.List;

class UnusableCouponInjector implements net.idik.lib.slimadapter.SlimInjector {
            final ShoppingCarOrderActivity activity;
            /**
             * Should be the list backing the adapter. indexOf compares with equals, so when two
             * items are equal the first match decides the position.
             */
            final List coupons;

            UnusableCouponInjector(ShoppingCarOrderActivity activity,
                                   List coupons) {
                this.activity = activity;
                this.coupons = coupons;
            }

            public void bindUnusableCoupon(
                    final ShoppingCartCouponListBean.CouponDetailVOSBean item,
                    IViewInjector injector) {
                View line = injector.findViewById(R.id.line);
                injector.findViewById(R.id.empty);
                UbuntuTextView rmb = (UbuntuTextView) injector.findViewById(R.id.coupon_rmb);
                UbuntuTextView coupon_amount = (UbuntuTextView) injector
                        .findViewById(R.id.coupon_amount);
                TextView coupon_text = (TextView) injector
                        .findViewById(R.id.coupon_cheap_desc);
                TextView couponPer = (TextView) injector
                        .findViewById(R.id.couponPer);
                TextView coupon_title = (TextView) injector
                        .findViewById(R.id.coupon_title);
                TextView coupon_desc = (TextView) injector
                        .findViewById(R.id.coupon_desc);
                TextView coupon_date = (TextView) injector
                        .findViewById(R.id.coupon_date);
                TextView coupon_unusable = (TextView) injector
                        .findViewById(R.id.coupon_unusable_desc);
                // Each bind scans the list with indexOf, and only the item at the last index shows
                // the divider line.
                if (coupons.indexOf(item) == coupons.size() - 1) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);

                    // Type 2 shows a percent mark in place of the currency sign. Its value moves
                    // one decimal place right using the digits of Double.toString, so 0.75 shows
                    // as 7.5.
                    if (item.couponType == 2) {//2-折扣券
                        couponPer.setVisibility(View.VISIBLE);
                        rmb.setVisibility(View.GONE);
                        coupon_amount.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(item.value)).movePointRight(1).doubleValue()));
                    } else {
                        couponPer.setVisibility(View.GONE);
                        rmb.setVisibility(View.VISIBLE);
                        // Other types parse the value with NumberParser and format it with
                        // priceFormat, whereas the usable list uses integerFormat.
                        coupon_amount.setText(activity.priceFormat.format(NumberParser.parseDouble(item.value)));
                    }
                    coupon_title.setText(item.couponTitle);
                    coupon_desc.setText(item.desc);
                    coupon_date.setText(item.validityContent);
                    coupon_text.setText(item.thresholdContent);
                    if (!TextUtils.isEmpty(item.notUseDesc)) {
                        // A reason longer than 6 chars gets a line break after the 5th char, so
                        // "ABCDEFG" becomes "ABCDE\nFG". The result is shown without changing
                        // item.notUseDesc.
                        String notUseDesc = item.notUseDesc;
                        // A reason of exactly six characters, such as "ABCDEF", stays on one line
                        // because the check is strictly greater than six.
                        if (notUseDesc.length() > 6) {
                            StringBuilder sb = new StringBuilder(notUseDesc);
                            sb.insert(5, "\n");
                            notUseDesc = sb.toString();
                        }
                        coupon_unusable.setText(notUseDesc);
                    }
                }
            }

            @Override
            public void onInject(Object data,
                                 IViewInjector injector) {
                // A data item of any other type throws ClassCastException before binding starts.
                bindUnusableCoupon(
                        (ShoppingCartCouponListBean.CouponDetailVOSBean) data,
                        injector);
            }
        }
