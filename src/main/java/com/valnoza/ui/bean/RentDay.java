/*
 * Represents a calendar day for rental scheduling and builds the month grids a calendar list
 * shows. getGownDate groups timestamps by year and month and picks a month range. For each month
 * it emits a header item, then getWeek's day cells, enabling cells that match a grouped date.
 * Static helpers compare, offset, count and convert days using only the year, month and day
 * fields, with CalendarCalculator supplying leap years, month lengths and first weekdays.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.widget.calendar.CalendarCalculator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RentDay implements Serializable {

    public int year;//年份
    public int month;//月份
    public int day;//天

    public int type = 0;//-1上个月；0本月；1下个月
    public int itemType = 0;//0为月份标题；1为日期

    public boolean isToday = false;//是否是今天
    public boolean isEnabled = false;//是否可以租借

    public static final int PRV_MONTH=-1;//前一个月
    public static final int MONTH=0;//本月
    public static final int NEXT_MONTH=1;//后一个月

    public RentDay(int year, int month, int day) {
        super();
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public RentDay(int type, int year, int month, int day, int itemType) {
        super();
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.itemType = itemType;
    }


    /**
     * Counts months from date1 to date2 inclusive, ignoring days. Month 11 of one year to month 2
     * of the next gives 12 - 11 + 1 + 2 + 0 = 4. If date2 is in an earlier year the result is 0,
     * and an earlier month in the same year gives zero or a negative number.
     */
    public static int getAllMonth(RentDay date1, RentDay date2) {
        int count = 0;
        if (date2.year > date1.year) {
            count = 12 - date1.month + 1 + date2.month + 12 * (date2.year - date1.year - 1);
        } else if (date2.year == date1.year){
            count = date2.month - date1.month + 1;
        }
        return count;
    }

    /**
     * 获取当前日期
     */
    public static RentDay getCurrentDate(String time) {
        // Expects a "year-month-day" string. Non-numeric parts become -1 through getIntValue,
        // while a null string or fewer than three parts reach the catch, which returns a fixed
        // hard-coded day.
        try {
            String[] arr = time.split("-");
            return new RentDay(getIntValue(arr[0]), getIntValue(arr[1]), getIntValue(arr[2]));
        } catch (Exception e) {
            return new RentDay(2019, 3, 8);
        }
    }

    public static RentDay getCurrentDatePre(RentDay date) {
        if (date == null) {
            return null;
        }

        int preYear = date.year;
        int preMonth = date.month;
        int preDay = date.day - 1;

        // Day 1 steps back to the last day of the previous month, and month 1 rolls back to month
        // 12 of the prior year. For day 1 of month 3, the result is the last day of month 2 for
        // that year.
        if (preDay <= 0) {
            preMonth = date.month - 1;
            if (preMonth <= 0) {
                preMonth = 12;
                preYear -= 1;
            }
            CalendarCalculator calculator = new CalendarCalculator();
            boolean isLeapYear = calculator.isLeapYear(preYear);
            preDay = calculator.getMonthDays(isLeapYear, preMonth);
        }

        RentDay preRentDay = new RentDay(preYear, preMonth, preDay);
        return preRentDay;
    }

    public static List<RentDay> getGownDate(List<Long> data) {
        List<RentDay> list = new ArrayList<>();
        if (CommonUtils.isNotEmpty(data)) {
            HashMap<String, List<RentDay>> hashMap = new HashMap<>();
            // The first and last timestamps are taken as the start and end of the range, so the
            // range assumes data is sorted ascending.
            RentDay startRentDay = getCurrentDate(DateUtils.formatDate(data.get(0)));
            RentDay endRentDay = getCurrentDate(DateUtils.formatDate(data.get(data.size() - 1)));

            // Groups the days by a "year-month" key. getWeek later takes matching days out of
            // these lists to enable cells.
            for (Long time : data) {
                RentDay rentDay = getCurrentDate(DateUtils.formatDate(time));
                String key = rentDay.year + "-" + rentDay.month;
                List<RentDay> rentDayList = hashMap.get(key);
                if (rentDayList == null) {
                    rentDayList = new ArrayList<>();
                    rentDayList.add(rentDay);
                    hashMap.put(key, rentDayList);
                } else {
                    rentDayList.add(rentDay);
                }
            }

            RentDay today = getCurrentDate(DateUtils.getCurrentDate());
            int monthGap = RentDay.getAllMonth(today, endRentDay) + 1;
            // When today through the last date spans at most 7 months, the range starts at today;
            // otherwise it starts at the first date. Both counts add one, so the grid runs one
            // month past the last date's month.
            if (monthGap > 8) {
                monthGap = RentDay.getAllMonth(startRentDay, endRentDay) + 1;
            } else {
                startRentDay = today;
            }

            CalendarCalculator calculator = new CalendarCalculator();

            int year = startRentDay.year;
            int month = startRentDay.month;
            // Each month adds a header RentDay with itemType 0 and day 1, then its day cells,
            // moving from month 12 to month 1 of the next year.
            for (int i = 0; i < monthGap; i++) {
                int type = 0;
                //月头
                list.add(new RentDay(type, year, month, 1,0));
                //日期list
                List<RentDay> weekList = getWeek(year, month, today, calculator, hashMap);
                list.addAll(weekList);

                month++;
                if (month > 12) {
                    year++;
                    month = 1;
                }
            }
        }
        return list;
    }

    /**
     * 一个月的日期
     */
    private static List<RentDay> getWeek(int year, int month, RentDay today, CalendarCalculator calculator, HashMap<String, List<RentDay>> hashMap) {
        //这个月第一天是星期几
        int startWeek = calculator.getFirstWeekday(year, month);
        //这个月总共有多少天
        boolean isLeapYear = calculator.isLeapYear(year);
        int monthDays = calculator.getMonthDays(isLeapYear, month);
        //上个月
        int preMonth = month - 1;
        int preYear = year;
        // The month before month 1 is month 12 of the prior year, and its length fills the leading
        // cells.
        if (preMonth <= 0) {
            preMonth = 12;
            preYear -= 1;
        }
        //上个月天数
        boolean isNextLeapYear = calculator.isLeapYear(preYear);
        int preMonthDays = calculator.getMonthDays(isNextLeapYear, preMonth);
        //一个月日期
        List<RentDay> calendarDays = new ArrayList<>();
        //下个月Day
        int nextMonthDay = 1;

        // Fills at most 42 cells. The first startWeek cells come from the previous month and end
        // on its last day: with startWeek 3 and a 30-day month they are 28, 29, 30. The month's
        // own days follow, then next-month days until an index is a multiple of 7. That cell is
        // dropped and the loop stops, so the grid ends on a full row. With startWeek 3 and 31
        // days, index 34 holds day 1 and index 35 stops, giving 35 cells.
        for (int i = 0; i < 42; i++) {
            RentDay rentDay = null;
            if (i < startWeek) {
                //本月之前
                int day = preMonthDays - startWeek + 1 + i;
                int type = -1;//前一个月
                rentDay = new RentDay(type, preYear, preMonth, day,1);
            } else if (i < monthDays + startWeek) {
                //本月
                int day = i - startWeek + 1;//算上起始日从1号开始
                int type = 0;//本月日期
                rentDay = new RentDay(type, year, month, day,1);
                // Only the month's own cells can be enabled or marked as today. Leading and
                // trailing cells keep both flags false.
                rentDay.isEnabled = isCurrentDayEnabled(rentDay, hashMap);
                rentDay.isToday = isTodayNow(rentDay, today);
            } else {
                int nextMonth = month + 1;
                int nextYear = year;
                if (nextMonth > 12) {
                    nextYear += 1;
                    nextMonth = 1;
                }
                //下个月
                int day = nextMonthDay;
                nextMonthDay++;
                int type = 1;//下个月日期
                rentDay = new RentDay(type, nextYear, nextMonth, day,1);
                if (i % 7 == 0) {
                    break;
                }
            }
            calendarDays.add(rentDay);
        }

        return calendarDays;
    }

    /**
     * Scans the month's list in order. The early break assumes the days in the list are ascending,
     * as built from data's order.
     */
    private static boolean isCurrentDayEnabled(RentDay rentDay, HashMap<String, List<RentDay>> hashMap) {
        List<RentDay> days = hashMap.get(rentDay.year + "-" + rentDay.month);
        if (CommonUtils.isNotEmpty(days)) {
            for (RentDay day : days) {
                if (isTodayNow(day, rentDay)) {
                    // The matched day is removed from the shared map, so each grouped date enables
                    // at most one cell. The method returns right after the removal, which ends the
                    // loop.
                    days.remove(day);
                    return true;
                } else if (day.day > rentDay.day) {
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 添加紧急返回标记
     *
     * @param listCur 服务器返回的数据
     * @param data    列表数据
     * @param today   今天日期
     */
    public static boolean isShowUrgent(List<RentDay> listCur, RentDay data, RentDay today) {
        // True only when listCur contains data and data is not today. A null or empty listCur
        // gives false.
        return CommonUtils.isNotEmpty(listCur) && RentDay.isContainsDay(listCur, data) && !RentDay.isTodayNow(data, today);
    }


    /**
     * 获取最小的还衣日期
     *
     * @param data   取衣日期
     * @param count 租借天数 0购买
     */
    public static RentDay getMinReturnDate(RentDay data, int count) {
        if (data == null)
            return null;
        // A count of 0 returns the same instance, not a copy.
        if (count==0)
            return data;

        // Counts above 28 are replaced by 4.
        if (count>28)
            count=4;

        int year = data.year;
        int month = data.month;
        // The result is the pick-up day plus count - 1, so the pick-up day itself counts as day
        // one.
        int day = data.day + count-1;

        CalendarCalculator calculator = new CalendarCalculator();
        boolean isNextLeapYear = calculator.isLeapYear(data.year);
        int monthDays = calculator.getMonthDays(isNextLeapYear, data.month);

        // Rolls over at most one month. Day 30 of a 31-day month with count 4 gives day 33, which
        // becomes day 2 of the next month, and month 12 wraps to month 1 of the next year.
        if (day > monthDays){
            day=day-monthDays;

            month=month+1;
            if (month > 12){
                month=1;
                year=year+1;
            }
        }
        return new RentDay(year,month,day);
    }

    /**
     * 租借天数
     * @param data1 还衣
     * @param data2 收衣
     * @return 租借天数
     */
    public static int getSpaceDays(RentDay data1, RentDay data2) {
        if (data1 == null || data2 == null)
            return 0;

        int days = 0;
        try {
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date2 = myFormatter.parse(data2.year + "-" + data2.month + "-" + data2.day);
            Date date1 = myFormatter.parse(data1.year + "-" + data1.month + "-" + data1.day);
            long diff = date2.getTime() - date1.getTime();
            // Counts both ends inclusive, so the same day gives 1 and the next day gives 2.
            // Rounding absorbs days that are an hour shorter or longer, and a parse failure gives
            // 0.
            days = (int) Math.round(diff / (double) (1000 * 60 * 60 * 24)) + 1;
        } catch (Exception e) {
            days = 0;
        }
        return days;
    }

    /**
     * 日期是否之前
     */
    public static boolean isBeforeDate(RentDay date1, RentDay date2) {
        // Strictly before: equal days or any null give false.
        return (date1 != null && date2 != null &&
                (date1.year < date2.year ||
                        (date1.year == date2.year && date1.month < date2.month) ||
                        (date1.year == date2.year && date1.month == date2.month && date1.day < date2.day)));
    }

    /**
     * 日期是否在指定区间
     */
    public static boolean isBetweenDate(RentDay date, RentDay date1, RentDay date2) {
        // Inclusive at both ends, comparing by year, then month, then day. Any null gives false.
        return date != null && date2 != null && date1 != null &&
                (date.year > date1.year ||
                        (date.year == date1.year && date.month > date1.month) ||
                        (date.year == date1.year && date.month == date1.month && date.day >= date1.day)) &&
                (date.year < date2.year ||
                        (date.year == date2.year && date.month < date2.month) ||
                        (date.year == date2.year && date.month == date2.month && date.day <= date2.day));
    }


    /**
     * 判断arr中是够包含某个日期元素(除去hour:minute:second的影响)
     */
    public static boolean isContainsDay(List<RentDay> arr, RentDay item) {
        // Matches by year, month and day only, through isTodayNow.
        if (item == null)
            return false;
        if (CommonUtils.isNotEmpty(arr)) {
            for (RentDay obj : arr) {
                if (isTodayNow(obj, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是同一天
     */
    public static boolean isTodayNow(RentDay t1, RentDay t2) {
        // Compares only year, month and day; type, itemType and the flags are ignored.
        return t1 != null && t2 != null && (t1.year == t2.year && t1.month == t2.month && t1.day == t2.day);
    }

    /**
     * 将日期转成时间戳
     */
    public static String rentDayToStamp(RentDay recognizeTime) {
        // Returns midnight of the day in the default time zone as epoch milliseconds in a string,
        // or null for null input or a parse failure. Month and day are not zero-padded, but
        // SimpleDateFormat's numeric parsing accepts them.
        if (recognizeTime == null){
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String str = new StringBuffer().append(recognizeTime.year).append("-").append(recognizeTime.month).append("-").append(recognizeTime.day).toString();
            Date date = sdf.parse(str);
            return String.valueOf(date.getTime());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Returns -1 for null or non-numeric text instead of throwing.
     */
    private static int getIntValue(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public String toString() {
        return year + "--" + month + "--" + day;
    }
}
