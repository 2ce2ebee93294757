/*
 * Holds the month title text view of a calendar header row, found once when the holder is created.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

class MonthViewHolder extends RecyclerView.ViewHolder {
    TextView titleText;

    public MonthViewHolder(View rootView) {
        super(rootView);
        this.titleText = (TextView) rootView
                .findViewById(R.id.tv_month);
    }

}
