/*
 * Declares a page listener type that adds no members to the pager's page change callbacks.
 */
package com.valnoza.widget.indicator;

import androidx.viewpager.widget.ViewPager;

public interface IndicatorPageListener extends ViewPager.OnPageChangeListener {
}
