/*
 * A compound view with a title, a seven-name week header, previous and next arrows, and a
 * ViewPager of month pages. The constructors only build the views. init must run before any
 * paging, because it parses today and the minimum date, creates the CalendarAdapter and wires its
 * click callback, and onPageSelected calls into that adapter. Page 0 is today's month, so the
 * previous arrow stops there while the next arrow has no limit. When autoNext is on, a click can
 * advance one page before the outer listener hears of it.
 */
package com.valnoza.widget.calendar;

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
import com.valnoza.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CalendarPickerView extends LinearLayout {

    private View rootView;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView titleView;
    private LinearLayout weekLayout;
    ViewPager viewPager;
    private List<String> weekNames;
    /**
     * Both are parsed from the current date in initToday; a part that fails to parse becomes -1,
     * which the title and month loading treat as nothing to show.
     */
    private Day today;
    private Day minDay;
    CalendarAdapter adapter;
    private List<Day> dayList;
    AdapterClickListener listener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Turns any parse failure, including a null string, into -1 instead of throwing.
     */
    private int parseIntOrNegative(String s){
        int i = -1;
        try {
            i = Integer.parseInt(s);
        }catch (Exception e){
            i = -1;
        }
        return i;
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.calendar_pickerview, null);
        prevButton = (ImageView) rootView.findViewById(R.id.ivCalendarPrev);
        nextButton = (ImageView) rootView.findViewById(R.id.ivCalendarNext);
        titleView = (TextView) rootView.findViewById(R.id.tvCalendarTitle);
        weekLayout = (LinearLayout) rootView.findViewById(R.id.llCalendarWeek);
        viewPager = (ViewPager) rootView.findViewById(R.id.vpDay);

        weekNames = new ArrayList<>();
        dayList = new ArrayList<>();

        initWeekHeader();

        addView(rootView);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // Page 0 is today's month, so earlier months cannot be reached.
                if (currentItem > 0) {
                    viewPager.setCurrentItem(currentItem - 1, true);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Neighbours are redrawn because the shared selection may reach into them.
                setCalendarTitle(position);
                adapter.refreshAdjacent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initToday() {
        Date date = new Date();
        // The M and d patterns have no zero padding, so the three parts split on dashes are plain
        // numbers for parseIntOrNegative.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        String todayString = simpleDateFormat.format(date);
        today = new Day(
                parseIntOrNegative(todayString.split("-")[0]),
                parseIntOrNegative(todayString.split("-")[1]),
                parseIntOrNegative(todayString.split("-")[2]), "");
        // minDay starts out equal to today and is replaced in init when a minimum date is given.
        minDay = new Day(
                parseIntOrNegative(todayString.split("-")[0]),
                parseIntOrNegative(todayString.split("-")[1]),
                parseIntOrNegative(todayString.split("-")[2]), "");
    }

    private void initWeekHeader() {

        // Sunday comes first to match CalendarCalculator.getFirstWeekday, which counts Sunday as
        // 0; setWeek copies this local list into the field.
        List<String> weekNames = new ArrayList<>();
        weekNames.add("周日");
        weekNames.add("周一");
        weekNames.add("周二");
        weekNames.add("周三");
        weekNames.add("周四");
        weekNames.add("周五");
        weekNames.add("周六");

        setWeek(weekNames);
    }

    /**
     * 判断选中的日期中是否有不属于当前页月份的
     */
    boolean hasOutOfMonthSelection() {
        List<Day> dayList = getSelectDay();
        if (CommonUtils.isNotEmpty(dayList) && today != null) {
            int month = today.month;
            if (month != -1) {
                // Works out the shown month the same way loadMonth does; for example, today in
                // month 12 and page 1 give 13 % 12 = 1. Any selected day in another month, such as
                // the tail of a five-day run, makes the result true.
                int currentMonth = month + viewPager.getCurrentItem();
                int realMonth = currentMonth % 12;
                if (realMonth == 0) realMonth = 12;
                for (Day tempDay : dayList) {
                    if (tempDay.month != realMonth) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void init(String minDateString, Map<String, List<Integer>> dayMarks) {
        // initToday runs first, so today and minDay are set even if the minimum date fails.
        // minDateString is read as year-month-day. A null string, or one with fewer than three
        // parts, throws and falls back to today, while a part that is not a number only becomes
        // -1.
        initToday();
        try {
            minDay = new Day(
                    parseIntOrNegative(minDateString.split("-")[0]),
                    parseIntOrNegative(minDateString.split("-")[1]),
                    parseIntOrNegative(minDateString.split("-")[2]), "");
        } catch (Exception e) {
            initToday();//防异常
        }
        adapter = new CalendarAdapter(this, minDay, today, dayMarks);
        viewPager.setAdapter(adapter);
        adapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View anchor, int position) {
                // With autoNext on, a run that spills into the next month turns the pager to that
                // month before the outer listener is told.
                if (autoNext) {
                    if (hasOutOfMonthSelection()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                }
                if (listener != null)
                    listener.onClickFromAdapter(anchor, position);
            }
        });
        // Sets the title for page 0 directly, because the pager makes no page-change callback for
        // the first page it shows.
        setCalendarTitle(today);
    }

    boolean autoNext = false;

    public List<Day> getSelectDay() {
        // Returns the adapter's live list rather than a copy, and needs init to have run so that
        // the adapter exists.
        return adapter.getSelectedDays();
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    /**
     * 根据移动的position 设置标题
     */
    public void setCalendarTitle(int position) {
        int initYear = today.year;
        int initMonth = today.month;
        if (initYear == -1 || initMonth == -1)
            return;
        // Uses the same month arithmetic as CalendarAdapter.loadMonth so the title matches the
        // page; for example, month 11 plus position 3 gives the next year and month 2.
        int currentMonth = initMonth + position;
        int year = (currentMonth - 1) / 12 + initYear;
        int month = currentMonth % 12;
        if (month == 0) {
            month = 12;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(year).append("年")
                .append(month).append("月").append("\t");
        titleView.setText(buffer);
    }


    /**
     * 根据年月设置标题
     */
    public void setCalendarTitle(int year, int month) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(year).append("年")
                .append(month).append("月").append("\t");
        titleView.setText(buffer);
    }

    public void setCalendarTitle(Day day) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(day.year).append("年")
                .append(day.month).append("月").append("\t");
        titleView.setText(buffer);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly seven names are required. Each TextView child of the week row gets the name at its
     * own child index, so a child that is not a TextView still uses up an index.
     */
    public void setWeek(List<String> week) {
        weekNames.clear();
        weekNames.addAll(week);
        if (weekNames.size() != 7)
            throw new RuntimeException("week must be 7 size");
        int count = weekLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = weekLayout.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setText(weekNames.get(i));
            }
        }
    }

}
