package com.valnoza.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * Adds no methods; implementers supply all three ViewPager page-change callbacks.
 */
public interface IndicatorPageListener extends ViewPager.OnPageChangeListener {
}
