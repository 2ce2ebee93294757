/*
 * Holds the title view of a month header row, which RentCalendarAdapter fills with the year and
 * month.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;

/**
 * 日历月标题holder
 */
class CalendarMonthViewHolder extends RecyclerView.ViewHolder {
    TextView monthTitle;//月标题

    public CalendarMonthViewHolder(View itemView) {
        super(itemView);
        monthTitle = itemView.findViewById(R.id.tv_month);
    }
}
