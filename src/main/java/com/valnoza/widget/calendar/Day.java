/*
 * A calendar cell value holding a year, month and day, which month the cell belongs to relative to
 * its page, whether it can be clicked, and a few status flags. The static helpers compare days by
 * year, month and day alone, ignoring type and flags. This lets a cell in one page's grid match
 * the same date in the shared selection list built from another page.
 */
package com.valnoza.widget.calendar;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class Day implements Serializable{

    /**
     * Values for type: cells of the page's own month are MONTH, and the leading and trailing
     * filler cells are PRV_MONTH and NEXT_MONTH.
     */
    public static final int PRV_MONTH = -1;
    public static final int MONTH = 0;
    public static final int NEXT_MONTH = 1;
    //月的类型、是否能点、年月日、农历
    /**月的类型:上一月、本月还是下一月*/
    public int type = MONTH;
    /**日期是否选中*/
    public boolean isSelect = false;
    /**日期是否能点*/
    public boolean isEnable  = true;
    public boolean isPaused = false;
    public boolean isProceed = false;
    public boolean isPenalty = false;

    /**日期的年、月、日、农历*/
    public int year, month, day;
    public String lunarDay;

    /**
     * Leaves type as MONTH and isEnable as true; the picker uses this form for today and the
     * minimum date.
     */
    public Day(int y,int m,int d,String lD){
        this.year = y;this.month=m;this.day=d;this.lunarDay = lD;
    }

    public Day(int type, boolean isEnable, int y,int m,int d,String lD){
        this.type=type;this.isEnable=isEnable;
        this.year = y;this.month=m;this.day=d;this.lunarDay = lD;
    }

    public Day(int type, boolean isEnable, boolean isPaused, boolean isProceed, int y,int m,int d,String lD){
        this.type = type;
        this.isEnable = isEnable;
        this.isPaused = isPaused;
        this.isProceed = isProceed;
        this.year = y;this.month=m;this.day=d;this.lunarDay = lD;
    }

    public Day(int type, boolean isEnable, boolean isPaused, boolean isProceed, boolean isPenalty, int y,int m,int d,String lD){
        this.type = type;
        this.isEnable = isEnable;
        this.isPaused = isPaused;
        this.isProceed = isProceed;
        this.isPenalty = isPenalty;
        this.year = y;this.month=m;this.day=d;this.lunarDay = lD;
    }

    /**
     * 两个日期是否是同一天
     */
    public static boolean isCurrentDay(Day currentDay,Day day){
        if (currentDay == null || day == null)
            return false;
        if (currentDay.year != day.year)
            return false;
        if (currentDay.month != day.month)
            return false;
        if (currentDay.day != day.day)
            return false;
        return true;
    }

    /**
     * Only the last element of the list counts; selectWeek adds the clicked cell first, so this is
     * the fifth day of the run.
     */
    public static boolean isReturnDay(List<Day> selectedDays,Day day){
        if (day == null) {
            return false;
        }
        if (!CommonUtils.isNotEmpty(selectedDays)) {
            return false;
        }
        Day returnDay = selectedDays.get(selectedDays.size() - 1);
        if (returnDay.year != day.year)
            return false;
        if (returnDay.month != day.month)
            return false;
        if (returnDay.day != day.day)
            return false;
        return true;
    }

    /**
     * A linear scan that returns true if any entry has the same date, whatever its type.
     */
    public static boolean isSelect(List<Day> selectedDays,Day day){
        if (day == null) {
            return false;
        }
        if (!CommonUtils.isNotEmpty(selectedDays)) {
            return false;
        }
        boolean isSelected = false;
        for (Day tmp : selectedDays) {
            if (tmp.year != day.year)
                continue;
            if (tmp.month != day.month)
                continue;
            if (tmp.day != day.day)
                continue;
            isSelected = true;
            break;
        }
        return isSelected;
    }
}
