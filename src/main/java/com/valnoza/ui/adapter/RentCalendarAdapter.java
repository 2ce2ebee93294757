/*
 * Renders a rental calendar from a flat list of RentDay items, each of which is either a month
 * header or a day cell. Every day cell's height is set to a seventh of the screen width. The look
 * of each day cell depends on the mode. Mode 0 marks booked and rented days. Mode 1 marks a picked
 * start day and the days around it. Any other mode paints the range from startDay to endDay. The
 * host sets mode, the three days and maxDays through setters, none of which refreshes the list.
 * Clicks report the adapter position to the listener.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

/**
 * 日历adapter
 */
public class RentCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Mixes month headers (itemType 0) with day cells. A day cell with type 0 is drawn, and any
     * other type is left as a hidden placeholder.
     */
    private List<RentDay> days;
    /**
     * 已租日期
     */
    private List<RentDay> rentedDays;
    /**
     * 已预定日期
     */
    private List<RentDay> bookedDays;
    private LayoutInflater inflater;
    /**
     * Screen width divided by 7 using integer division, computed once. For example, a width of
     * 1080 gives 154.
     */
    private int cellHeight;

    /**
     * 点击日期的监听
     */
    ViewPositionCallback listener;

    public void setListener(ViewPositionCallback listener) {
        this.listener = listener;
    }

    private int mode = 0;// 0:默认状态 1:单个选中 2:选中范围

    /**
     * In mode 1, startDay is the picked day and thirdDay gets the due_date hint. In range mode,
     * startDay and endDay bound the painted range.
     */
    private RentDay startDay, endDay, thirdDay; //区分不同的mode
    /**
     * In modes 1 and 2, days after the selection whose getSpaceDays from startDay is at most this
     * value take the c_cccccc text color.
     */
    private int maxDays; //租期时长

    public void setStartDay(RentDay startDay) {
        this.startDay = startDay;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEndDay(RentDay endDay) {
        this.endDay = endDay;
    }

    public void setThirdDay(RentDay thirdDay) {
        this.thirdDay = thirdDay;
    }

    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }

    public int getMode() {
        return mode;
    }

    public RentCalendarAdapter(Context context, List<RentDay> days, List<RentDay> rentedDays, List<RentDay> bookedDays) {
        this.context = context;
        this.days = days;
        this.rentedDays = rentedDays;
        this.bookedDays = bookedDays;
        inflater = LayoutInflater.from(context);
        cellHeight = ResourceUtils.getScreenWidth() / 7;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return days == null ? 0 : days.size();
    }

    @Override
    public int getItemViewType(int position) {
        RentDay day = days.get(position);
        // Any itemType other than 0 is treated as a day cell.
        return day.itemType == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RentDay day = days.get(position);
        if (holder instanceof CalendarMonthViewHolder) {
            //月标题
            ((CalendarMonthViewHolder) holder).monthTitle.setText(context.getString(R.string.date_str, day.year + "", day.month + ""));
        } else if (holder instanceof CalendarDayViewHolder) {
            //日期子项
            CalendarDayViewHolder holder1 = (CalendarDayViewHolder) holder;

            // Overrides the inflated layout's height with cellHeight on every bind.
            ViewGroup.LayoutParams linearParams = holder1.container.getLayoutParams();
            linearParams.height = cellHeight;
            holder1.container.setLayoutParams(linearParams);

            // A type other than 0 keeps its space but is made invisible. It still gets the click
            // listener below.
            if (day.type == 0) {
                holder1.container.setVisibility(View.VISIBLE);

                // Any mode other than 0 or 1 falls through to range binding.
                if (mode == 0) {
                    bindDefaultCell(holder1, day);
                } else if (mode == 1) {
                    bindPickingCell(holder1, day);
                } else {
                    bindRangeCell(holder1, day);
                }

            } else {
                holder1.container.setVisibility(View.INVISIBLE);
            }
            holder1.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onViewClick(v, position);
                    }
                }
            });
        }
    }

    //单个选中
    private void bindPickingCell(CalendarDayViewHolder holder1, RentDay day) {
        // Resets the background, hint and mark first, because a reused holder may still carry
        // state from its previous bind.
        holder1.container.setBackgroundColor(context.getResources().getColor(R.color.c_ffffff));
        holder1.hintText.setVisibility(View.GONE);
        holder1.selectedMark.setVisibility(View.GONE);

        boolean isStartDay = false;
        // There are three exclusive cases. The start day gets the mark and the selected_date hint.
        // Earlier days take c_cccccc if booked or rented and c_333333 otherwise. Later days take
        // c_cccccc when getSpaceDays(startDay, day) is at most maxDays and c_333333 otherwise. For
        // example, with maxDays 30, a spacing of 30 gives c_cccccc and 31 gives c_333333.
        if (RentDay.isTodayNow(startDay, day)) {
            isStartDay = true;
            holder1.hintText.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            holder1.selectedMark.setVisibility(View.VISIBLE);
            holder1.hintText.setText(context.getString(R.string.selected_date));
            holder1.hintText.setVisibility(View.VISIBLE);
        } else if (RentDay.isBeforeDate(day, startDay)) {
            holder1.selectedMark.setVisibility(View.GONE);
            if (RentDay.isContainsDay(bookedDays, day)) {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
            } else if (RentDay.isContainsDay(rentedDays, day)) {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
            } else {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_333333));
            }
        } else {
            if (RentDay.getSpaceDays(startDay, day) <= maxDays) {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
            } else {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_333333));
            }
        }

        // The day returned by getCurrentDatePre(startDay) gets the datetime hint. This runs after
        // the cases above, so it replaces any hint they set.
        if (RentDay.isTodayNow(day, RentDay.getCurrentDatePre(startDay))) {
            holder1.hintText.setVisibility(View.VISIBLE);
            holder1.hintText.setText(context.getString(R.string.datetime));
            holder1.hintText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
        }

        holder1.dayText.setText(String.valueOf(day.day));
        // Today shows the today_date string instead of its number. Its text is c_ffffff when it is
        // also the start day and c_ff4b4b otherwise.
        if (day.isToday) {

            if (isStartDay) {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            } else {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_ff4b4b));
            }

            holder1.dayText.setText(context.getString(R.string.today_date));
        }

        // Applied last, so on the same cell the due_date hint replaces both the selected_date hint
        // and the datetime hint.
        if (RentDay.isTodayNow(day, thirdDay)) {
            holder1.hintText.setVisibility(View.VISIBLE);
            holder1.hintText.setText(context.getString(R.string.due_date));
            holder1.hintText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
        }
    }

    //普通日期 只标识日期的不同状态
    private void bindDefaultCell(CalendarDayViewHolder holder1, RentDay day) {
        holder1.container.setBackgroundColor(context.getResources().getColor(R.color.c_ffffff));
        holder1.selectedMark.setVisibility(View.GONE);
        // Booked is checked first, so a day that is in both lists shows the booked hint.
        if (RentDay.isContainsDay(bookedDays, day)) {
            //已预定 禁用
            holder1.hintText.setVisibility(View.VISIBLE);
            holder1.hintText.setText(context.getString(R.string.booked));
            holder1.hintText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
        } else if (RentDay.isContainsDay(rentedDays, day)) {
            //租期之内 禁用
            holder1.hintText.setVisibility(View.VISIBLE);
            holder1.hintText.setText(context.getString(R.string.rent));
            holder1.hintText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
        } else {
            //可选
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_333333));
            holder1.hintText.setVisibility(View.GONE);
        }

        // On today's cell, the today color and label replace the color and number chosen above,
        // while any booked or rented hint stays.
        if (day.isToday) {
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_ff4b4b));
            holder1.dayText.setText(context.getString(R.string.today_date));
        } else {
            holder1.dayText.setText(String.valueOf(day.day));
        }
    }

    //选中范围
    private void bindRangeCell(CalendarDayViewHolder holder1, RentDay day) {
        // The mark is hidden first, and only the start and end cells turn it back on.
        holder1.selectedMark.setVisibility(View.GONE);

        // The cases are checked in this order: before startDay, startDay itself, before endDay,
        // endDay itself, then after. Start, in-between and end cells all get the same background
        // tint. After endDay, the text color follows the maxDays spacing rule used in picking
        // mode.
        if (RentDay.isBeforeDate(day, startDay)) {
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_333333));
            holder1.hintText.setVisibility(View.GONE);
            holder1.container.setBackgroundColor(context.getResources().getColor(R.color.c_ffffff));
        } else if (RentDay.isTodayNow(day, startDay)) {
            holder1.hintText.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            holder1.selectedMark.setVisibility(View.VISIBLE);
            holder1.hintText.setText(context.getString(R.string.selected_date));
            holder1.hintText.setVisibility(View.VISIBLE);
            holder1.container.setBackgroundColor(Color.parseColor("#1aff544b"));
        } else if (RentDay.isBeforeDate(day, endDay)) {
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
            holder1.hintText.setVisibility(View.GONE);
            holder1.container.setBackgroundColor(Color.parseColor("#1aff544b"));
        } else if (RentDay.isTodayNow(day, endDay)) {
            holder1.hintText.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            holder1.selectedMark.setVisibility(View.VISIBLE);
            holder1.hintText.setText(context.getString(2131297448));
            holder1.hintText.setVisibility(View.VISIBLE);
            holder1.container.setBackgroundColor(Color.parseColor("#1aff544b"));
        } else {
            if (RentDay.getSpaceDays(startDay, day) <= maxDays) {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
                holder1.hintText.setVisibility(View.GONE);
                holder1.container.setBackgroundColor(context.getResources().getColor(R.color.c_ffffff));
            } else {
                holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_333333));
                holder1.hintText.setVisibility(View.GONE);
                holder1.container.setBackgroundColor(context.getResources().getColor(R.color.c_ffffff));
            }
        }

        // Gives the same pre-start hint as picking mode, and also forces c_cccccc text. It runs
        // after the cases above, so it overrides them.
        if (RentDay.isTodayNow(day, RentDay.getCurrentDatePre(startDay))) {
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
            holder1.hintText.setVisibility(View.VISIBLE);
            holder1.hintText.setText(context.getString(R.string.datetime));
            holder1.hintText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
        }

        // Here today always uses c_cccccc and replaces its number, even when it is the start or
        // end cell.
        if (day.isToday) {
            holder1.dayText.setTextColor(context.getResources().getColor(R.color.c_cccccc));
            holder1.dayText.setText(context.getString(R.string.today_date));
        } else {
            holder1.dayText.setText(String.valueOf(day.day));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a month header and any other type a day cell, matching getItemViewType.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.layout_calendar_month, null);
            holder = new CalendarMonthViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_calendar_day, null);
            holder = new CalendarDayViewHolder(view);
        }
        return holder;
    }
}
