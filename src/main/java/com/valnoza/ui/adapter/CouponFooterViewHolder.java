/*
 * Holds the footer row of CouponListAdapter3, which sits between the owned coupons and the
 * purchasable ones.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

class CouponFooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter shows this only when there are no owned coupons.
     */
    RelativeLayout listContainer;    // 优惠券容器
    TextView subtitleText;           // 优惠券列表副标题
    /**
     * The adapter shows this together with buyCouponContainer, and only when purchasable coupons
     * exist.
     */
    View divider;            // 第二列表分割线
    RelativeLayout buyCouponContainer;       // 购买的优惠券容器
    /**
     * A click reports the footer's own position to the adapter's click listener.
     */
    TextView integralMallText;    // 积分商城入口

    final CouponListAdapter3 owner;

    public CouponFooterViewHolder(CouponListAdapter3 couponListAdapter, View itemView) {
        super(itemView);
        owner = couponListAdapter;
        listContainer = itemView.findViewById(R.id.rl_list_container);
        subtitleText = itemView.findViewById(R.id.tv_subtitle);
        integralMallText = itemView.findViewById(R.id.tv_integral_mall);
        buyCouponContainer = itemView.findViewById(R.id.rl_buy_container);
        divider = itemView.findViewById(2131756939);
    }
}
