/*
 * Shows a bottom-sheet calendar for picking a rental start date and a return date. setupView must
 * run first, since it inflates the layout and creates the calendar calculator, the RecyclerView
 * and the adapter that bindData uses. bindData then turns the server configuration into the
 * selectable start days (forwardDays) and the urgent start days just before them (backwardDays).
 * It fills dayItems with one entry per month followed by that month's day cells, and sizes the
 * grid to hold them all. Taps move the adapter through modes 0, 1 and 2: choose start, choose
 * return, done. The confirm button passes the tap on and dismisses; callers read the result
 * through getStartDay and getEndDay.
 */
package com.valnoza.widget;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.adapter.SelectDateAdapter;
import com.valnoza.ui.bean.RentDay;
import com.valnoza.ui.bean.SingleRentOrderBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpringUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.widget.calendar.CalendarCalculator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDateBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Once a cell matching today is found, later cells skip the check. bindData resets it before
     * rebuilding.
     */
    private boolean todayFound = false;
    private RecyclerView recyclerView;
    private SelectDateAdapter adapter;
    private BubbleTextView tipOne;
    private BubbleTextView tipTwo;
    private Button confirmButton;
    private CalendarCalculator calendar;
    private View.OnClickListener confirmListener;
    private int screenWidth;

    private RentDay today;
    private RentDay startDay;
    private RentDay endDay;
    private RentDay minReturnDay;
    private int minRentDays;
    private int maxRentDays;
    /**
     * These lists are handed to the adapter in setupView and refilled in place by clear and add,
     * never replaced.
     */
    private List<RentDay> dayItems = new ArrayList<>();
    private List<RentDay> forwardDays = new ArrayList<>();
    private List<RentDay> backwardDays = new ArrayList<>();

    public SelectDateBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
    }

    /**
     * 按天数偏移日期
     * @param date 日期
     * @param maxRentDays 偏移天数
     * @return 新的日期
     */
    private RentDay offsetDay(RentDay date,int maxRentDays){
        try {
            //将2018-6-15转化成date
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Month and day are written without zero padding, which this pattern still parses.
            // Adding days through Calendar handles month and year rollover: 2019-12-30 plus 5
            // gives 2020-1-4. Any failure returns null, which fillCalendar treats as nothing to
            // show.
            Date dateDate = simpleDateFormat.parse(date.year+"-"+date.month+"-"+date.day);
            Calendar c = Calendar.getInstance();
            c.setTime(dateDate);
            c.add(Calendar.DATE, maxRentDays);
            String nextDate = simpleDateFormat.format(c.getTime());
            String[] split2 = nextDate.split("-");
            return new RentDay(parseIntSafe(split2[0]), parseIntSafe(split2[1]), parseIntSafe(split2[2]));
        } catch (Exception e){
            return null;
        }
    }

    private RentDay parseDate(String date) {
        try{
            // Expects "year-month-day". Non-numeric parts become -1 through parseIntSafe. A null
            // string or fewer than three parts throws and falls back to a fixed date.
            String[] split = date.split("-");
            return new RentDay(parseIntSafe(split[0]), parseIntSafe(split[1]), parseIntSafe(split[2]));
        } catch (Exception ignored){
            return new RentDay(2019,3,8);
        }
    }

    private List<RentDay> buildMonthDays(int year, int month){
        List<RentDay> items = new ArrayList<>();
        // Returns an empty month when parseIntSafe failed on the year or month.
        if(year==-1 || month==-1) return items;
        boolean leapYear = calendar.isLeapYear(year);
        int monthDays = calendar.getMonthDays(leapYear, month);
        // weekday is the column of the first day and also the number of leading cells taken from
        // the previous month.
        int weekday = calendar.getFirstWeekday(year, month);
        int prevMonthDays = month - 1 < 1 ? calendar.getMonthDays(calendar.isLeapYear(year - 1), 12) : calendar.getMonthDays(leapYear, month - 1);
        // Despite the name, this is the number of cells, not rows.
        int monthRows = monthDays + weekday;
        int itemYear = 0;
        int itemMonth = 0;
        int itemDay = 0;
        int itemType = 0;
        for(int i = 0; i < monthRows; i ++) {
            if(i < weekday) {// 小于weekday的部分显示上一个月的天
                itemType = -1;
                // Fills the leading cells with the previous month's last days: with weekday 3 and
                // a 31-day previous month, cells 0 to 2 become days 29, 30 and 31.
                itemDay = prevMonthDays - weekday + 1 + i;
                if(month - 1 < 1) {
                    itemMonth = 12;
                    itemYear = year - 1;
                } else {
                    itemMonth = month - 1;
                    itemYear = year;
                }
            } else if(i < monthRows) { // 显示正常天数
                itemType = 0;
                itemYear = year;
                itemMonth = month;
                // Cell weekday becomes day 1 of this month.
                itemDay = i - weekday + 1;
            } else {
                itemType = 1;
            }
            RentDay dateBean = new RentDay(itemType, itemYear, itemMonth, itemDay, 1);
            if(!todayFound){
                dateBean.isToday = RentDay.isTodayNow(today,dateBean);
                todayFound = dateBean.isToday;
            }
            items.add(dateBean);
        }
        return items;
    }

    private void fillCalendar(RentDay start,List<RentDay> forwardDays,int maxRentDays){
        RentDay end;
        if(CommonUtils.isNotEmpty(forwardDays)){
            // The latest possible return date: the last selectable start day plus maxRentDays.
            end = offsetDay(forwardDays.get(forwardDays.size() - 1), maxRentDays);
        }else {
            end = offsetDay(start,maxRentDays);
        }
        // Leaves dayItems unchanged if either date could not be computed or there are no start
        // days.
        if(start==null || end==null || !CommonUtils.isNotEmpty(forwardDays)){
            return;
        }
        dayItems.clear();
        // The grid starts at today's month, not at the start date's month.
        int currentYear = today.year;
        int currentMonth = today.month;
        int allRows = 0;
        int monthCount = 0;
        // 最多展示36个月
        for(int i=0;i<36;i++){
            // Stops after the month containing the latest return date, or after 36 months.
            if(currentYear>end.year || (currentYear==end.year && currentMonth>end.month)){
                break;
            }
            monthCount++;
            // A per-month entry with day 0, added before that month's cells and counted as a 32dp
            // row in the height below.
            dayItems.add(new RentDay(0, currentYear, currentMonth, 0, 0));
            List<RentDay> monthDays = buildMonthDays(currentYear, currentMonth);
            dayItems.addAll(monthDays);
            if(monthDays!=null && monthDays.size()>0){
                // Rounds up to whole weeks: 33 cells give 5 rows.
                allRows += (monthDays.size()+6)/7;
            }
            currentMonth++;
            if (currentMonth > 12) {
                currentMonth = 1;
                currentYear++;
            }
        }
        // Month rows are 32dp and week rows are one seventh of the screen width, so cells are
        // square. With 2 months, 10 week rows and a 1080 px screen this is 64dp plus 1542 px. The
        // multiplication runs before the division, so only one rounding happens.
        int tableHeight = monthCount*CommonUtils.dpToPx(getContext(),32) + allRows*ResourceUtils.getScreenWidth()/7;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // A fixed height lays out every cell at once. showTip depends on this, because it treats
        // the adapter position as a child index.
        layoutParams.height = tableHeight;
        recyclerView.setLayoutParams(layoutParams);
    }

    public void setupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ll_selectdate_dlg, null);
        setContentView(view);
        // Translucent status is only set on API 19 and above, and only when a window exists.
        if(Build.VERSION.SDK_INT >= 19 && getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Clears the background of the Material bottom-sheet container so only the inflated
        // content's own background shows.
        final View bottomSheetView = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView != null) {
            bottomSheetView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
        QMUIRoundLinearLayout llSelectDateContent = findViewById(R.id.llSelectDateContent);
        ViewGroup.LayoutParams layoutParams = llSelectDateContent.getLayoutParams();
        // The content takes 70% of the screen height.
        layoutParams.height = ResourceUtils.getScreenHeight() * 7 / 10;
        llSelectDateContent.setLayoutParams(layoutParams);
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures with no limits so the peek height matches the full content and the sheet opens
        // showing all of it.
        view.measure(width, height);
        mBehavior.setPeekHeight(view.getMeasuredHeight());
        calendar = new CalendarCalculator();
        screenWidth = ResourceUtils.getScreenWidth();
        tipOne = view.findViewById(R.id.btnTipOne);
        tipTwo = view.findViewById(R.id.btnTipTwo);
        recyclerView = view.findViewById(R.id.rvSelectDate);
        confirmButton = view.findViewById(R.id.btnConfirm);
        FrameLayout flSelectDateClose = view.findViewById(R.id.flSelectDateClose);
        flSelectDateClose.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;
                // 月份标题占满一行
                switch (dayItems.get(position).itemType) {
                    // Items whose itemType is 0 span all 7 columns; every other item takes one
                    // cell.
                    case 0:
                        spanSize = 7;
                        break;
                    default:
                        break;
                }
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SelectDateAdapter(getContext(), dayItems, forwardDays,backwardDays);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                RentDay curDay = dayItems.get(position);
                String tip=null;
                // 模式 0: 选择开始日期, 1: 选择结束日期, 2: 已选完
                if (adapter.getMode() == 0) {
                    // In mode 0, only a start day or an urgent day can begin a selection; any
                    // other tap shows a toast.
                    if (RentDay.isContainsDay(forwardDays, curDay) || RentDay.isContainsDay(backwardDays, curDay)) {
                        selectStartDay(curDay, position,minRentDays);
                    } else {
                        tip = getContext().getString(R.string.yies_selectdate_nostart);
                    }
                } else if (adapter.getMode() == 1) {
                    // Tapping the chosen start again in mode 1 undoes it and returns to mode 0.
                    if (RentDay.isTodayNow(curDay,startDay)) {
                        tipOne.setVisibility(View.INVISIBLE);
                        adapter.setMode(0);
                        minReturnDay = null;
                        endDay = null;
                        adapter.setStartDay(null);
                        adapter.setFastReturnDay(null);
                        adapter.notifyDataSetChanged();
                    } else if(RentDay.isBeforeDate(curDay,startDay)){
                        if (RentDay.isContainsDay(forwardDays, curDay) || RentDay.isContainsDay(backwardDays,curDay)) {
                            tipOne.setVisibility(View.INVISIBLE);
                            selectStartDay(curDay, position,minRentDays);
                        } else {
                            tip = getContext().getString(R.string.yies_selectdate_noend);
                        }
                    } else if(RentDay.isBeforeDate(curDay,minReturnDay)) {
                        tip = getContext().getString(R.string.yies_selectdate_fastreturn_tip,minRentDays);
                    }else if ((RentDay.getSpaceDays(startDay,curDay) <= maxRentDays)) {
                        tipOne.setVisibility(View.INVISIBLE);
                        tipTwo.setVisibility(View.INVISIBLE);
                        endDay = curDay;
                        adapter.setEndDay(curDay);
                        adapter.setMode(2);
                        adapter.notifyDataSetChanged();
                        int money = RentDay.getSpaceDays(startDay,endDay);
                        if (RentDay.isContainsDay(backwardDays, startDay)) {
                            showTip(tipOne, dayItems.indexOf(startDay), getContext().getString(R.string.yies_selectdate_fastmoney));
                            showTip(tipTwo, position, getContext().getString(R.string.yies_selectdate_all,money));
                        }else {
                            showTip(tipOne, position, getContext().getString(R.string.yies_selectdate_all,money));
                        }
                        confirmButton.setVisibility(View.VISIBLE);
                    } else {
                        //超出最大租期
                    }
                } else if (adapter.getMode() == 2) {
                    // In mode 2, a tap beyond maxRentDays or on or before the start is ignored.
                    // Any other tap clears the whole selection without choosing a new start.
                    int num = RentDay.getSpaceDays(startDay,curDay);
                    if (num > maxRentDays || num <=0) {
                        //超出最大租期
                        return;
                    }
                    resetSelection();
                    return;
                }
                // Only the paths that set tip show a toast; an end date beyond maxRentDays in mode
                // 1 does nothing.
                if(tip!=null){
                    ToastUtils.showSlotToast(tip);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confirmListener!=null){
                    confirmListener.onClick(v);
                }
                // Dismisses even when no listener is set, so callers must read the dates inside
                // the listener or keep a reference to the dialog.
                dismiss();
            }
        });
    }


    public void setConfirmListener(View.OnClickListener v){
        this.confirmListener = v;
    }

    /**
     * Returns without changes on a null bean. Requires setupView to have run, since calendar,
     * adapter and recyclerView are used. The local startDay is the configured first start date and
     * does not touch the user's selection field.
     */
    public void bindData(SingleRentOrderBean.SingleRentOrderCalendarBean singleRentOrderCalendarBean) {
        if (singleRentOrderCalendarBean == null) {
            return;
        }
        //租期选择区间
        minRentDays = NumberUtils.toInt(singleRentOrderCalendarBean.minimumRentDays);
        maxRentDays = NumberUtils.toInt(singleRentOrderCalendarBean.maximumRentDays);
        int urgentDays = NumberUtils.toInt(singleRentOrderCalendarBean.urgentDays);
        int optionalStartDays = NumberUtils.toInt(singleRentOrderCalendarBean.optionalStartDays);
        today = parseDate(singleRentOrderCalendarBean.today);
        RentDay startDay = parseDate(singleRentOrderCalendarBean.startDate);
        // The +1 includes the start date itself: start Jan 30 with 3 optional days gives Jan 30,
        // Jan 31, Feb 1 and Feb 2.
        fillForward(startDay,optionalStartDays+1);
        fillBackward(startDay,urgentDays);
        // Reset so the today marker is found again in the rebuilt cells.
        todayFound = false;
        fillCalendar(startDay,forwardDays,maxRentDays);
        adapter.setMaxSpaceDays(maxRentDays);
        adapter.notifyDataSetChanged();
    }

    /**
     * 重置日历
     */
    public void resetSelection() {
        // Hides both tips and the confirm button, clears all selected dates in the dialog and the
        // adapter, and returns to mode 0.
        tipOne.setVisibility(View.INVISIBLE);
        tipTwo.setVisibility(View.INVISIBLE);
        minReturnDay = null;
        startDay = null;
        endDay = null;
        adapter.setStartDay(null);
        adapter.setFastReturnDay(null);
        adapter.setEndDay(null);
        adapter.setMode(0);
        adapter.notifyDataSetChanged();
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * 获取开始日期
     * @return 开始日期
     */
    public RentDay getStartDay(){
        return startDay;
    }

    /**
     * 获取结束日期
     * @return 结束日期
     */
    public RentDay getEndDay(){
        return endDay;
    }

    private void selectStartDay(RentDay curDay, int position,int minRentDays){
        startDay = curDay;
        adapter.setStartDay(startDay);
        // The earliest allowed return date is computed from the new start and shown in the grid.
        // Mode 1 then waits for a return tap.
        minReturnDay = RentDay.getMinReturnDate(startDay,minRentDays);
        adapter.setFastReturnDay(minReturnDay);
        adapter.setMode(1);
        adapter.notifyDataSetChanged();
        showTip(tipOne,position,getContext().getString(R.string.yies_selectdate_selectreturndate));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flSelectDateClose) {
            dismiss();
        }
    }

    private void showTip(final BubbleTextView tip,int position,String tipStr){
        try{
            // A missing child, or any exception during placement, leaves the tip where it was.
            View childAt = recyclerView.getChildAt(position);
            if(childAt==null){
                return;
            }
            int top = childAt.getTop();
            int left = childAt.getLeft();
            int right = childAt.getRight();
            final int width = childAt.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)tip.getLayoutParams();
            // Margins are reset and the text is set first, so the next layout pass measures the
            // tip for the new text.
            layoutParams.leftMargin = 0;
            layoutParams.topMargin=0;
            tip.setLayoutParams(layoutParams);
            tip.setText(tipStr);
            tip.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes itself so placement runs once per call.
                            ViewUtils.removeLayoutListener(tip, this);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tip.getLayoutParams();
                            // Places the tip directly above the cell.
                            layoutParams.topMargin=top - tip.getHeight();
                            // A tip wider than the cell near the left edge is pinned 10 px from
                            // the left, with its arrow moved over the cell centre: cell width 100
                            // and left padding 8 give an arrow margin of 48.
                            if(tip.getWidth() > width && left<15){
                                tip.setCenterHorizontal(false);
                                int arrowMargin = width/2+tip.getPaddingLeft()-10;
                                tip.setArrowMargin(arrowMargin);
                                layoutParams.leftMargin=10;
                            }else if(tip.getWidth() > width && right+15 > screenWidth) {
                                layoutParams.leftMargin = right-tip.getWidth();
                                int arrowMargin = tip.getWidth() - width/2 + tip.getPaddingLeft();
                                tip.setCenterHorizontal(false);
                                tip.setArrowMargin(arrowMargin);
                            } else {
                                tip.setCenterHorizontal(true);
                                // Otherwise the tip is centred over the cell with a centred arrow.
                                layoutParams.leftMargin=(left+right-tip.getWidth())/2;
                            }
                            tip.setLayoutParams(layoutParams);
                            tip.refresh();
                            SpringUtils.popIn(tip);
                        }
                    });
        } catch (Exception ignored){
        }
    }

    private int parseIntSafe(String num){
        try{
            return Integer.parseInt(num);
        } catch (Exception ignored){
        }
        // Returns -1 for null or non-numeric input; buildMonthDays treats -1 as no month.
        return -1;
    }

    private void fillForward(RentDay startDay,int num){
        forwardDays.clear();
        for(int i=0;i<num;i++){
            int year = startDay.year;
            int month = startDay.month;
            int day = startDay.day + i;
            int monthDays = calendar.getMonthDays(calendar.isLeapYear(year),month);
            // Rolls over into the next month by subtracting the current month's length: Jan 30
            // plus 2 is day 32, which becomes Feb 1.
            if(day>monthDays){
                month++;
                if(month>12){
                    month=1;
                    year++;
                }
                day-=monthDays;
            }
            RentDay rentDay = new RentDay(year,month,day);
            forwardDays.add(rentDay);
        }
    }

    private void fillBackward(RentDay startDay,int num){
        backwardDays.clear();
        // Starts at 1, so the start date itself is excluded and only the num days before it are
        // added.
        for(int i=1;i<=num;i++){
            int year = startDay.year;
            int month = startDay.month;
            int day = startDay.day - i;
            if(day<=0){
                month--;
                if(month<=0){
                    month=12;
                    year--;
                }
                // Counts back from the end of the previous month: with start Mar 2 in a non-leap
                // year and i = 3, this gives 28 - 3 + 2 = Feb 27.
                day = calendar.getMonthDays(calendar.isLeapYear(year),month)-i+startDay.day;
            }
            RentDay rentDay = new RentDay(year,month,day);
            backwardDays.add(rentDay);
        }
    }

}
