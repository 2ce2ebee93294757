/*
 * Holds the single ViewPager of a pager row for reuse.
 */
package com.valnoza.ui.adapter;

import androidx.viewpager.widget.ViewPager;

class PagerHolder {
    ViewPager pager;
}
