/*
 * Caches the name, time and points TextViews of one point row, looked up once when built, so
 * UserPointAdapter.bindHolder only sets text. It also keeps the UserPointAdapter passed in by
 * createHolder.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class UserPointViewHolder extends RecyclerView.ViewHolder {
    TextView itemName;
    TextView time;
    TextView pointsText;

    final UserPointAdapter adapter;

    public UserPointViewHolder(UserPointAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemName = (TextView) itemView.findViewById(R.id.txt_pointItem);
        time = (TextView) itemView.findViewById(R.id.txt_time);
        pointsText = (TextView) itemView.findViewById(R.id.txt_point);
    }
}
