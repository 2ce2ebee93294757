/*
 * Caches the text and container views of one box row, looked up by id once in the constructor so
 * binding code can fill them again when the row is reused. It takes only the inflated view and
 * keeps no adapter reference.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

class SudiyiBoxViewHolder extends RecyclerView.ViewHolder {
    TextView boxNameText;
    TextView statusText;
    TextView addressText;
    TextView distanceText;
    LinearLayout boxInfoLayout;
    LinearLayout detailLayout;

    View extraView;
    TextView mediumCountText;
    TextView bigCountText;

    public SudiyiBoxViewHolder(View view) {
        super(view);
        boxNameText = (TextView) view.findViewById(R.id.box_name_text);
        statusText = (TextView) view.findViewById(R.id.status_text);
        addressText = (TextView) view.findViewById(R.id.address_text);
        distanceText = (TextView) view.findViewById(R.id.distance_text);


        boxInfoLayout = (LinearLayout) view.findViewById(R.id.box_info_layout);
        extraView = view.findViewById(R.id.extra_view);
        mediumCountText = (TextView) view.findViewById(R.id.medium_count_text);
        bigCountText = (TextView) view.findViewById(R.id.big_count_text);

        // The detail container comes from the box_detail_layout id. Any id missing from the layout
        // leaves its field null.
        detailLayout = (LinearLayout)view.findViewById(R.id.box_detail_layout);
    }
}
