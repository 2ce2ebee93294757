/*
 * Caches the views of one purchasable-coupon row so that CouponListAdapter3 can bind the
 * background, value, name, purchase terms and validity without repeated lookups. It also keeps the
 * adapter that created it.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

/**
 *
 * 购买券的holder
 *
 */
class BuyCouponViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout container;    // 优惠券容器
    TextView valueText;           // 优惠券的面额
    TextView nameText;            // 优惠券的名称
    /**
     * The adapter fills this with a price in points, in cash, or in both.
     */
    TextView pointsText;          // 优惠券使用条件
    TextView validityText;        // 优惠券有效期
    private View divider;            // 分割线
    LinearLayout actionBar;       // 操作按钮整体容器
    Button useButton;             // 点击使用

    final CouponListAdapter3 owner;

    public BuyCouponViewHolder(CouponListAdapter3 couponListAdapter, View itemView) {
        super(itemView);
        owner = couponListAdapter;
        container = itemView.findViewById(R.id.rl_container);
        valueText = itemView.findViewById(R.id.tv_money);
        nameText = itemView.findViewById(R.id.tv_name);
        pointsText = itemView.findViewById(2131757039);
        validityText = itemView.findViewById(R.id.tv_validity_date);
        divider = itemView.findViewById(R.id.view_divider);
        useButton = itemView.findViewById(R.id.button_use);
        // The adapter attaches the same purchase callback to this bar and to useButton.
        actionBar = itemView.findViewById(2131757182);
    }
}
