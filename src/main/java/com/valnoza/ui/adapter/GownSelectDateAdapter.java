/*
 * Renders a calendar for picking rental dates as one flat RecyclerView list mixing month header
 * rows and day cells. getItemViewType maps RentDay.itemType to 0 for headers and 1 for days, and
 * both onCreateViewHolder and onBindViewHolder branch on that. selectedDay is held here and set
 * from outside; day cells are coloured relative to it, with the days after it styled by their
 * distance from it and a return tip at distance 5. Taps on enabled days go to the registered
 * AdapterClickListener, taps on disabled days only show a toast.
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
import com.valnoza.utils.ToastUtils;

import java.util.List;

public class GownSelectDateAdapter extends RecyclerView.Adapter {

    private List<RentDay> days;

    private AdapterClickListener listener;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Start of the selected range; null means nothing is selected and every day is drawn in its
     * plain enabled or disabled colour.
     */
    private RentDay selectedDay;

    public GownSelectDateAdapter(Context context, List<RentDay> days) {
        this.context = context;
        this.days = days;
        this.inflater = LayoutInflater.from(context);
    }

    public RentDay getSelectedDay() {
        return selectedDay;
    }

    public void setOnDateClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value; rows already on screen keep their old colours until the caller
     * notifies the adapter of the change.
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
        RentDay day = days.get(position);
        // Any itemType other than 0 is treated as a day cell.
        return day.itemType == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final RentDay day = days.get(position);
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            // Header text fills the year and month into the yies_selectdate_date string.
            sectionHolder.yearMonthText.setText(context.getString(R.string.yies_selectdate_date, String.valueOf(day.year), String.valueOf(day.month)));
        } else if (holder instanceof DayViewHolder) {
            final DayViewHolder dayHolder = (DayViewHolder) holder;
            // Types 1 and -1 are blank filler cells: no number, no tip, no background, and the
            // listener is cleared so a reused cell stops responding to taps.
            if (day.type == 1 || day.type == -1) {
                dayHolder.dayContainer.setBackgroundColor(Color.TRANSPARENT);
                dayHolder.dayNumber.setVisibility(View.GONE);
                dayHolder.tipText.setVisibility(View.GONE);
                dayHolder.dayContainer.setOnClickListener(null);
            } else {
                dayHolder.dayNumber.setVisibility(View.VISIBLE);
                dayHolder.tipText.setVisibility(View.VISIBLE);
                dayHolder.dayNumber.setText(String.valueOf(day.day));
                dayHolder.dayContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (day.isEnabled) {
                            if (listener != null) {
                                // Only enabled days reach the listener, with the position captured
                                // at bind time; a null listener makes the tap do nothing.
                                listener.onClickFromAdapter(v, position);
                            }
                        } else {
                            ToastUtils.showSlotToast(context.getString(R.string.yies_gownselectdate_datenone));
                        }
                    }
                });
                // Without a selection the tip is hidden and the number colour shows only whether
                // the day is enabled.
                if (selectedDay == null) {
                    dayHolder.dayContainer.setBackgroundColor(Color.TRANSPARENT);
                    dayHolder.tipText.setVisibility(View.GONE);
                    dayHolder.dayNumber.setTextColor(day.isEnabled ? context.getResources().getColor(R.color.text_deep) :
                            context.getResources().getColor(R.color.border_three));
                } else {
                    // Days for which isBeforeDate reports true against the selection keep the
                    // plain look.
                    if (RentDay.isBeforeDate(day, selectedDay)) {
                        dayHolder.dayContainer.setBackgroundColor(Color.TRANSPARENT);
                        dayHolder.tipText.setVisibility(View.GONE);
                        dayHolder.dayNumber.setTextColor(day.isEnabled ? context.getResources().getColor(R.color.text_deep) :
                                context.getResources().getColor(R.color.border_three));
                    } else if (RentDay.isTodayNow(day, selectedDay)) {
                        dayHolder.dayContainer.setBackgroundColor(context.getResources().getColor(R.color.main_primary));
                        dayHolder.dayNumber.setTextColor(Color.WHITE);
                        dayHolder.tipText.setVisibility(View.GONE);
                    } else {
                        // The distance returned here decides the look: below 4 a light tint,
                        // exactly 4 a filled primary cell, exactly 5 the return tip, and beyond
                        // that the plain look; for example a space of 5 shows the number in the
                        // primary colour with the return tip underneath.
                        int space = RentDay.getSpaceDays(selectedDay, day);
                        if (space < 4) {
                            dayHolder.dayContainer.setBackgroundColor(Color.parseColor("#1aff544b"));
                            dayHolder.dayNumber.setTextColor(context.getResources().getColor(R.color.text_deep));
                            dayHolder.tipText.setVisibility(View.GONE);
                        } else if (space == 4) {
                            dayHolder.dayContainer.setBackgroundColor(context.getResources().getColor(R.color.main_primary));
                            dayHolder.dayNumber.setTextColor(Color.WHITE);
                            dayHolder.tipText.setVisibility(View.GONE);
                        } else if (space == 5) {
                            dayHolder.dayContainer.setBackgroundColor(Color.TRANSPARENT);
                            dayHolder.dayNumber.setTextColor(context.getResources().getColor(R.color.main_primary));
                            dayHolder.tipText.setText(context.getString(R.string.yies_gownselectdate_return));
                            dayHolder.tipText.setVisibility(View.VISIBLE);
                        } else {
                            dayHolder.dayContainer.setBackgroundColor(Color.TRANSPARENT);
                            dayHolder.tipText.setVisibility(View.GONE);
                            dayHolder.dayNumber.setTextColor(day.isEnabled ? context.getResources().getColor(R.color.text_deep) :
                                    context.getResources().getColor(R.color.border_three));
                        }
                    }
                }
                // Runs after all the selection styling, so today's cell always shows the "now"
                // label in the primary colour, replacing the number and whatever text colour was
                // chosen above.
                if (day.isToday) {
                    dayHolder.dayNumber.setTextColor(context.getResources().getColor(R.color.main_primary));
                    dayHolder.dayNumber.setText(context.getString(R.string.yies_selectdate_now));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Header and day rows use separate layouts, inflated without a parent.
            View view = inflater.inflate(R.layout.list_gownselectdatesection_item, null);
            return new SectionViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.list_gownselectdateitem_item, null);
            return new DayViewHolder(view);
        }
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {

        private TextView yearMonthText;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.yearMonthText = (TextView) itemView.findViewById(R.id.tvDateYearMonth);
        }

    }

    static class DayViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout dayContainer;
        private TextView dayNumber;
        private TextView tipText;

        public DayViewHolder(View itemView) {
            super(itemView);
            this.dayContainer = (FrameLayout) itemView.findViewById(R.id.flDayItem);
            this.dayNumber = (TextView) itemView.findViewById(R.id.tvDayTitle);
            this.tipText = (TextView) itemView.findViewById(R.id.tvDayTip);
        }

    }

}
