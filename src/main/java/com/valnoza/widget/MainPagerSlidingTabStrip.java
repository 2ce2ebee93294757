package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The main screen's bottom tabs: each tab shows its icon from the adapter ({@link IconProvider}); the selected tab's
 * icon is drawn selected. Follows a {@link NoPreloadViewPager}.
 */
public class MainPagerSlidingTabStrip extends PagerSlidingTabStrip {

    /** Gives each tab's icon (a selector drawable). */
    public interface IconProvider {
        int getIconResource(int index);
    }

    OnPageChangeCallback delegatePageListener;
    private final PagerSlidingTabListener tabListener = new PagerSlidingTabListener(this);
    private NoPreloadViewPager mainPager;

    public MainPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public MainPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewPager(NoPreloadViewPager pager) {
        mainPager = pager;
        super.setViewPager(pager);
        pager.setOnPageChangeListener(tabListener);
    }

    public void setOnPageChangeListener(OnPageChangeCallback listener) {
        delegatePageListener = listener;
    }

    @Override
    View createTab(int position, String title) {
        if (mainPager != null && mainPager.getAdapter() instanceof IconProvider) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(((IconProvider) mainPager.getAdapter()).getIconResource(position));
            icon.setTag("icon");
            return icon;
        }
        return super.createTab(position, title);
    }

    /** Marks the current tab selected and the others not. */
    void refreshTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab != null) {
                tab.setSelected(i == currentPosition);
            }
        }
        updateTabStyles();
    }
}
