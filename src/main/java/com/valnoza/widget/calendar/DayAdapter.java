/*
 * Supplies one grid cell per Day, recycling views through a DayViewHolder kept in each view's tag.
 * Cells whose type isn't Day.MONTH are hidden. Month days are styled by priority: today, then
 * return day, then selected, then enabled or disabled. selectedDays is shared with the caller, so
 * after it changes the caller must call notifyDataSetChanged to restyle the cells.
 */
package com.valnoza.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;

import java.util.List;

public class DayAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount and getView read it on every call.
     */
    private List<Day> days;

    private List<Day> selectedDays;

    private Context context;

    private Day today;

    public DayAdapter(Context context, List<Day> days, List<Day> selectedDays, Day today) {
        this.context = context;
        this.days = days;
        this.selectedDays = selectedDays;
        this.today = today;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View layout, ViewGroup container) {
        DayViewHolder holder = null;
        if (null == layout) {
            // Inflated without a parent, so the XML root's layout params are not applied.
            layout = LayoutInflater.from(context).inflate(R.layout.ui_calendar_day, null);
            holder = new DayViewHolder(this);
            holder.dayText = (TextView) layout.findViewById(R.id.day_text);
            holder.returnMark = (TextView) layout.findViewById(R.id.return_text);
            layout.setTag(holder);
        } else {
            // A recycled view already carries the holder set when it was first inflated.
            holder = (DayViewHolder) layout.getTag();
        }

        Day day = days.get(position);
        // Every branch resets each state it uses, because a recycled view keeps its previous
        // styling; the today branch overwrites this text.
        holder.dayText.setText(String.valueOf(day.day));
        if (day.type == Day.MONTH) {

            //当前日期
            if (Day.isCurrentDay(today, day)) {
                // Today shows a fixed label instead of its number and is disabled, so it never
                // shows as selected.
                holder.dayText.setText("今");
                holder.returnMark.setVisibility(View.INVISIBLE);
                holder.dayText.setSelected(false);
                holder.dayText.setEnabled(false);
                holder.dayText.setTextColor(context.getResources().getColor(R.color.white));

            //归还日期
            } else if (Day.isReturnDay(selectedDays, day)) {
                // Checked before selection, so a day that is both a return day and selected is
                // styled only as a return day.
                holder.dayText.setEnabled(false);
                holder.returnMark.setVisibility(View.VISIBLE);
                holder.dayText.setTextColor(context.getResources().getColor(R.color.color_f8));
                holder.dayText.setSelected(false);

            } else {
                holder.returnMark.setVisibility(View.INVISIBLE);
                holder.dayText.setEnabled(true);
                //选中日期
                if (Day.isSelect(selectedDays, day)) {
                    holder.dayText.setSelected(true);
                    holder.dayText.setTextColor(context.getResources().getColor(R.color.pure_white));

                    //普通日期
                } else {
                    holder.dayText.setSelected(false);
                    // Disabled days stay enabled on the text view and differ only by color.
                    if(day.isEnable){
                        holder.dayText.setTextColor(context.getResources().getColor(R.color.deep_black));
                    }else{
                        holder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }

            }

            holder.dayText.setVisibility(View.VISIBLE);
        } else {
            // Cells from other months keep their grid slot but are hidden.
            holder.dayText.setVisibility(View.INVISIBLE);
            holder.returnMark.setVisibility(View.INVISIBLE);
        }

        return layout;
    }



}
