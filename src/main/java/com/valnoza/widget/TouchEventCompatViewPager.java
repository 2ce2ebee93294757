package com.valnoza.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that survives the platform's "pointerIndex out of range" touch errors (multi-touch during a page
 * drag): such an event is dropped instead of crashing. It keeps its adapter and current item where its helpers read them.
 */
public class TouchEventCompatViewPager extends ViewPager {

    PagerAdapter adapter;
    int currentItem;
    private int scrollState = SCROLL_STATE_IDLE;

    public TouchEventCompatViewPager(Context context) {
        super(context);
        init();
    }

    public TouchEventCompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ViewCompat.setAccessibilityDelegate(this, new ViewPagerAccessibilityDelegate(this));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter newAdapter) {
        adapter = newAdapter;
        super.setAdapter(newAdapter);
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        currentItem = getCurrentItem();
    }

    void setScrollState(int state) {
        scrollState = state;
    }

    int getScrollState() {
        return scrollState;
    }

    /** Lays the pages out again. */
    void populate() {
        requestLayout();
    }

    /** The adapter's data changed: re-read it. */
    void dataSetChanged() {
        if (adapter != null) {
            currentItem = Math.min(currentItem, Math.max(0, adapter.getCount() - 1));
        }
        populate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The current item, kept across re-creation. */
    public static class SavedState extends AbsSavedState {
        int position;
        Parcelable adapterState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }
    }
}
