/*
 * Does month arithmetic for a calendar grid: the weekday of a month's first day, a month's length,
 * and a Gregorian leap-year test. Both fields only cache the last computed value.
 */
package com.valnoza.widget.calendar;

import java.util.Calendar;

public class DateCalculator {

    private int daysInMonth = 0;
    private int firstWeekday = 0;

    public DateCalculator(){

    }

    /**
     * month is 1-based; the result runs from 0 for Sunday to 6 for Saturday, e.g. Monday's
     * DAY_OF_WEEK of 2 gives 1.
     */
    public int firstWeekday(int year, int month){
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1.
        calendar.set(year, month - 1, 1);
        // 1 is sunday, 2 is monday
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return firstWeekday;
    }

    /**
     * A month outside 1..12 matches no case and returns whatever daysInMonth last held, 0
     * initially.
     */
    public int daysInMonth(boolean isLeapYear, int month){

        switch (month){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 2:
                if(isLeapYear){
                    daysInMonth = 29;
                }else {
                    daysInMonth =28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
        }

        return  daysInMonth;
    }

    public boolean isLeapYear(int year){
        // Century years leap only when divisible by 400: 400 is leap, 100 is not, 8 is.
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }
}
