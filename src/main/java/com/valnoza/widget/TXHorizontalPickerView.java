/*
 * Horizontally scrolling strip whose single direct child must be a ViewGroup, which receives one
 * child view per adapter item. The PickerDataObserver is created once at construction. Setting an
 * adapter registers that observer with it and fills the container at once. The same observer is
 * moved between adapters, so only the current adapter holds it.
 */
package com.valnoza.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TXHorizontalPickerView extends HorizontalScrollView {
    private Adapter adapter;
    private DataSetObserver dataObserver;

    public TXHorizontalPickerView(Context context) {
        super(context);
        initObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObserver();
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initObserver();
    }

    /**
     * Rebuilds the container from scratch. All views are removed, and getView is called with a
     * null convertView for each position, so no views are reused. It needs an adapter and a
     * ViewGroup at child 0.
     */
    final void populateChildren() {
        final ViewGroup container = (ViewGroup) getChildAt(0);
        container.removeAllViews();
        for (int itemPos = 0; itemPos < adapter.getCount(); itemPos++) {
            View v = adapter.getView(itemPos, null, container);
            container.addView(v);
        }
    }

    void initObserver() {
        dataObserver = new PickerDataObserver(this);
    }

    public void setAdapter(Adapter ad) {
        // Unregisters the same observer instance from the previous adapter before replacing it.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = ad;
        adapter.registerDataSetObserver(dataObserver);
        populateChildren();
    }

    //模拟点击
    public void setClicked(int i) {
        // Index i must be within the container's child count. performClick runs that child's click
        // listener as a real tap would.
        ViewGroup vg = (ViewGroup) getChildAt(0);
        vg.getChildAt(i).performClick();
    }
}
