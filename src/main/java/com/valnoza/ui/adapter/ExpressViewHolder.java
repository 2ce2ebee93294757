/*
 * Caches one timeline row's views so that ExpressAdapter can restyle them on every bind without
 * repeating findViewById. Every lookup is done once in the constructor against the inflated item
 * layout.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class ExpressViewHolder extends RecyclerView.ViewHolder {
    final ExpressAdapter adapter;
    /**
     * Connector drawn above the row's icon; the adapter hides it on position 0.
     */
    View topLine;
    View bottomLine;
    /**
     * 当前快递状态的图标
     */
    ImageView activeIcon;
    /**
     * 普通快递状态的图标
     */
    ImageView inactiveIcon;
    TextView addressView;
    /**
     * Separator under the row; the adapter hides it on the last position, as it does bottomLine.
     */
    View dividerView;
    TextView timeView;

    /**
     * Each id must exist in the item layout. A missing id leaves its field null, and the adapter
     * then fails when it binds that field.
     */
    public ExpressViewHolder(ExpressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        topLine = itemView.findViewById(R.id.v_line);
        bottomLine = itemView.findViewById(R.id.v_line1);
        activeIcon = (ImageView) itemView.findViewById(R.id.iv_img_selected);
        inactiveIcon = (ImageView) itemView.findViewById(R.id.iv_img_unselected);
        addressView = (TextView) itemView.findViewById(R.id.tv_express_scan);
        dividerView = itemView.findViewById(R.id.divider);
        timeView = (TextView) itemView.findViewById(R.id.tv_accept_time);
    }

}
