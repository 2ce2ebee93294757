/*
 * Shows a pager of month grids for choosing a five-day span. The pager has pageCount pages, and
 * the last page is today's month. Each page is built in instantiateItem: loadMonth works out which
 * month the page shows and stores that month's layout values in shared fields, then fillDays reads
 * those fields to fill a 42-cell list. That list feeds a per-page CalendarDayAdapter. Every page
 * shares one selectedDays list. A click changes that list and redraws the neighbouring pages so
 * they show the new selection.
 */
package com.valnoza.widget.calendar.datepause;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.calendar.Day;
import com.valnoza.widget.calendar.CalendarCalculator;
import com.valnoza.widget.calendar.CalendarSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CalendarDatePauseAdapter 日历适配器
 */
public class CalendarDatePauseAdapter extends PagerAdapter {
    /**
     * These layout values are written by loadMonth and read by fillDays. All pages share them, so
     * they only ever describe the month loaded last, and fillDays must run right after loadMonth.
     */
    private boolean isLeapYear = false;
    private int monthDays = 0;
    private int prevMonthDays = 0;
    private int firstWeekday = 0;
    private int pageCount = 0;

    private CalendarDatePausePickerView pickerView;
    /**
     * Day numbers per month, keyed by year and a two-digit month (see loadMonth). Any of these
     * maps may be null, and lookupDays treats null as having no days.
     */
    private Map<String, List<Integer>> pausedDays;
    private Map<String, List<Integer>> proceedDays;
    private Map<String, List<Integer>> penaltyDays;
    private CalendarCalculator calendarCalculator; //日历计算
    private CalendarSelection calendarSelection;

    /**
     * Holds the day-grid adapter for each pager position, stored in instantiateItem. destroyItem
     * does not remove entries, so a page recreated at the same position replaces its earlier
     * adapter here.
     */
    private Map<Integer, CalendarDayAdapter> dayAdapters;
    private Day today;
    /**
     * 可选择的起始日
     */
    private Day startDay;

    /**
     * 选中的日期
     **/
    private List<Day> selectedDays;
    private AdapterClickListener clickListener;

    public CalendarDatePauseAdapter(CalendarDatePausePickerView v, int pageCount, Day startDay, Day today, Map<String, List<Integer>> pausedDays,
                                    Map<String, List<Integer>> proceedDays, Map<String, List<Integer>> penaltyDays) {
        this.pickerView = v;
        this.startDay = startDay;
        this.today = today;
        this.pausedDays = pausedDays;
        this.proceedDays = proceedDays;
        this.penaltyDays = penaltyDays;
        calendarCalculator = new CalendarCalculator();
        calendarSelection = new CalendarSelection();
        // This one list instance is given to every CalendarDayAdapter, so clearing or refilling it
        // changes the selection on all pages. It is only ever changed in place.
        selectedDays = new ArrayList<>();
        dayAdapters = new HashMap<>();
        this.pageCount = pageCount;
    }

    /**
     * A null map and a missing key both give null. fillDays checks each list with
     * CommonUtils.isNotEmpty before calling contains.
     */
    private List<Integer> lookupDays(Map<String, List<Integer>> map, String key) {
        return map == null ? null : map.get(key);
    }

    /**
     * Always builds 42 cells, six rows of seven, in three runs. First come firstWeekday days from
     * the end of the previous month (type -1, disabled). Next come monthDays days of this month
     * (type 0). Last come next-month days numbered from 1 (type 1, disabled).
     */
    private void fillDays(int year, int month, List<Day> days, List<Integer> paused, List<Integer> proceed, List<Integer> penalty) {
        days.clear();
        int[] count = new int[1];
        count[0] = 1;
        for (int i = 0; i < 42; i++) {
            Day day;
            if (i < firstWeekday) {
                // 上个月末尾的日期
                int month_ = month - 1;
                int year_ = year;
                // Counts back so the last leading cell is the previous month's last day. With
                // prevMonthDays 30 and firstWeekday 3, cells 0 to 2 get 28, 29 and 30.
                int day_ = prevMonthDays - firstWeekday + 1 + i;
                // January's previous month wraps to December of the year before.
                if (month_ < 1) {
                    month_ = 12;
                    year_ -= 1;
                }
                day = new Day(-1, false, year_, month_, day_, "");
                days.add(day);
            } else if (i < monthDays + firstWeekday) {
                // The cell index minus the leading offset gives the day of the month. With
                // firstWeekday 3, cell 3 is day 1.
                int day_ = i - firstWeekday + 1;
                // Days before startDay are still shown but cannot be selected. Each flag is true
                // only when its list is non-empty and contains this day number.
                boolean enableUp = isAfterStartDay(year, month, day_);
                day = new Day(0, enableUp, CommonUtils.isNotEmpty(paused) && paused.contains(day_),
                        CommonUtils.isNotEmpty(proceed) && proceed.contains(day_),
                        CommonUtils.isNotEmpty(penalty) && penalty.contains(day_),
                        year, month, day_, "");
                days.add(day);
            } else {
                int month_ = month + 1;
                int year_ = year;
                // count[0] starts at 1 and goes up by one per trailing cell, so next-month cells
                // read 1, 2, 3 and so on.
                int day_ = count[0];
                if (month_ > 12) {
                    month_ = 1;
                    year_ += 1;
                }
                day = new Day(1, false, year_, month_, day_, "");
                days.add(day);
                count[0] += 1;
            }
        }
    }


    /**
     * Replaces the selection with the clicked cell and the four cells after it in the same grid.
     * It reads indices position to position + 4, so position + 4 must be below days.size(). The
     * run can carry on into the next row or into next-month cells.
     */
    private void setSelectedWeek(int position, List<Day> days) {
        selectedDays.clear();
        for (int i = 0; i < 5; i++) {
            selectedDays.add(days.get(position + i));
        }
    }

    /**
     * Compares year, then month, then day, and is true when the date equals or follows startDay.
     * If startDay is month 5, day 10 of the same year, then month 5 day 10 and month 6 day 1 pass,
     * but month 5 day 9 does not.
     */
    private boolean isAfterStartDay(int year, int month, int day) {
        //日期不早于起始日
        if (year > startDay.year) {
            return true;
        } else if (year == startDay.year) {
            if (month > startDay.month) {
                return true;
            } else if (month == startDay.month) {
                if (day >= startDay.day) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the month that lies offset months from today's month and stores its layout values in
     * the shared fields. It then looks up its flagged days and fills days. When today's year or
     * month is -1, nothing happens and days stays empty, so the page's grid has no cells.
     */
    private void loadMonth(int offset, List<Day> days) {
        int baseYear = today.year;
        int baseMonth = today.month;
        if (baseYear != -1 && baseMonth != -1) {
            // Integer division truncates toward zero, so a sum of 0 or less needs one more year
            // back unless sum - 1 is an exact multiple of 12. For example, month 3 with offset -3
            // gives sum 0 and years 0, then year - 1, and month 0 maps to 12: December of the
            // previous year.
            int years = (baseMonth + offset - 1) / 12;
            int year = baseYear + years;
            if (baseMonth + offset <= 0 && (baseMonth + offset - 1) % 12 != 0) {
                year -= 1;
            }

            // Brings any sum into the range 1 to 12. Base month 1 with offset -2 gives a sum of
            // -1; -1 % 12 is -1, adding 12 gives 11, so November. A sum of 12 gives 0, which is
            // mapped to 12 below.
            int month = ((baseMonth + offset) % 12 + 12) % 12;
            if (month == 0) {
                month = 12;
            }

            this.isLeapYear = this.calendarCalculator.isLeapYear(year);
            this.monthDays = this.calendarCalculator.getMonthDays(this.isLeapYear, month);
            this.firstWeekday = this.calendarCalculator.getFirstWeekday(year, month);
            this.prevMonthDays = this.calendarCalculator.getMonthDays(this.isLeapYear, month - 1);

            String key1 = year + "-" + month;
            String key2 = year + "-" + "0" + month;
            List<Integer> paused = null;
            List<Integer> proceed = null;
            List<Integer> penalty = null;
            // Keys always use a two-digit month: month 3 is looked up as "<year>-03" and month 11
            // as "<year>-11". key1 is only used for months 10 to 12.
            if (month < 10) {
                paused = lookupDays(pausedDays, key2);
                proceed = lookupDays(proceedDays, key2);
                penalty = lookupDays(penaltyDays, key2);
            } else {
                paused = lookupDays(pausedDays, key1);
                proceed = lookupDays(proceedDays, key1);
                penalty = lookupDays(penaltyDays, key1);
            }
            fillDays(year, month, days, paused, proceed, penalty);
        }
    }


    /**
     * The last page gets offset 0 (today's month), and each earlier page is one month further
     * back. With 6 pages, position 5 gives 0 and position 0 gives -5.
     */
    public int getPageOffset(int position) {
        return position - getCount() + 1;
    }

    public List<Day> getSelectedDays() {
        return selectedDays;
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        clickListener = adapterClickListener;
    }

    /**
     * Redraws the pages on each side of position, but not position itself, because the shared
     * selection may have changed what they show. notifyPage skips positions with no stored
     * adapter, including the one after the last page.
     */
    public void refreshNeighbors(int position) {
        int index = position - 1;
        if (index >= 0) {
            notifyPage(index);
        }
        notifyPage(position + 1);
    }

    public void notifyPage(int position) {
        CalendarDayAdapter adapter = dayAdapters.get(position);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Keeps PagerAdapter's default, which reports every page as unchanged, so a pager-level
     * notifyDataSetChanged does not rebuild pages. Redraws go through notifyPage instead.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page builds its own days list from its offset. loadMonth must fill that list before
        // the CalendarDayAdapter is created from it.
        View view = LayoutInflater.from(pickerView.getContext()).inflate(R.layout.calendar_date_pause_day, null);
        GridView gridView = view.findViewById(R.id.gvDay);
        final List<Day> days = new ArrayList<>();
        int offset = getPageOffset(position);
        loadMonth(offset, days);
        final CalendarDayAdapter adapter = new CalendarDayAdapter(pickerView.getContext(), days, selectedDays, today);
        gridView.setAdapter(adapter);
        dayAdapters.put(position, adapter);
        container.addView(view);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                // Only enabled days respond. Clicking a day that Day.isSelect finds in the
                // selection clears it, and any other enabled day starts a new five-cell selection.
                // Then the neighbouring pages are redrawn, and the outside listener gets the page
                // view and pager position.
                Day day = days.get(itemPosition);
                if (day.isEnable) {
                    if (Day.isSelect(selectedDays, day)) {
                        selectedDays.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        setSelectedWeek(itemPosition, days);
                        adapter.notifyDataSetChanged();
                    }
                    refreshNeighbors(position);
                    if (clickListener != null)
                        clickListener.onClickFromAdapter(view, position);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
