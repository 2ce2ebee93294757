/*
 * Supplies an endless run of month pages to a ViewPager, where page 0 is today's month and each
 * later page is one month further on. For each page it lays out a 42-cell grid of Day objects and
 * hands it to a DayGridAdapter. Only days on or after minDay that are also listed in dayMarks are
 * enabled. All pages share one selectedDays list. A click on an enabled cell rewrites that list,
 * redraws the clicked page and its neighbours, and then calls the click listener. The month
 * figures live in fields, so loadMonth must set them right before fillDays reads them.
 */
package com.valnoza.widget.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarAdapter extends PagerAdapter {

    private CalendarPickerView pickerView;
    private Day minDay;
    private Day today;
    /**
     * Keyed as the year, a dash and the two-digit month, each value listing that month's enabled
     * day numbers; a null map enables every day from minDay on.
     */
    private Map<String, List<Integer>> dayMarks;
    /**
     * Scratch values for the month last loaded by loadMonth and read by fillDays; they carry
     * nothing from one page to another.
     */
    private boolean leapYear = false;
    private int monthDays = 0;
    private int firstDayOffset = 0;
    private int prevMonthDays = 0;
    private CalendarCalculator calculator;
    private CalendarSelection dayStateHelper;
    /**
     * Shared by reference with every page's DayGridAdapter, so a change here shows on any page
     * once that page is notified.
     */
    List<Day> selectedDays;
    AdapterClickListener clickListener;
    /**
     * Grid adapters of the pages currently attached, keyed by pager position; destroyItem removes
     * entries, so refreshPage only reaches live pages.
     */
    private Map<Integer, DayGridAdapter> pageAdapters;

    public CalendarAdapter(CalendarPickerView pickerView,
                           Day minDay,
                           Day today,
                           Map<String, List<Integer>> dayMarks) {
        this.pickerView = pickerView;
        this.minDay = minDay;
        this.today = today;
        this.dayMarks = dayMarks;
        this.calculator = new CalendarCalculator();
        this.dayStateHelper = new CalendarSelection();
        this.selectedDays = new ArrayList<>();
        this.pageAdapters = new HashMap<>();
    }

    /**
     * 填充选定月份的天(共42格)
     */
    private void fillDays(int year, int month, List<Day> dayList, List<Integer> marks) {
        dayList.clear();
        int nextIndex = 1;
        // Cells before firstDayOffset take the last days of the previous month; for example,
        // offset 3 and a 30-day previous month give 28, 29 and 30 for cells 0 to 2. The month's
        // own days follow, and the remaining cells count up from 1 in the next month. Only cells
        // of the shown month can be enabled.
        for (int i = 0; i < 42; i++) {
            if (i < firstDayOffset) {
                int preMonth = month - 1;
                int preDay = i - firstDayOffset + 1 + prevMonthDays;
                int preYear = year;
                if (preMonth < 1) {
                    preMonth = 12;
                    preYear--;
                }
                dayList.add(new Day(Day.PRV_MONTH, false, preYear, preMonth, preDay, ""));
            } else if (i < firstDayOffset + monthDays) {
                int day = i - firstDayOffset + 1;
                boolean isEnableDay = isDateEnabled(year, month, day, marks);
                Day dayTmp = new Day(Day.MONTH, isEnableDay, year, month, day, "");
                dayList.add(dayTmp);
            } else {
                int nextMonth = month + 1;
                int nextYear = year;
                if (nextMonth > 12) {
                    nextMonth = 1;
                    nextYear++;
                }
                dayList.add(new Day(Day.NEXT_MONTH, false, nextYear, nextMonth, nextIndex++, ""));
            }
        }
    }

    /**
     * 从点击位置起选中连续5天
     */
    void selectWeek(int position, List<Day> dayList) {

        // Replaces the selection with the clicked cell and the four cells after it in grid order,
        // so the run may carry into next-month cells; the last one added is the one
        // Day.isReturnDay treats as the return day.
        selectedDays.clear();
        for (int i = 0; i < 5; i++) {
            Day tempDay = dayList.get(position + i);
            selectedDays.add(tempDay);
        }
    }

    public List<Day> getSelectedDays() {
        return selectedDays;
    }

    private boolean isDateEnabled(int checkYear, int checkMonth, int checkDate, List<Integer> marks) {
        boolean isEnable = false;

        // The do-while(false) only serves as a block that break can leave early. A date is checked
        // against the marks only when its year is later than minDay's, or its month is later in
        // the same year, or its day is on or after minDay's in the same month; anything earlier
        // stays disabled.
        do {

            if (checkYear > minDay.year) {
                isEnable = isMarked(checkDate, marks);
                break;
            }

            if (checkYear == minDay.year) {

                if (checkMonth > minDay.month) {
                    isEnable = isMarked(checkDate, marks);
                    break;
                }

                if (checkMonth == minDay.month) {

                    if (checkDate >= minDay.day) {
                        isEnable = isMarked(checkDate, marks);
                        break;
                    }
                }
            }
        } while (false);

        return isEnable;
    }

    /**
     * 加载月
     */
    private void loadMonth(int position, List<Day> dayList) {

        int initMonth = today.month;
        int initYear = today.year;
        // A value of -1 means today could not be parsed, so the list is left empty and the page
        // shows no cells.
        if (initYear == -1 || initMonth == -1)
            return;
        int currentMonth = initMonth + position;
        // Turns the offset into a calendar month. With today in month 11 and position 3,
        // currentMonth is 14, the year is one higher and the month is 14 % 12 = 2. With position
        // 1, currentMonth is 12, which % 12 turns to 0 and the next lines map back to 12.
        int year = (currentMonth - 1) / 12 + initYear;
        int month = currentMonth % 12;
        if (month == 0) {
            month = 12;
        }
        leapYear = calculator.isLeapYear(year);
        monthDays = calculator.getMonthDays(leapYear, month);
        firstDayOffset = calculator.getFirstWeekday(year, month);
        prevMonthDays = calculator.getMonthDays(leapYear, month - 1);
        List<Integer> marks = null;
        // A month missing from a non-null map gives null marks, which isMarked treats as no day
        // enabled.
        if (dayMarks != null) {
            marks = month < 10 ?
                    this.dayMarks.get(year + "-0" + month) :
                    this.dayMarks.get(year + "-" + month);
        }
        fillDays(year, month, dayList, marks);
    }

    private boolean isMarked(int day, List<Integer> marks) {
        boolean isMarked = false;
        // With no map, every day counts as marked; with a map, the day must appear in this month's
        // list.
        if (dayMarks == null) {
            isMarked = true;
        } else {
            if (CommonUtils.isNotEmpty(marks)) {
                for (Integer intDay : marks) {
                    if (day == intDay) {
                        isMarked = true;
                        break;
                    }
                }
            }
        }
        return isMarked;
    }

    /**
     * 刷新相邻页
     */
    public void refreshAdjacent(int position) {

        // Neighbour pages show the same selectedDays, and a five-day run can cross into another
        // month, so both sides are redrawn; position 0 has no page before it.
        int prePosition = position - 1;
        if (prePosition >= 0) {
            refreshPage(prePosition);
        }
        refreshPage(position + 1);
    }

    public void setClickListener(AdapterClickListener listener) {
        this.clickListener = listener;
    }

    public void refreshPage(int position) {

        DayGridAdapter adapter = pageAdapters.get(position);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pageAdapters.remove(position);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;//设置可滑动的最多页数是int的最大值
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final View view = LayoutInflater.from(pickerView.getContext()).inflate(R.layout.calendar_day, null);
        final GridView gvDay = (GridView) view.findViewById(R.id.gvDay);
        final List<Day> dayList = new ArrayList<>();
        // Each page builds its own dayList, and the click listener below captures it, so a click
        // index picks the same cell the grid shows.
        loadMonth(position, dayList);

        final DayGridAdapter adapter = new DayGridAdapter(pickerView.getContext(), dayList, selectedDays, today);
        gvDay.setAdapter(adapter);
        pageAdapters.put(position, adapter);
        container.addView(view);
        gvDay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {

                Day day = dayList.get(i);

                if (day.isEnable) {

                    // Clicking any day already in the selection clears all of it; any other
                    // enabled day starts a new five-day run.
                    if (Day.isSelect(selectedDays, day)) {
                        selectedDays.clear();
                    } else {
                        selectWeek(i, dayList);
                    }
                    adapter.notifyDataSetChanged();

                    refreshAdjacent(position);
                    if (clickListener != null) {
                        clickListener.onClickFromAdapter(view, position);
                    }
                }
            }
        });

        return view;
    }
}
