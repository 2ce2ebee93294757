/*
 * Caches the views of one history row so CSBoxHistoryAdapter can fill them on each bind without
 * repeated lookups; the constructor finds every view once in the inflated layout.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

class CSBoxHolder extends RecyclerView.ViewHolder {
    final CSBoxHistoryAdapter adapter;
    /**
     * Date and status header; the adapter shows it only on a group's first row.
     */
    RelativeLayout dateLayout;
    TextView dateView;
    TextView statusView;
    TextView nameView;
    TextView brandView;
    TextView sizeView;
    TextView priceView;
    ImageView thumbView;
    /**
     * Tap target that the adapter gives the product detail click.
     */
    LinearLayout detailLayout;
    /**
     * Hidden by the adapter on a group's last row.
     */
    View dividerView;

    public CSBoxHolder(CSBoxHistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        dateLayout = (RelativeLayout) view.findViewById(R.id.section_date_layout);
        dateView = (TextView) view.findViewById(R.id.date_tv);
        statusView = (TextView) view.findViewById(R.id.status_tv);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        brandView = (TextView) view.findViewById(R.id.tv_brand_name);
        sizeView = (TextView) view.findViewById(R.id.tv_sku_size);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        thumbView = (ImageView) view.findViewById(R.id.iv_history_product);
        detailLayout = (LinearLayout) view.findViewById(R.id.detail_layout);
        dividerView = view.findViewById(R.id.divider_view);
    }
}
