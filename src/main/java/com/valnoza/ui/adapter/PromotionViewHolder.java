/*
 * Plain holder, not a RecyclerView.ViewHolder, keeping a PromotionAdapter row's amount and name
 * views.
 */
package com.valnoza.ui.adapter;

import android.widget.TextView;

class PromotionViewHolder  {
    final PromotionAdapter adapter;
    TextView amountView;
    TextView nameView;

    PromotionViewHolder(PromotionAdapter adapter) {
        this.adapter = adapter;
    }
}
