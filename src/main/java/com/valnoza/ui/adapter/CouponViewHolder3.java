/*
 * Caches the background, six text fields and checkbox of one coupon row, alongside the adapter
 * that created it.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder3 {
    final CouponAdapter adapter;
    RelativeLayout background;
    TextView amountText, titleText, descText, validityText, statusText, useRuleText;
    ImageView checkbox;

    CouponViewHolder3(CouponAdapter adapter) {
        this.adapter = adapter;
    }
}
