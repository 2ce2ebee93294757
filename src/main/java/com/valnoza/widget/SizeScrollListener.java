/*
 * Tracks horizontal scrolling of the size table and reflects it in a header tint and a moving
 * indicator.
 */
package com.valnoza.widget;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

class SizeScrollListener extends RecyclerView.OnScrollListener {

    final NewSizeDetailLinearLayout layout;
    final int[] scrollTotal;
    final View headerBackground;
    final int maxScroll;
    final View indicator;

    SizeScrollListener(NewSizeDetailLinearLayout layout, int[] scrollTotal, View headerBackground, int maxScroll, View indicator) {
        super();
        this.layout = layout;
        this.scrollTotal = scrollTotal;
        this.headerBackground = headerBackground;
        this.maxScroll = maxScroll;
        this.indicator = indicator;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //nothing
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // scrollTotal is a one-element array shared with whoever created this listener. It holds
        // the negated running sum of dx and drops below zero once the list has scrolled forward,
        // which switches the header to #F3F3F3.
        scrollTotal[0] = scrollTotal[0] - dx;
        headerBackground.setBackgroundColor(Color.parseColor(scrollTotal[0] < 0 ? "#F3F3F3" : "#FAFAFA"));
        // All operands are ints, so the division truncates before the float conversion. For
        // example, scrollTotal -300, a span of 900px and maxScroll 600 give -270000 / 600 = -450.
        float trans = scrollTotal[0]
                * (ResourceUtils.getScreenWidth() - CommonUtils.dp2px(layout.context, 103f)) / maxScroll;
        indicator.setTranslationX(trans);
    }
}
