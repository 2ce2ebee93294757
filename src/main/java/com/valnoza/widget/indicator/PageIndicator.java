/*
 * Marks a ViewPager page change listener as a page indicator; adds nothing.
 */
package com.valnoza.widget.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

}
