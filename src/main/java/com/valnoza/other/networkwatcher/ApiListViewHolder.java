/*
 * Holds the views of one API row, looked up once by id when the holder is created so that every
 * later bind reuses them.
 */
package com.valnoza.other.networkwatcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class ApiListViewHolder extends RecyclerView.ViewHolder {
    final NWApiListActivity activity;
    View itemView;
    TextView urlText;
    TextView infoText;
    AppCompatImageView actionButton;

    public ApiListViewHolder(final NWApiListActivity activity, View view) {
        super(view);
        this.activity = activity;
        // Keeps the same view that was passed to the superclass constructor.
        this.itemView = view;
        this.urlText = (TextView) view.findViewById(R.id.nw_api_value_key);
        this.infoText = (TextView) view.findViewById(R.id.nw_api_value_value);
        this.actionButton = (AppCompatImageView) view.findViewById(R.id.nw_action_button);
    }
}
