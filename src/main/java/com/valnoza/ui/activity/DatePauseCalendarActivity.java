/*
 * Shows a calendar of a member's pause history over a blurred backdrop, with a loading state and a
 * retry state. onCreate sets the status bar and views, starts the request tagged with this
 * activity's toString(), and registers with EventBus. MembershipDaysResult accepts only events
 * carrying that same tag. It either fills the picker through fillCalendar and shows the body, or
 * shows the retry layout, whose button repeats loadData. The static backgroundBitmap is read once
 * in initViews for the blur and is recycled and cleared in onDestroy.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.bean.MembershipDaysBean;
import com.valnoza.ui.event.product.MembershipDaysEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.calendar.datepause.CalendarDatePausePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DatePauseCalendarActivity extends Activity {
    private ImageView closeImage;
    private ImageView blurBgImage;
    private CalendarDatePausePickerView pickerView;
    private LoadingView loadingView;
    private LinearLayout refreshLayout;
    private LinearLayout bodyLayout;
    private Button refreshButton;
    private TextView freezeDescView;
    private TextView freezeInstructionView;
    /**
     * Public static so it can be assigned before this activity starts. It is recycled and set to
     * null in onDestroy, so a later launch skips the blur unless a new bitmap is assigned.
     */
    public static Bitmap backgroundBitmap;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MembershipDaysResult(MembershipDaysEvent event) {
        // The request in loadData is tagged with toString(), so an event from another screen's or
        // another instance's request is ignored here.
        if (!toString().equals(event.getNote())) {
            return;// 不相同，退出
        }
        if (event.isSuccess()) {
            //成功
            MembershipDaysBean membershipDays = event.getMembershipDays();
            fillCalendar(membershipDays);
            showContent();
        } else {
            //失败
            showRefreshView();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_datepausecalendar);
        applyStatusBar();
        initViews();
        loadData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The bitmap is recycled only if it is still live. Nulling the field afterwards keeps
        // initViews from handing a recycled bitmap to Blurry later.
        if (null != backgroundBitmap && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * Counts the calendar months from the begin month to the end month, inclusive, ignoring days.
     * For example, Jan 2023 to Mar 2024 gives 2 - 0 = 2 plus 1 × 12 = 12, so 14, and abs(14) + 1 =
     * 15. Two times in the same month give 1.
     */
    private int monthsBetween(long beginTime, long endTime) throws Exception {
        Calendar bC = Calendar.getInstance();
        Calendar eC = Calendar.getInstance();
        bC.setTime(new Date(beginTime));
        eC.setTime(new Date(endTime));
        int result = eC.get(Calendar.MONTH) - bC.get(Calendar.MONTH);
        int month = (eC.get(Calendar.YEAR) - bC.get(Calendar.YEAR)) * 12;
        return Math.abs(month + result) + 1;
    }

    /**
     * Returns -1 instead of throwing when the text is not an integer, so one bad day number
     * doesn't abort the whole grouping.
     */
    private int parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    private void loadData() {
        // Shown again on each retry; it is hidden only by showContent or showRefreshView once a
        // tagged event arrives.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        ApiRequests.getInstance().requestMembershipDays(toString());
    }

    /**
     * Groups each of the three timestamp lists into maps keyed by "yyyy-MM", with the day-of-month
     * numbers as values. They are passed to the picker together with the month span and the
     * current timestamp.
     */
    private void fillCalendar(MembershipDaysBean membershipDays) {
        HashMap<String, List<Integer>> unFreezeTimeStamp = new HashMap<>();
        HashMap<String, List<Integer>> freezeTimeStamp = new HashMap<>();
        HashMap<String, List<Integer>> penaltyTimeStamp = new HashMap<>();

        try {
            int valueBetween = monthsBetween(membershipDays.beginTimeStamp, membershipDays.currentTimeStamp);
            // The "#" separates the month key from the unpadded day. For example, a time on 5
            // March 2024 formats to "2024-03#5", which splits into key "2024-03" and day 5.
            // Several times on the same day add duplicate entries to that month's list.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM#d");
            for (int i = 0; i < membershipDays.freezeTimeStamps.size(); i++) {
                long timeStamp = membershipDays.freezeTimeStamps.get(i);
                String formatDate = sdf.format(new Date(timeStamp));
                String[] dts = formatDate.split("#");
                if (freezeTimeStamp.containsKey(dts[0])) {
                    freezeTimeStamp.get(dts[0]).add(parseIntSafe(dts[1]));
                } else {
                    List<Integer> freezeList = new ArrayList<>();
                    freezeList.add(parseIntSafe(dts[1]));
                    freezeTimeStamp.put(dts[0], freezeList);
                }
            }
            for (int i = 0; i < membershipDays.unFreezeTimeStamps.size(); i++) {
                long timeStamp = membershipDays.unFreezeTimeStamps.get(i);
                String formatDate = sdf.format(new Date(timeStamp));
                String[] dts = formatDate.split("#");
                if (unFreezeTimeStamp.containsKey(dts[0])) {
                    unFreezeTimeStamp.get(dts[0]).add(parseIntSafe(dts[1]));
                } else {
                    List<Integer> unfreezeList = new ArrayList<>();
                    unfreezeList.add(parseIntSafe(dts[1]));
                    unFreezeTimeStamp.put(dts[0], unfreezeList);
                }
            }
            //违约暂停
            for (int i = 0; i < membershipDays.penaltyTimeStamps.size(); i++) {
                long timeStamp = membershipDays.penaltyTimeStamps.get(i);
                String formatDate = sdf.format(new Date(timeStamp));
                String[] dts = formatDate.split("#");
                if (penaltyTimeStamp.containsKey(dts[0])) {
                    penaltyTimeStamp.get(dts[0]).add(parseIntSafe(dts[1]));
                } else {
                    List<Integer> unfreezeList = new ArrayList<>();
                    unfreezeList.add(parseIntSafe(dts[1]));
                    penaltyTimeStamp.put(dts[0], unfreezeList);
                }
            }
            // The current timestamp is passed as its decimal millisecond string.
            pickerView.setDate(valueBetween, String.valueOf(membershipDays.currentTimeStamp), freezeTimeStamp, unFreezeTimeStamp, penaltyTimeStamp);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while grouping, such as a null list, still calls setDate, but with
            // Integer.MAX_VALUE, an empty string and null maps instead of partial data.
            pickerView.setDate(Integer.MAX_VALUE, "", null, null, null);
        }
    }

    private void initViews() {
        closeImage = findViewById(R.id.ivClose);
        blurBgImage = findViewById(R.id.ivBlurBg);
        pickerView = findViewById(R.id.calendarDatePausePickerView);
        loadingView = findViewById(R.id.loadingView);
        refreshLayout = findViewById(R.id.llRefresh);
        refreshButton = findViewById(R.id.btnRefresh);
        freezeDescView = findViewById(R.id.tvFreezeDesc);
        freezeInstructionView = findViewById(R.id.tvFreezeInstruction);
        bodyLayout = findViewById(R.id.llBody);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Called only after bodyLayout is found above. It relies on applyStatusBar having already
        // made the status bar transparent in onCreate.
        adjustStatusBarMargin();

        String freezeDesc = UserPrefs.getInstance().getString("freezeDesc");//暂停描述
        String freezeInstruction = UserPrefs.getInstance().getString("freezeInstruction");//暂停说明
        freezeDescView.setText(freezeDesc);
        // Removes literal "<BR>" tags from the stored text rather than turning them into line
        // breaks.
        freezeInstructionView.setText(freezeInstruction.replaceAll("<BR>", ""));
        try {
            if (backgroundBitmap != null) {
                // Blurs the supplied bitmap on a background thread with a dark translucent
                // overlay, radius 15 and sampling 8. An exception is only printed, which leaves
                // the backdrop unblurred.
                Blurry.with(this).color(Color.parseColor("#b2000000")).radius(15).sampling(8).async()
                        .from(backgroundBitmap).into(blurBgImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adjustStatusBarMargin() {
        if (StatusBarUtils.isStatusBarSupported()) {
            // Assumes bodyLayout sits in a FrameLayout. The status bar height is added to the
            // existing margin, so the content starts below the transparent status bar.
            FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams) bodyLayout.getLayoutParams();
            layoutParams.topMargin += StatusBarHelper.getStatusBarHeight(bodyLayout.getContext());
            bodyLayout.setLayoutParams(layoutParams);
        }
    }

    private void applyStatusBar() {
        if (StatusBarUtils.isStatusBarSupported()) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
    }

    /**
     * showContent and showRefreshView each show exactly one of the body and the retry layout, and
     * both hide and stop the loading view.
     */
    private void showContent() {
        bodyLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
        refreshLayout.setVisibility(View.GONE);
    }

    private void showRefreshView() {
        bodyLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
        refreshLayout.setVisibility(View.VISIBLE);
    }
}
