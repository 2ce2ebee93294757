package com.valnoza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per page of a ViewPager (titles from the adapter's getPageTitle), with an indicator line under
 * the current tab that follows the pager's scrolling; a tab click selects its page. Each tab can show a small red dot
 * ({@link #setTabCircle}, {@link #setListCircle}).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    final LinearLayout tabsContainer;
    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    int currentPosition = 0;
    float currentPositionOffset = 0f;
    int tabCount;

    private final PagerPageChangeListener pageListener = new PagerPageChangeListener(this);
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Boolean> circles = new ArrayList<>();
    int indicatorColor = 0xff333333;
    int underlineColor = 0x1a000000;
    int indicatorHeight;
    int underlineHeight;
    int tabPadding;
    int scrollOffset;
    int lastScrollX = 0;
    float tabTextSize;
    int tabTextColor = 0xff999999;
    int selectedTabTextColor = 0xff333333;
    boolean shouldExpand = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(2);
        underlineHeight = dp(1) / 2;
        tabPadding = dp(12);
        scrollOffset = dp(52);
        tabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTab(i, createTab(i, title == null ? "" : title.toString()));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (pager != null) {
                    currentPosition = pager.getCurrentItem();
                    scrollToChild(currentPosition, 0);
                }
            }
        });
    }

    /** The view of one tab: a title with a dot in its corner. */
    View createTab(int position, String title) {
        FrameLayout frame = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        text.setTag("text");
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View dot = new View(getContext());
        android.graphics.drawable.GradientDrawable dotBg = new android.graphics.drawable.GradientDrawable();
        dotBg.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        dotBg.setColor(Color.RED);
        dot.setBackground(dotBg);
        dot.setTag("circle");
        dot.setVisibility(isCircleOn(position) ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.END);
        dotParams.topMargin = dp(8);
        frame.addView(dot, dotParams);
        return frame;
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position, v);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // expanded tabs share the room left over their titles; when the titles don't fit, the row scrolls
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    /** A tap on a tab: selects its page. */
    void onTabClick(int position, View tab) {
        pager.setCurrentItem(position);
    }

    /** Applies the text size and colours (the current tab in the selected colour, bold). */
    void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            TextView text = v == null ? null : (TextView) v.findViewWithTag("text");
            if (text != null) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                boolean selected = i == currentPosition;
                text.setTextColor(selected ? selectedTabTextColor : tabTextColor);
                text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    void scrollToChild(int position, int offset) {
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
        if (offset == 0 && currentPosition != position) {
            currentPosition = position;
        }
        if (offset == 0) {
            updateTabStyles();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private boolean isCircleOn(int position) {
        return position < circles.size() && Boolean.TRUE.equals(circles.get(position));
    }

    /** Shows or hides the dot on one tab. */
    public void setTabCircle(int position, boolean visible) {
        while (circles.size() <= position) {
            circles.add(false);
        }
        circles.set(position, visible);
        View tab = tabsContainer.getChildAt(position);
        View dot = tab == null ? null : tab.findViewWithTag("circle");
        if (dot != null) {
            dot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Same as {@link #setTabCircle}. */
    public void setCircleVisible(int position, boolean visible) {
        setTabCircle(position, visible);
    }

    /** The dots of all tabs, by index. */
    public void setListCircle(List<Boolean> visible) {
        if (visible == null) {
            return;
        }
        for (int i = 0; i < visible.size(); i++) {
            setTabCircle(i, Boolean.TRUE.equals(visible.get(i)));
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        tabTextColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTabTextColor = color;
        updateTabStyles();
    }

    public void setTextSize(int px) {
        tabTextSize = px;
        updateTabStyles();
    }

    public void setShouldExpand(boolean expand) {
        shouldExpand = expand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
