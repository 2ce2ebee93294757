package com.valnoza.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.widget.CountDownTimerCompat;

import java.util.Locale;

/**
 * A flash-sale countdown "HH:MM:SS": three number boxes with ":" between them, counting down once a second from the
 * seconds it is given to 00:00:00.
 */
public class CountDownView extends LinearLayout {

    private final TextView hourView;
    private final TextView minuteView;
    private final TextView secondView;
    private final TextView[] notationViews = new TextView[2];
    private CountDownTimerCompat timer;
    private long secondsLeft;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourView = numberView();
        addView(hourView);
        notationViews[0] = notationView();
        addView(notationViews[0]);
        minuteView = numberView();
        addView(minuteView);
        notationViews[1] = notationView();
        addView(notationViews[1]);
        secondView = numberView();
        addView(secondView);
        show(0);
    }

    private TextView numberView() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xff333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView notationView() {
        TextView view = new TextView(getContext());
        view.setText(":");
        view.setTextColor(0xff333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        return view;
    }

    public void setTextViewPadding(int left, int top, int right, int bottom) {
        hourView.setPadding(left, top, right, bottom);
        minuteView.setPadding(left, top, right, bottom);
        secondView.setPadding(left, top, right, bottom);
    }

    public void setNotationViewPadding(int left, int top, int right, int bottom) {
        for (TextView v : notationViews) {
            v.setPadding(left, top, right, bottom);
        }
    }

    /** A tap anywhere on the countdown. */
    public void setOnClickListenerForCountDown(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** Shows the time left (seconds) and counts it down. */
    public void setTimeText(long seconds) {
        startCountDown(seconds);
    }

    /** Same as {@link #setTimeText(long)}: the seconds until the sale changes state. */
    public void setStopTime(long seconds) {
        startCountDown(seconds);
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The seconds the view shows now. */
    public long getSecondsLeft() {
        return secondsLeft;
    }

    private void startCountDown(long seconds) {
        stopCountDown();
        show(Math.max(0, seconds));
        if (seconds <= 0) {
            return;
        }
        timer = new CountDownTimerCompat(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                show(0);
                timer = null;
            }
        }.start();
    }

    private void show(long seconds) {
        secondsLeft = seconds;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        hourView.setText(String.format(Locale.US, "%02d", hours));
        minuteView.setText(String.format(Locale.US, "%02d", minutes));
        secondView.setText(String.format(Locale.US, "%02d", secs));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }
}
