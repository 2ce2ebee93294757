/*
 * Orders pager child views by their pager layout params: non-decor views come before decor views,
 * and views within each group follow ascending childIndex.
 */
package com.valnoza.widget;

import android.view.View;

import java.util.Comparator;

class ChildViewLayoutComparator implements Comparator {
    public int compare(Object first, Object second) {
        return this.compareLayoutParams((View) first, (View) second);
    }

    public int compareLayoutParams(View first, View second) {
        TouchEventCompatViewPager.LayoutParams firstParams = (TouchEventCompatViewPager.LayoutParams) first.getLayoutParams();
        TouchEventCompatViewPager.LayoutParams secondParams = (TouchEventCompatViewPager.LayoutParams) second.getLayoutParams();
        // Every child must carry the pager's LayoutParams or the cast fails. Example: a decor view
        // against a non-decor view gives 1, so the decor view sorts last; two non-decor views with
        // childIndex 2 and 5 give -3.
        return firstParams.isDecor != secondParams.isDecor ? (firstParams.isDecor ? 1 : -1) : firstParams.childIndex - secondParams.childIndex;
    }
}
