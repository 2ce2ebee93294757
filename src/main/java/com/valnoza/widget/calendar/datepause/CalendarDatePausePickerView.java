/*
 * Shows a month pager: a header with previous and next arrows and a title, a row of seven weekday
 * labels, and a ViewPager backed by CalendarDatePauseAdapter. setDate must run before anything
 * else, because it creates the adapter that the arrow handlers and the page listener use. It
 * parses the start day, builds the adapter from today's date and the three day maps, and opens at
 * the last page, today's month. Each page change recomputes the title from the page's offset and
 * redraws the neighbouring pages so the shared selection stays up to date. Day clicks are passed
 * on to the listener given to setListener.
 */
package com.valnoza.widget.calendar.datepause;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.widget.calendar.Day;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * CalendarDatePausePickerView  日期暂停时间实现
 */
public class CalendarDatePausePickerView extends LinearLayout {
    private View rootView;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView titleView;
    private LinearLayout weekRow;
    private ViewPager viewPager;
    CalendarDatePauseAdapter adapter;
    private Day todayDay;
    private List<Day> dayList;
    private List<String> weekLabels;
    AdapterClickListener listener;
    private Day selectedDay;

    public CalendarDatePausePickerView(Context context) {
        this(context, null);
    }

    public CalendarDatePausePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarDatePausePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns -1 instead of throwing for any part that cannot be parsed. The title code and the
     * adapter treat a year or month of -1 as unknown and skip their work.
     */
    private int parseIntOrDefault(String value) {
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.calendar_date_pause_pickerview, null);
        prevButton = rootView.findViewById(R.id.ivCalendarPrev);
        nextButton = rootView.findViewById(R.id.ivCalendarNext);
        titleView = rootView.findViewById(R.id.tvCalendarTitle);
        weekRow = rootView.findViewById(R.id.llCalendarWeek);
        viewPager = rootView.findViewById(R.id.vpDay);
        weekLabels = new ArrayList<>();
        dayList = new ArrayList<>();
        initWeekLabels();
        addView(rootView);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                // getCurrentItem already returns the new page here, so this redraws the pages
                // beside the one after it: the new page and the page two ahead. ViewPager keeps
                // the target within the last page.
                adapter.refreshNeighbors(viewPager.getCurrentItem() + 1);
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // Stops at page 0. refreshNeighbors(currentItem) redraws both neighbours of the
                // new page, including the page just left.
                if (currentItem > 0) {
                    currentItem -= 1;
                    viewPager.setCurrentItem(currentItem);
                    adapter.refreshNeighbors(currentItem);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the page into its month offset so the title names the same month that
                // loadMonth built for that page.
                int offset = adapter.getPageOffset(position);
                setCalendarTitle(offset);
                adapter.refreshNeighbors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Formats today's date in the default time zone as "yyyy-M-d" and splits it on '-' into year,
     * month and day. selectedDay starts out equal to today.
     */
    private void initToday() {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        String currentDate = format.format(today);
        todayDay = new Day(parseIntOrDefault(currentDate.split("-")[0]), parseIntOrDefault(currentDate.split("-")[1]), parseIntOrDefault(currentDate.split("-")[2]), "");
        selectedDay = new Day(parseIntOrDefault(currentDate.split("-")[0]), parseIntOrDefault(currentDate.split("-")[1]), parseIntOrDefault(currentDate.split("-")[2]), "");
    }

    private void initWeekLabels() {
        List<String> labels = new ArrayList<>();
        labels.add("周日");
        labels.add("周一");
        labels.add("周二");
        labels.add("周三");
        labels.add("周四");
        labels.add("周五");
        labels.add("周六");
        setWeek(labels);
    }

    /**
     * monthNum is the page count, and startTime is the first day that can be picked, written as
     * year, month and day separated by '-'. A part that is not a number becomes -1 rather than
     * failing. For example, a year part of "x" gives year -1, so every day of every month counts
     * as on or after it. Only a null startTime or a missing part throws, and then selectedDay
     * falls back to today.
     */
    public void setDate(int monthNum, String startTime, Map<String, List<Integer>> hasPauseDays, Map<String, List<Integer>> hasProceedDays, Map<String, List<Integer>> hasPenaltyDays) {
        //解析起始日，失败时使用今天
        initToday();
        try {
            selectedDay = new Day(parseIntOrDefault(startTime.split("-")[0]), parseIntOrDefault(startTime.split("-")[1]), parseIntOrDefault(startTime.split("-")[2]), "");
        } catch (Exception e) {
            initToday();
        }
        adapter = new CalendarDatePauseAdapter(this, monthNum, selectedDay, todayDay, hasPauseDays, hasProceedDays, hasPenaltyDays);
        viewPager.setAdapter(adapter);
        // Page monthNum - 1 maps to offset 0 in the adapter, so the pager opens on today's month.
        viewPager.setCurrentItem(monthNum - 1);
        adapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                if (listener != null) {
                    listener.onClickFromAdapter(view, position);
                }
            }
        });
        setCalendarTitle(todayDay);
    }

    public List<Day> getSelectDay() {
        return adapter.getSelectedDays();
    }

    /**
     * Uses the same month arithmetic as loadMonth, written as (baseMonth + offset % 12 + 12) % 12.
     * Base month 1 with offset -14 gives -14 % 12 = -2, then (1 - 2 + 12) % 12 = 11. Months below
     * 10 are shown with a leading zero.
     */
    public void setCalendarTitle(int offset) {
        int baseYear = todayDay.year;
        int baseMonth = todayDay.month;
        if (baseYear != -1 && baseMonth != -1) {
            int years = (baseMonth + offset - 1) / 12;
            int year = baseYear + years;
            if (baseMonth + offset <= 0 && (baseMonth + offset - 1) % 12 != 0) {
                year -= 1;
            }
            int month = offset % 12;
            month = (baseMonth + month + 12) % 12;
            if (month == 0) {
                month = 12;
            }
            StringBuffer label = new StringBuffer();
            label.append(year).append("年").append(month < 10 ? "0" + month : month).append("月");
            titleView.setText(label);
        }
    }

    public void setCalendarTitle(Day day) {

        StringBuffer label = new StringBuffer();
        label.append(day.year).append("年").append(day.month < 10 ? "0" + day.month : day.month).append("月");
        titleView.setText(label);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly seven labels are required, and weekLabels is already replaced when the size check
     * fails. Labels go to children by child index; a child that is not a TextView uses up its
     * index without getting a label.
     */
    public void setWeek(List<String> week) {
        weekLabels.clear();
        weekLabels.addAll(week);
        if (this.weekLabels.size() != 7) {
            throw new RuntimeException("week must be 7 size");
        }
        int count = weekRow.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = weekRow.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText(this.weekLabels.get(i));
            }
        }
    }

}
