/*
 * Binds one coupon row in the product detail bottom sheet's coupon list. It fills the value,
 * title, unit symbol and subtitle from the bean and switches between the unclaimed and claimed
 * layouts by canGetStatus. It also wires the button. A tap sends a request through the dialog when
 * the coupon is not at status 2. It then marks the matching entry of the dialog's
 * userCanGetCoupons as status 2 and asks browedCouponAdapter to rebind that position, so the next
 * onInject draws the row in the claimed style. The dialog owns the list and the adapter, and this
 * injector reads and changes them in place.
 */
package com.valnoza.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.CouponList;
import com.valnoza.utils.CommonUtils;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class CouponItemInjector implements net.idik.lib.slimadapter.SlimInjector {

    final NewProductDetailBottomSheetDialog dialog;

    CouponItemInjector(NewProductDetailBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        CouponList.UserCanGetCouponDetailVOListBean couponBean = (CouponList.UserCanGetCouponDetailVOListBean) data;
        //2：已领取
        View llNoDraw = injector.findViewById(R.id.ll_no_draw);
        View llHasDraw = injector.findViewById(R.id.ll_has_draw);
        //卡券价格
        UbuntuTextView tvGetPrice = (UbuntuTextView) injector.findViewById(R.id.tv_get_price);
        TextView tvUnit = (TextView) injector.findViewById(R.id.tv_unit);
        //单位符号
        UbuntuTextView tvDashNoDraw = (UbuntuTextView) injector.findViewById(R.id.tv_dash_no_draw);
        //卡券描述
        TextView tvNoDraw = (TextView) injector.findViewById(R.id.tv_no_draw);
        TextView tvDrawUse = (TextView) injector.findViewById(R.id.tv_draw_use);
        tvGetPrice.setText(couponBean.couponValue);
        tvUnit.setText(couponBean.showTitle);
        // Only DISCOUNT and FULL_REDUCTION set the symbol and its top margin. Any other type
        // leaves both as the bound view already had them, and the params are written back either
        // way.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) tvDashNoDraw.getLayoutParams();
        if ("DISCOUNT".equals(couponBean.couponType)) {
            llp.topMargin = CommonUtils.dp2px(dialog.context, 8.2f);
            tvDashNoDraw.setText("折");
        } else if ("FULL_REDUCTION".equals(couponBean.couponType)) {
            llp.topMargin = CommonUtils.dp2px(dialog.context, 7.5f);
            tvDashNoDraw.setText("¥");
        }
        tvDashNoDraw.setLayoutParams(llp);
        tvNoDraw.setText(couponBean.showSubtitleTitle);
        // Status 2 hides the unclaimed layout and shows the claimed one. Every other value,
        // including unknown codes, takes the unclaimed branch.
        if (couponBean.canGetStatus == 2) {
            llNoDraw.setVisibility(View.GONE);
            llHasDraw.setVisibility(View.VISIBLE);
            tvDrawUse.setText("已领取");
            tvDrawUse.setTextColor(Color.parseColor("#999999"));
            tvDrawUse.setBackground(dialog.hostActivity.getResources().getDrawable(R.drawable.shape_item_coupon_hasget));
        } else {
            llHasDraw.setVisibility(View.GONE);
            llNoDraw.setVisibility(View.VISIBLE);
            tvDrawUse.setText("点击领取");
            tvDrawUse.setTextColor(Color.parseColor("#ff544b"));
            tvDrawUse.setBackground(dialog.hostActivity.getResources().getDrawable(R.drawable.commot_coupon_use_background));
        }
        tvDrawUse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the claim by the coupon's own template id, as CouponReceiveClickListener does.
                if (couponBean.canGetStatus != 2) {
                    dialog.requestProductNotify(couponBean.templateId, false);
                }
                // Finds the list index by couponId with a linear scan that stops at the first
                // match. For example, a match on the third entry leaves pos at 2.
                int pos = 0;
                for (CouponList.UserCanGetCouponDetailVOListBean bean : dialog.userCanGetCoupons) {
                    if (couponBean.couponId == bean.couponId) {
                        break;
                    }
                    pos++;
                }
                // The entry is set to 2 on every tap, whether or not the request above was sent.
                // notifyItemChanged then rebinds only that row.
                dialog.userCanGetCoupons.get(pos).canGetStatus = 2;
                dialog.browedCouponAdapter.notifyItemChanged(pos);
            }
        });
    }
}
