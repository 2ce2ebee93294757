package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/** The suitcase screen's tab strip: its own page tracking ({@link PagerTabStripListener}) and a count on the first tab. */
public class SuitcasePagerSlidingTabStrip extends PagerSlidingTabStrip {

    private final PagerTabStripListener tabStripListener = new PagerTabStripListener(this);

    public SuitcasePagerSlidingTabStrip(Context context) {
        super(context);
    }

    public SuitcasePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuitcasePagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        pager.addOnPageChangeListener(tabStripListener);
    }

    /** Shows a number after the first tab's title. */
    public void setTabNumber(int number) {
        if (pager == null || tabCount == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(0);
        TextView text = tab == null ? null : (TextView) tab.findViewWithTag("text");
        CharSequence title = pager.getAdapter().getPageTitle(0);
        if (text != null) {
            text.setText(number > 0 ? title + "(" + number + ")" : String.valueOf(title));
        }
    }
}
