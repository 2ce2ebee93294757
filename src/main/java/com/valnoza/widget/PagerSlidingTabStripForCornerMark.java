package com.valnoza.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

/** The tab strip whose tabs carry a corner mark: a small count beside the title (e.g. orders waiting for payment). */
public class PagerSlidingTabStripForCornerMark extends PagerSlidingTabStrip {

    public PagerSlidingTabStripForCornerMark(Context context) {
        super(context);
    }

    public PagerSlidingTabStripForCornerMark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripForCornerMark(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    View createTab(int position, String title) {
        View tab = super.createTab(position, title);
        TextView mark = new TextView(getContext());
        mark.setTag("mark");
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mark.setGravity(Gravity.CENTER);
        mark.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(7));
        bg.setColor(Color.RED);
        mark.setBackground(bg);
        mark.setMinWidth(dp(14));
        mark.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(14),
                Gravity.TOP | Gravity.END);
        params.topMargin = dp(4);
        ((FrameLayout) tab).addView(mark, params);
        return tab;
    }

    /** Counts by tab title; a tab whose count is missing, empty or "0" shows no mark. */
    public void setTabNumber(Map<String, String> numbers) {
        if (pager == null || pager.getAdapter() == null || numbers == null) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            TextView mark = tab == null ? null : (TextView) tab.findViewWithTag("mark");
            if (mark == null) {
                continue;
            }
            CharSequence title = pager.getAdapter().getPageTitle(i);
            String count = title == null ? null : numbers.get(title.toString());
            boolean show = count != null && !count.isEmpty() && !"0".equals(count.trim());
            mark.setText(show ? count : "");
            mark.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
