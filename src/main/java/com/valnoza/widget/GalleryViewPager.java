/*
 * A ViewPager that turns a tap on a neighbouring page into a page change. dispatchTouchEvent
 * records the down point and, on an UP within 10 px of it on both axes, asks findTappedChild which
 * page lies under the finger. Pages are matched by an Integer adapter position stored as each
 * child's tag. Every event is still passed on to ViewPager, so swiping works unchanged.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;//点击的x坐标
    private float downY;//点击的y坐标

    /**
     * Hit test in screen coordinates: the current page uses its full bounds, other pages only the
     * top-left 80% of their width and height, with strict edges. A side page at screen x 600 and
     * 500 px wide is hit only for 600 < x < 1000. Children without a tag are skipped; any non-null
     * tag must be an Integer.
     */
    private View findTappedChild(MotionEvent ev) {
        final int childCount = getChildCount();
        int currentItem = getCurrentItem();
        View tappedChild = null;

        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            Object tag = childAt.getTag();

            int leftX, topX, rightX, bottomX;
            if (tag != null) {
                int position = (Integer) tag;
                childAt.getLocationOnScreen(location);
                leftX = location[0];
                topX = location[1];
                if (position < currentItem) {//如果不是当前页
                    rightX = (int) (leftX + childAt.getWidth() * 0.8f);
                    bottomX = (int) (topX + childAt.getHeight() * 0.8f);
                } else if (position == currentItem) {
                    rightX = leftX + childAt.getWidth();
                    bottomX = topX + childAt.getHeight();
                } else if (position > currentItem) {//如果不是当前页
                    rightX = (int) (leftX + childAt.getWidth() * 0.8f);
                    bottomX = (int) (topX + childAt.getHeight() * 0.8f);
                } else {
                    rightX = 0;
                    bottomX = 0;
                }

                float x = ev.getRawX();
                float y = ev.getRawY();
                if (x > leftX && x < rightX && y > topX && y < bottomX) {
                    tappedChild = childAt;
                    break;
                }
            }
        }
        return tappedChild;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float x = ev.getX();
            float y = ev.getY();
            // A move of more than 10 px on either axis counts as a swipe and skips the tap check.
            if (Math.abs(x - downX) > 10 || Math.abs(y - downY) > 10) {
                return super.dispatchTouchEvent(ev);
            }
            View tappedChild = findTappedChild(ev);
            if (tappedChild != null) {
                int currentPosition = (int) tappedChild.getTag();
                int currentItem = getCurrentItem();
                // Tapping the page that is already current changes nothing.
                if (currentItem != currentPosition) {
                    setCurrentItem(currentPosition);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
