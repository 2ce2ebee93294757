/*
 * Plain holder for one coupon row's container and six text views, tied to its list adapter; the
 * views are assigned outside this class.
 */
package com.valnoza.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder {
    RelativeLayout container;
    TextView valueView;
    TextView titleView;
    TextView descView;
    TextView dateView;
    TextView statusView;
    TextView ruleView;

    CouponViewHolder(com.valnoza.ui.adapter.CouponListAdapter adapter){
        this.adapter = adapter;
    }

    final com.valnoza.ui.adapter.CouponListAdapter adapter;
}
