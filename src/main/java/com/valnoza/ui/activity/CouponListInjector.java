/*
 * Binds one usable-coupon row in a SlimAdapter list. The adapter calls onInject for each data
 * item, which is cast and passed to bindCoupon. Row state comes from the activity: its
 * selectedCouponId decides which row is marked selected, and its integerFormat formats cash
 * amounts. coupons is the list the adapter shows and is used to find the last row. Taps are handed
 * to CouponClickListener along with this injector and the item.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ShoppingCartCouponListBean;
import com.valnoza.utils.NumberParser;
import com.valnoza.widget.UbuntuTextView;

import java.math.BigDecimal;
import java.util.List;

class CouponListInjector implements net.idik.lib.slimadapter.SlimInjector {
            final ShoppingCarOrderActivity activity;
            /**
             * Should be the list backing the adapter. indexOf compares with equals, so when two
             * items are equal the first match decides the position.
             */
            final List coupons;

            CouponListInjector(ShoppingCarOrderActivity activity,
                               List coupons) {
                this.activity = activity;
                this.coupons = coupons;
            }

            public void bindCoupon(
                    final ShoppingCartCouponListBean.CouponDetailVOSBean item,
                    net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                final View line = injector.findViewById(R.id.line);
                injector.findViewById(R.id.empty);
                UbuntuTextView rmb = (UbuntuTextView) injector.findViewById(R.id.coupon_rmb);
                UbuntuTextView coupon_amount = (UbuntuTextView) injector
                        .findViewById(R.id.coupon_amount);
                TextView coupon_text = (TextView) injector
                        .findViewById(R.id.coupon_cheap_desc);
                TextView coupon_title = (TextView) injector
                        .findViewById(R.id.coupon_title);
                TextView coupon_desc = (TextView) injector
                        .findViewById(R.id.coupon_desc);
                TextView coupon_date = (TextView) injector
                        .findViewById(R.id.coupon_date);
                TextView couponPer = (TextView) injector
                        .findViewById(R.id.couponPer);
                final RelativeLayout couponLayout = (RelativeLayout) injector
                        .findViewById(R.id.coupon_bg_layout);
                final ImageView coupon_bg = (ImageView) injector.findViewById(R.id.coupon_bg);
                // Each bind scans the whole list with indexOf to find the position, and only the
                // row at the last index shows the divider line.
                if (coupons.indexOf(item) == coupons.size() - 1) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                    // Type 2 shows a percent mark instead of the currency sign. Its value is moved
                    // one decimal place right using the digits of Double.toString, so 0.85
                    // displays as 8.5.
                    if (item.couponType == 2) {//2-折扣券
                        couponPer.setVisibility(View.VISIBLE);
                        rmb.setVisibility(View.GONE);
                        coupon_amount.setText(String.valueOf(BigDecimal.valueOf(Double.valueOf(item.value)).movePointRight(1).doubleValue()));
                    } else {
                        couponPer.setVisibility(View.GONE);
                        rmb.setVisibility(View.VISIBLE);
                        coupon_amount.setText(activity.integerFormat.format(NumberParser.parseDouble(item.value)));
                    }
                    coupon_title.setText(item.couponTitle);
                    coupon_desc.setText(item.desc);
                    coupon_date.setText(item.validityContent);
                    coupon_text.setText(item.thresholdContent);
                    // isSelected is recomputed from the activity on every bind. A row therefore
                    // reflects the current selectedCouponId, not a flag left on the item from an
                    // earlier bind.
                    if (item.couponId == activity.selectedCouponId)
                        item.isSelected = true;
                    else
                        item.isSelected = false;
                    couponLayout.setOnClickListener(new CouponClickListener(this,
                            item));

                    // This runs after the flag is recomputed above, so the row background matches
                    // selectedCouponId.
                    couponLayout.setSelected(item.isSelected);
                }
            }

            @Override
            public void onInject(Object data,
                                 net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {

                bindCoupon((ShoppingCartCouponListBean.CouponDetailVOSBean) data,
                        injector);
            }
        }
