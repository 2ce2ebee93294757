/*
 * Supplies a cell view to a GridView for each Day of one month grid. CalendarDatePauseAdapter
 * creates one per page and redraws it through notifyDataSetChanged. Only days of the current month
 * (type 0) are drawn; leading and trailing days keep their place in the grid but are invisible.
 * Styling uses the first match among today, paused, proceed and penalty, then enabled or not.
 * Every branch sets the flag's visibility, because convertView may be a reused cell from another
 * day.
 */
package com.valnoza.widget.calendar.datepause;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.calendar.Day;

import java.util.List;

public class CalendarDayAdapter extends BaseAdapter {

    private Context context;
    private List<Day> days;
    private List<Day> selectedDays;
    private Day today;

    public CalendarDayAdapter(Context context, List<Day> days, List<Day> selectedDays, Day today) {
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
        // The ViewHolder stored as the view's tag keeps both child views, so a reused view skips
        // the findViewById calls.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_date_pause_dayitem, parent, false);
            holder = new ViewHolder();
            holder.dayText = convertView.findViewById(R.id.tvCalendarDay);
            holder.flagView = convertView.findViewById(R.id.ivFlag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Day model = days.get(position);
        holder.dayText.setText(String.valueOf(model.day));
        // Today's cell comes first: it gets the today background and no flag, even if that day is
        // also paused, proceed or penalty.
        if (model.type == 0) {
            boolean isCurrent = Day.isCurrentDay(today, model);
            if (isCurrent) {
                holder.flagView.setVisibility(View.INVISIBLE);
                holder.dayText.setBackground(context.getResources().getDrawable(R.drawable.date_pause_calendar_today_shape));
                holder.dayText.setTextColor(context.getResources().getColor(R.color.text_black));
            } else {
                // Clears any today background left over on a reused view.
                holder.dayText.setBackground(null);
                if (model.isPaused) {
                    //设置暂停样式
                    holder.flagView.setVisibility(View.VISIBLE);
                    holder.flagView.setImageResource(R.mipmap.icon_date_pause);
                    // Paused days use the same text colour as days that are not enabled.
                    holder.dayText.setTextColor(Color.parseColor("#4DFFFFFF"));
                } else if (model.isProceed) {
                    //设置顺延状态
                    holder.flagView.setVisibility(View.VISIBLE);
                    holder.flagView.setImageResource(R.mipmap.icon_date_proceed);
                    holder.dayText.setTextColor(Color.WHITE);
                } else if (model.isPenalty) {
                    //设置扣天状态
                    holder.flagView.setVisibility(View.VISIBLE);
                    holder.flagView.setImageResource(R.mipmap.icon_days_double_cost);
                    holder.dayText.setTextColor(Color.WHITE);
                } else {
                    if (model.isEnable) {
                        holder.flagView.setVisibility(View.INVISIBLE);
                        holder.dayText.setTextColor(Color.WHITE);
                    } else {
                        holder.flagView.setVisibility(View.INVISIBLE);
                        holder.dayText.setTextColor(Color.parseColor("#4DFFFFFF"));
                    }
                }
            }
            holder.dayText.setVisibility(View.VISIBLE);
        } else {
            // Days of the neighbouring months (types -1 and 1) keep their place in the grid but
            // show nothing. Their text colour and background stay as the reused view had them,
            // which cannot be seen.
            holder.dayText.setVisibility(View.INVISIBLE);
            holder.flagView.setVisibility(View.INVISIBLE);
        }
        return convertView;

    }

    private class ViewHolder {
        public TextView dayText;
        public ImageView flagView;
    }
}
