/*
 * Holds the views of one courier row in the revert screen's list. They are looked up once when the
 * holder is created, so binding does not search the layout again.
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

class RevertCourierViewHolder extends RecyclerView.ViewHolder {

    ImageView logoView;
    TextView titleView;
    TextView contentView;
    TextView actionView;
    RelativeLayout container;

    public RevertCourierViewHolder(View itemView) {
        super(itemView);
        // Each lookup is cast to a fixed view type, so a layout that uses these ids for other view
        // types throws ClassCastException here.
        logoView = (ImageView) itemView.findViewById(R.id.iv_expressLogo);
        titleView = (TextView) itemView.findViewById(R.id.tv_expressTitle);
        contentView = (TextView) itemView.findViewById(R.id.tv_expressContent);
        actionView = (TextView) itemView.findViewById(R.id.tv_call);
        container = (RelativeLayout) itemView.findViewById(R.id.rl_expressContainer);
    }
}
