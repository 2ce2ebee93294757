/*
 * Binds a list of Day values to grid cells, one cell per list entry with the entry's index as its
 * id. Each cell shows the day number and at most one status icon, chosen by a fixed precedence.
 * Cells are recycled through a DayViewHolder that is stored as the view's tag.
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

public class DayGridAdapter extends BaseAdapter {
    private Context context;
    private List<Day> days;
    private List<Day> selectedWeek;
    private Day today;

    public DayGridAdapter(Context context, List<Day> days, List<Day> selectedWeek, Day today) {
        this.context = context;
        this.days = days;
        this.selectedWeek = selectedWeek;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when there is no view to reuse; a reused view already
        // carries its holder as its tag, so it skips the findViewById lookups.
        DayViewHolder holder;
        View dayView = convertView;
        if (dayView == null) {
            dayView = LayoutInflater.from(context).inflate(R.layout.view_calendar_day_item, parent, false);
            holder = new DayViewHolder();
            holder.dayText = (TextView) dayView.findViewById(R.id.day);
            holder.dayIcon = (ImageView) dayView.findViewById(R.id.iv_day);
            dayView.setTag(holder);
        } else {
            holder = (DayViewHolder) dayView.getTag();
        }
        Day day = days.get(position);
        holder.dayText.setText(String.valueOf(day.day));
        // Only days with type 0 are drawn; any other type leaves the cell blank but still taking
        // up its grid slot.
        if (day.type == 0) {
            // A reused cell may still have today's highlight background, so it is cleared before
            // the branches below run.
            holder.dayText.setBackground(null);
            // The checks run in a fixed order: today, paused, proceed, penalty, enabled. A day
            // that is both today and paused gets only the today highlight, with no icon.
            if (Day.isCurrentDay(today, day)) {
                holder.dayIcon.setVisibility(View.INVISIBLE);
                holder.dayText.setBackground(context.getResources().getDrawable(R.drawable.shape_calendar_select));
                holder.dayText.setTextColor(context.getResources().getColor(R.color.white));
            } else if (day.isPaused) {
                holder.dayIcon.setVisibility(View.VISIBLE);
                holder.dayIcon.setImageResource(R.drawable.ic_calendar_pause);
                holder.dayText.setTextColor(Color.parseColor("#4DFFFFFF"));
            } else if (day.isProceed) {
                holder.dayIcon.setVisibility(View.VISIBLE);
                holder.dayIcon.setImageResource(R.drawable.ic_calendar_arrow);
                holder.dayText.setTextColor(Color.parseColor("#FFFFFFFF"));
            } else if (day.isPenalty) {
                holder.dayIcon.setVisibility(View.VISIBLE);
                holder.dayIcon.setImageResource(R.drawable.ic_calendar_penalty);
                holder.dayText.setTextColor(Color.parseColor("#FFFFFFFF"));
            }else if (day.isEnable) {
                holder.dayIcon.setVisibility(View.INVISIBLE);
                holder.dayText.setTextColor(Color.parseColor("#FFFFFFFF"));
            } else {
                holder.dayIcon.setVisibility(View.INVISIBLE);
                holder.dayText.setTextColor(Color.parseColor("#4DFFFFFF"));
            }
            holder.dayText.setVisibility(View.VISIBLE);
        } else {
            holder.dayText.setVisibility(View.INVISIBLE);
            holder.dayIcon.setVisibility(View.INVISIBLE);
        }
        return dayView;
    }
}
