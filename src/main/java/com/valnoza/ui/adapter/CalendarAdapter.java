/*
 * Renders a booking calendar as one RecyclerView list of month-title rows and day cells, and
 * tracks one selected day. getItemViewType maps each RentDay's itemType to a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder styles each day by
 * comparing it with selectedDay. Tapping a day first reports its position through itemListener,
 * then stores that day as selectedDay and rebinds the whole list so every cell's highlight is
 * recomputed. setSelectedDay changes the selection without a rebind, so callers must notify the
 * adapter themselves before the change shows.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.RentDay;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter {

    /**
     * Backing list supplied by the caller; null counts as empty in getItemCount.
     */
    private List<RentDay> days;

    private LayoutInflater inflater;

    Context context;

    /**
     * The chosen day, or null when nothing is picked; the colors of every day cell depend on it.
     */
    private RentDay selectedDay;

    /**
     * Called on each day tap, so it must be set before any shown day can be tapped.
     */
    ViewPositionCallback itemListener;

    public CalendarAdapter(Context context, List<RentDay> days) {
        super();
        this.context = context;
        this.days = days;
        inflater = LayoutInflater.from(context);
    }

    public RentDay getSelectedDay() {
        return selectedDay;
    }

    public void setItemListener(ViewPositionCallback itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Only stores the value; no rebind happens here.
     */
    public void setSelectedDay(RentDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public int getItemViewType(int position) {
        // itemType 0 marks a month title row (view type 0), and any other value is a day cell
        // (view type 1), matching the two branches in onCreateViewHolder.
        return days.get(position).itemType == 0 ?
                0 :
                1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                    final int position) {
        final RentDay day = days.get(position);
        if (holder instanceof MonthViewHolder) {
            MonthViewHolder monthHolder = ((MonthViewHolder) holder);
            monthHolder.titleText.setText(context.getString(R.string.rent_choose_date,String.valueOf(day.year),String.valueOf(day.month)));
        } else if (holder instanceof DayViewHolder) {
            DayViewHolder dayHolder = ((DayViewHolder) holder);
            // Cells of type 1 or -1 render blank and untappable; the listener and background are
            // cleared explicitly because a recycled holder may still carry an earlier day's click
            // handler and highlight.
            if (day.type == 1 || day.type == -1) {
                dayHolder.container.setOnClickListener(null);
                dayHolder.container.setBackgroundColor(0);
                dayHolder.dayText.setVisibility(View.GONE);
                dayHolder.tagText.setVisibility(View.GONE);
            }else {
                dayHolder.dayText.setVisibility(View.VISIBLE);
                dayHolder.tagText.setVisibility(View.VISIBLE);
                dayHolder.dayText.setText(String.valueOf(day.day));
                dayHolder.container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time; the full rebind after each tap keeps
                        // it current.
                        ViewPosition vp = new ViewPosition(position, 0, null, null);
                        // Runs before selectedDay is updated, so the listener still sees the
                        // previous selection through getSelectedDay.
                        itemListener.OnItemClick(vp);
                        selectedDay = day;
                        // A full rebind is needed because one tap can change the highlight of many
                        // cells, not just the tapped one.
                        notifyDataSetChanged();
                    }
                });
                // With no selection, every day gets the plain style and no tag, whether it is
                // enabled or not.
                if (selectedDay == null) {
                    dayHolder.container.setBackgroundColor(0);
                    dayHolder.tagText.setVisibility(View.GONE);
                    // 日期是否可不可以点击,不可点击显示灰色
                    if (day.isEnabled) {
                        dayHolder.dayText
                                .setTextColor(context.getResources().getColor(R.color.grey_dark));
                    }else {
                        dayHolder.dayText
                                .setTextColor(context.getResources().getColor(R.color.grey));
                    }
                }else {
                    // Days for which isBeforeDate(day, selectedDay) holds keep the plain style.
                    if (RentDay.isBeforeDate(day, selectedDay)) {
                        dayHolder.container.setBackgroundColor(0);
                        dayHolder.tagText.setVisibility(View.GONE);
                        // 日期是否可不可以点击,不可点击显示灰色
                        if (day.isEnabled) {
                            dayHolder.dayText
                                    .setTextColor(context.getResources().getColor(R.color.grey_dark));
                        }else {
                            dayHolder.dayText
                                    .setTextColor(context.getResources().getColor(R.color.grey));
                        }
                    }else {
                        // The day matched by isTodayNow against the selection gets a pink fill and
                        // white text.
                        if (RentDay.isTodayNow(day, selectedDay)) {
                            dayHolder.container.setBackgroundColor(context.getResources().getColor(R.color.pink));
                            dayHolder.dayText.setTextColor(Color.WHITE);
                            dayHolder.tagText.setVisibility(View.GONE);
                        }else {
                            // Branches on the gap from getSpaceDays(selectedDay, day): a gap of 4
                            // gives a pink fill, 5 gives pink text with the rent_time_get tag
                            // shown, anything below 4 gives the light tinted fill, and 6 or more
                            // falls back to the plain style.
                            int mDifference = RentDay.getSpaceDays(selectedDay, day);
                            if (mDifference == 4) {
                                dayHolder.container.setBackgroundColor(context.getResources().getColor(R.color.pink));
                                dayHolder.dayText.setTextColor(Color.WHITE);
                                dayHolder.tagText.setVisibility(View.GONE);
                            } else if (mDifference == 5){
                                dayHolder.container.setBackgroundColor(0);
                                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.pink));
                                dayHolder.tagText.setText(context.getString(R.string.rent_time_get));
                                dayHolder.tagText.setVisibility(View.VISIBLE);
                            } else if (mDifference < 4) {
                                dayHolder.container.setBackgroundColor(Color.parseColor("#1AFF544B"));
                                dayHolder.dayText.setTextColor(context.getResources().getColor(R.color.grey_dark));
                                dayHolder.tagText.setVisibility(View.GONE);
                            } else {
                                dayHolder.container.setBackgroundColor(0);
                                dayHolder.tagText.setVisibility(View.GONE);
                                // 日期是否可不可以点击,不可点击显示灰色
                                if (day.isEnabled) {
                                    dayHolder.dayText
                                            .setTextColor(context.getResources().getColor(R.color.grey_dark));
                                }else {
                                    dayHolder.dayText
                                            .setTextColor(context.getResources().getColor(R.color.grey));
                                }
                            }
                        }
                    }
                }
                // Applied last, so it overrides the text color and number set above whatever the
                // selection state.
                if (day.isToday) {
                    dayHolder.dayText
                            .setTextColor(context.getResources().getColor(R.color.pink));
                    dayHolder.dayText.setText(context.getString(R.string.rent_choose_today));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                    int viewType) {
        RecyclerView.ViewHolder holder;
        // Each view type gets its own layout; these two values must stay in step with
        // getItemViewType.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_rent_day_title, null);
            holder = new MonthViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.item_rent_day, null);
            holder = new DayViewHolder(view);
        }
        return holder;
    }
}
