/*
 * Feeds a RecyclerView calendar made of month header rows and day cells, and paints each day cell
 * according to the selection mode the caller sets. The caller supplies the full row list plus the
 * fast and available subsets, then drives selection through setMode, setStartDay, setEndDay,
 * setFastReturnDay and setMaxSpaceDays. onBindViewHolder hands each real day to one painter by
 * mode: bindFastDay marks fast and available days, bindStartDay marks the chosen start and the gap
 * limit, and bindRangeDay tints the span from start to end. Clicks go back out as positions
 * through the listener.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

/**
 * 日期选择adapter
 */

public class SelectDateAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Every row in display order, headers and day cells alike; click positions index into this
     * list. It is stored as given, so the caller's later changes show on the next bind.
     */
    private List<RentDay> days;
    /**
     * Days offered for fast selection; in mode 0 a day found here is labelled fast even if
     * availableDays also holds it.
     */
    private List<RentDay> fastDays;
    private List<RentDay> availableDays;

    // 开始时间
    private RentDay startDay;
    // 结束时间
    private RentDay endDay;
    // 可创捷退货的时间
    private RentDay fastReturnDay;
    // 当前模式 0快速选择 1选择开始 2选择结束
    private int mode = 0;

    /**
     * Receives the clicked cell view and the adapter position captured when that cell was bound.
     */
    private AdapterClickListener listener;
    // 最大间隔天数
    private int maxSpaceDays;
    //每一个item的高度
    private int itemHeight;

    public SelectDateAdapter(Context context, List<RentDay> days, List<RentDay> availableDays, List<RentDay> fastDays) {
        this.context = context;
        this.days = days;
        this.availableDays = availableDays;
        this.fastDays = fastDays;
        inflater = LayoutInflater.from(context);
        // Seven cells fill the screen width, so each cell is as tall as a column is wide; integer
        // division drops the remainder, e.g. a width of 1080 px gives 154.
        itemHeight = ResourceUtils.getScreenWidth() / 7;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Compared with RentDay.getSpaceDays from the start day; until this is called the limit is 0.
     */
    public void setMaxSpaceDays(int maxSpaceDays) {
        this.maxSpaceDays = maxSpaceDays;
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Like the other setters this only stores the value; nothing here refreshes the list, so the
     * caller must notify the adapter for the change to show.
     */
    public void setStartDay(RentDay startDay) {
        this.startDay = startDay;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEndDay(RentDay endDay) {
        this.endDay = endDay;
    }

    public void setFastReturnDay(RentDay fastReturnDay) {
        this.fastReturnDay = fastReturnDay;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty calendar rather than an exception.
        return days == null ? 0 : days.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only itemType 0 is a month header; any other value is drawn as a day cell.
        if (days.get(position).itemType == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RentDay rentDay = days.get(position);
        if (holder instanceof SectionViewHolder) {
            //时间分割线
            ((SectionViewHolder) holder).yearMonthView.setText(context.getString(R.string.yies_selectdate_date, String.valueOf(rentDay.year), String.valueOf(rentDay.month)));
        } else if (holder instanceof DayViewHolder) {
            DayViewHolder dayHolder = (DayViewHolder) holder;
            //重置每个item的高度
            ViewGroup.LayoutParams layoutParams = dayHolder.layout.getLayoutParams();
            // Reapplied on every bind so each recycled cell keeps the square size.
            layoutParams.height = itemHeight;
            dayHolder.layout.setLayoutParams(layoutParams);
            // Only type 0 is a real day; other rows are made INVISIBLE rather than GONE, which
            // keeps their space so later days stay in their columns.
            if (rentDay.type == 0) {
                dayHolder.layout.setVisibility(View.VISIBLE);
                // Mode 0 is fast selection, 1 is choosing the start, and 2 or any other value
                // draws the start-to-end range.
                if (mode == 0) {
                    //初始化
                    bindFastDay(dayHolder, rentDay);
                } else if (mode == 1) {
                    bindStartDay(dayHolder, rentDay);
                } else {
                    bindRangeDay(dayHolder, rentDay);
                }
            } else {
                dayHolder.layout.setVisibility(View.INVISIBLE);
            }
            //点击事件
            dayHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickFromAdapter(v, position);
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Matches getItemViewType: 0 gets the header layout, anything else the day layout.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.list_selectdatesection_item, null);
            holder = new SectionViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.list_selectdateitem_item, null);
            holder = new DayViewHolder(view);
        }
        return holder;
    }

    /**
     * 展示选择开始选项
     *
     * @param holder
     * @param itemDay
     */
    private void bindStartDay(DayViewHolder holder, RentDay itemDay) {
        // 固定白色背景
        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        // Cleared first because a recycled holder may still show an old tip; later steps show it
        // again only when a rule applies.
        holder.tipView.setVisibility(View.GONE);
        // True when this cell is the chosen start day, despite the local's name.
        boolean isToday = RentDay.isTodayNow(startDay, itemDay);
        if (isToday) {
            // 渲染已选择开始日期背景
            holder.tipView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.startEndView.setVisibility(View.VISIBLE);

            holder.tipView.setText(context.getString(R.string.yies_selectdate_start));
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.startEndView.setVisibility(View.GONE);
            // Days before the start stay dark only if they are fast or available days; all others
            // are greyed.
            if (RentDay.isBeforeDate(itemDay, startDay)) {
                holder.startEndView.setVisibility(View.GONE);
                if (RentDay.isContainsDay(fastDays, itemDay) || RentDay.isContainsDay(availableDays, itemDay)) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.text_deep));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_five));
                }
            } else if (RentDay.getSpaceDays(startDay, itemDay) > maxSpaceDays) {
                // Reached when the gap from the start exceeds maxSpaceDays; with a limit of 30, a
                // gap of 31 greys the day while a gap of 30 keeps it dark.
                holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_five));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.text_deep));
            }
        }

        // The day just before the start gets its own tip; this runs after the branches above, so
        // it replaces any tip they set.
        if (RentDay.isTodayNow(itemDay, RentDay.getCurrentDatePre(startDay))) {
            // 前一天渲染文案
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(context.getString(R.string.yies_selectdate_down));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.text_deep));
        }

        holder.titleView.setText(String.valueOf(itemDay.day));
        // Today shows a word instead of its number, in white when it is also the start so it reads
        // on the highlight, otherwise in the main colour.
        if (itemDay.isToday) {
            if (isToday) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.main_primary));
            }
            holder.titleView.setText(context.getString(R.string.yies_selectdate_now));
        }
        // Runs last, so when the fast-return day is also the day before the start, this tip is the
        // one shown.
        if (RentDay.isTodayNow(itemDay, fastReturnDay)) {
            // 可极速还货渲染文案
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(context.getString(R.string.yies_selectdate_fastreturn));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.text_deep));
        }

    }

    /**
     * 展示快速选择模式的选项
     *
     * @param holder
     * @param itemDay
     */
    private void bindFastDay(DayViewHolder holder, RentDay itemDay) {
        // 固定白色背景
        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        // Fast mode never shows the start/end marker, so it is hidden here in case a recycled
        // holder had it on.
        holder.startEndView.setVisibility(View.GONE);
        // Checked before availableDays, so a day in both lists gets the fast label.
        if (RentDay.isContainsDay(fastDays, itemDay)) {
            // 渲染快速选择可用
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(context.getString(R.string.yies_selectdate_fast));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.text_deep));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_deep));

        } else if (RentDay.isContainsDay(availableDays, itemDay)) {
            // 渲染日期可用
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(context.getString(R.string.yies_selectdate_available));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.text_deep));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_deep));
        } else {
            // 渲染日期不可用
            holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_five));
            holder.tipView.setVisibility(View.GONE);
        }

        // Today's colour and label replace whatever colour the list checks above chose.
        if (itemDay.isToday) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.main_primary));
            holder.titleView.setText(context.getString(R.string.yies_selectdate_now));
        } else {
            holder.titleView.setText(String.valueOf(itemDay.day));
        }

    }

    private void bindRangeDay(DayViewHolder holder, RentDay itemDay) {
        // Hidden first; only the start and end cells turn it back on.
        holder.startEndView.setVisibility(View.GONE);

        // Days on or after the start are tested in order: the start itself, days before the end,
        // the end, then days beyond it.
        if (!RentDay.isBeforeDate(itemDay, startDay)) {

            if (RentDay.isTodayNow(itemDay, startDay)) {
                // 渲染已选择开始日期背景
                holder.tipView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.startEndView.setVisibility(View.VISIBLE);

                holder.tipView.setText(context.getString(R.string.yies_selectdate_start));
                holder.tipView.setVisibility(View.VISIBLE);
                // 渲染基板色
                holder.layout.setBackgroundColor(Color.parseColor("#1aff544b"));
            } else if (RentDay.isBeforeDate(itemDay, endDay)) {
                // Strictly between start and end: plain dark text and no tip on the range tint.
                holder.titleView.setTextColor(context.getResources().getColor(R.color.text_deep));
                holder.tipView.setVisibility(View.GONE);
                // 渲染基板色
                holder.layout.setBackgroundColor(Color.parseColor("#1aff544b"));
            } else {
                // Here the day is on or after the end day.
                if (RentDay.isTodayNow(itemDay, endDay)) {
                    // 渲染已选择结束日期背景
                    holder.tipView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    holder.startEndView.setVisibility(View.VISIBLE);
                    holder.tipView.setText(context.getString(R.string.yies_selectdate_end));
                    holder.tipView.setVisibility(View.VISIBLE);
                    // 渲染基板色
                    holder.layout.setBackgroundColor(Color.parseColor("#1aff544b"));
                } else if (RentDay.getSpaceDays(startDay, itemDay) > maxSpaceDays) {
                    // Past the end and beyond the gap limit: greyed on white.
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_five));
                    holder.tipView.setVisibility(View.GONE);
                    // 固定白色背景
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    // Past the end but within the gap limit: dark text on white, with no tint
                    // because it lies outside the chosen range.
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.text_deep));
                    holder.tipView.setVisibility(View.GONE);
                    // 固定白色背景
                    holder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                }
            }
        } else {
            // 固定白色背景
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            // Days before the start are greyed on white with no tip.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.bg_five));
            holder.tipView.setVisibility(View.GONE);
        }

        // The day before the start is always drawn dark with its tip, overriding the grey set just
        // above, since that day falls before the start.
        if (RentDay.isTodayNow(itemDay, RentDay.getCurrentDatePre(startDay))) {
            // 前一天渲染文案
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_deep));
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(context.getString(R.string.yies_selectdate_down));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.text_deep));
        }

        // In range mode today's label is always dark, replacing white even when today is the start
        // or end cell.
        if (itemDay.isToday) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_deep));
            holder.titleView.setText(context.getString(R.string.yies_selectdate_now));
        } else {
            holder.titleView.setText(String.valueOf(itemDay.day));
        }

    }

    /**
     * Holds the header row's text, filled with the row's year and month.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {

        private TextView yearMonthView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            yearMonthView = (TextView) itemView.findViewById(R.id.tvDateYearMonth);
        }
    }

    /**
     * Holds the four views of a day cell: the clickable frame whose height and background are set
     * per bind, the day text, the tip text and the start/end marker.
     */
    static class DayViewHolder extends RecyclerView.ViewHolder {
        private View startEndView;
        private FrameLayout layout;
        private TextView titleView;
        private TextView tipView;

        public DayViewHolder(View itemView) {
            super(itemView);
            layout = (FrameLayout) itemView.findViewById(R.id.flDayItem);
            titleView = (TextView) itemView.findViewById(R.id.tvDayTitle);
            tipView = (TextView) itemView.findViewById(R.id.tvDayTip);
            startEndView = itemView.findViewById(R.id.viewStartEnd);
        }
    }
}
