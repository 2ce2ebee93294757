package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The tab strip that follows its pager through the app's {@link PageChangeListener} ({@link SpecialTabStripListener}). */
public class ViewPagerSpecialSlidingTabStrip extends PagerSlidingTabStrip {

    PageChangeListener delegatePageListener;
    private final SpecialTabStripListener tabListener = new SpecialTabStripListener(this);

    public ViewPagerSpecialSlidingTabStrip(Context context) {
        super(context);
    }

    public ViewPagerSpecialSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerSpecialSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabListener.onPageScrollStateChanged(state);
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        delegatePageListener = listener;
    }
}
