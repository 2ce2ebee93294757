/*
 * Caches one coupon row's child views so CouponListAdapter2 finds them only when a row is
 * inflated.
 */
package com.valnoza.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder2 {
    RelativeLayout background;
    TextView valueText;
    TextView descText;
    TextView titleText;
    TextView dateText;
    TextView statusText;
    ImageView checkImage;
    TextView ruleText;
}
