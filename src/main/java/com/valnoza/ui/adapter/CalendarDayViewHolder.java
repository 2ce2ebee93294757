/*
 * Holds the views of one day cell in the rental calendar. RentCalendarAdapter sets the container
 * height, fills the day and hint texts and shows or hides the selection mark, depending on its
 * mode.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnoza.R;

/**
 * 日历每日日期holder
 */
class CalendarDayViewHolder extends RecyclerView.ViewHolder {
    FrameLayout container;//内容
    TextView dayText;//日期
    TextView hintText;//提示
    View selectedMark;//区分选中状态的标志

    public CalendarDayViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.fl_content);
        dayText = itemView.findViewById(R.id.tv_day);
        hintText = itemView.findViewById(R.id.tv_date);
        selectedMark = itemView.findViewById(R.id.center_selected);
    }
}
