/*
 * Renders one month page's 42 cells in a GridView, reading the page's day list and the selection
 * list shared with CalendarAdapter. Only cells of the page's own month are shown. Filler cells are
 * set INVISIBLE rather than GONE, so they keep their space and every date stays under its weekday
 * column. Each shown cell takes one look, chosen in a fixed order: today first, then the return
 * day, then selected, then disabled or plain.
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

public class DayGridAdapter extends BaseAdapter {

    private Context context;
    private List<Day> days;
    private List<Day> selectedDays;
    private Day today;

    public DayGridAdapter(Context context, List<Day> days, List<Day> selectedDays, Day today) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayViewHolder dayViewHolder;
        // Cell views are recycled through the holder kept in the tag, so every branch below resets
        // visibility, enabled, selected and colour instead of relying on the inflated defaults.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_dayitem, null);
            dayViewHolder = new DayViewHolder();
            dayViewHolder.dayText = (TextView) convertView.findViewById(R.id.tvCalendarDay);
            dayViewHolder.returnText = (TextView) convertView.findViewById(R.id.tvCalendarReturn);
            convertView.setTag(dayViewHolder);
        } else {
            dayViewHolder = (DayViewHolder) convertView.getTag();
        }

        Day day = days.get(position);
        dayViewHolder.dayText.setText(String.valueOf(day.day));
        if (day.type == Day.MONTH) {
            //今天
            if (Day.isCurrentDay(today, day)) {
                dayViewHolder.dayText.setText("今");
                dayViewHolder.returnText.setVisibility(View.INVISIBLE);
                dayViewHolder.dayText.setSelected(false);
                dayViewHolder.dayText.setEnabled(false);
                dayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.text_color_light));
            }
            //归还日(选中的最后一天)
            else if (Day.isReturnDay(selectedDays, day)) {
                // The return day shows its return label, and its text is left neither selected nor
                // enabled.
                dayViewHolder.dayText.setEnabled(false);
                dayViewHolder.returnText.setVisibility(View.VISIBLE);
                dayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.main_secondary_one));
                dayViewHolder.dayText.setSelected(false);
            } else {
                //隐藏归还标志
                dayViewHolder.returnText.setVisibility(View.INVISIBLE);
                dayViewHolder.dayText.setEnabled(true);
                int color;
                if (Day.isSelect(selectedDays, day)) {
                    dayViewHolder.dayText.setSelected(true);
                    color = context.getResources().getColor(R.color.colorWhite);
                } else {
                    //不选中
                    dayViewHolder.dayText.setSelected(false);
                    // A day before minDay, or one absent from the marks, is drawn in the light
                    // colour.
                    if (!day.isEnable) {
                        color = context.getResources().getColor(R.color.text_color_light);
                    } else {
                        color = context.getResources().getColor(R.color.text_color_deep);
                    }
                }

                dayViewHolder.dayText.setTextColor(color);
            }
            dayViewHolder.dayText.setVisibility(View.VISIBLE);
        } else {
            //不是当前月份的日期
            dayViewHolder.dayText.setVisibility(View.INVISIBLE);
            dayViewHolder.returnText.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class DayViewHolder {
        TextView dayText;
        TextView returnText;
    }
}
