/*
 * Caches the views of one owned-coupon row so that CouponListAdapter3 can bind the background,
 * value, title, description, validity, status, rule link and divider.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

class CouponViewHolder4 extends RecyclerView.ViewHolder {

    RelativeLayout container;    // 优惠券容器
    TextView valueText;           // 优惠券的面额
    TextView titleText;       // 优惠券的名称
    TextView descText;       // 优惠券的描述
    TextView dateText;        // 优惠券有效期
    /**
     * The adapter sets this to the status label, prefixed by the special name and a vertical bar
     * when a special name exists.
     */
    TextView statusText;      // usable means whether it can be used or not
    /**
     * Opens the usage rules. The adapter shows it only when the coupon's isUseRule is 1.
     */
    TextView ruleText;

    /**
     * Hidden on the last owned coupon and shown on all the others.
     */
    View divider;            // 分割线
    LinearLayout actionBar; // 操作按钮整体容器

    final CouponListAdapter3 owner;

    public CouponViewHolder4(CouponListAdapter3 couponListAdapter, View itemView) {
        super(itemView);
        owner = couponListAdapter;
        container = itemView.findViewById(R.id.rl_container);
        valueText = itemView.findViewById(R.id.tv_money);
        titleText = itemView.findViewById(R.id.tv_name);
        descText = itemView.findViewById(2131757039);
        dateText = itemView.findViewById(R.id.tv_validity_date);
        statusText = itemView.findViewById(R.id.tv_status);
        ruleText = itemView.findViewById(R.id.tv_sub_content);
        divider = itemView.findViewById(R.id.view_divider);
        actionBar = itemView.findViewById(2131757188);
    }
}
