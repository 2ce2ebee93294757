/*
 * Plain calendar arithmetic for CalendarAdapter: the days in a month, the weekday of a month's
 * first day counted from Sunday as 0, and the Gregorian leap-year rule.
 */
package com.valnoza.widget.calendar;

import java.util.Calendar;

public class CalendarCalculator {

    private int monthDays = 0;
    private int firstWeekday = 0;

    //取一整个月的天数
    public int getMonthDays(boolean leapYear, int month) {

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                monthDays = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                monthDays = 30;
                break;
            case 2:
                monthDays = leapYear ? 29 : 28;
                break;
        }
        return monthDays;
    }

    //取该月1号是星期几(周日为0)
    public int getFirstWeekday(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0 and DAY_OF_WEEK gives SUNDAY as 1, so subtracting 1 yields 0
        // for Sunday up to 6 for Saturday.
        calendar.set(year, month - 1, 1);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return firstWeekday;
    }

    public boolean isLeapYear(int year) {
        // For example, 2000 is a leap year through the first branch, 1900 is not, and 2024 is
        // through the second branch.
        if (year % 100 == 0 && year % 400 == 0) {
            return true;
        } else if (year % 100 != 0 && year % 4 == 0) {
            return true;
        }
        return false;
    }
}
