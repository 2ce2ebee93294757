package com.valnoza.ui.adapter;

import android.support.v4.view.ViewPager;

/**
 * Plain holder with no constructor; pager stays null until assigned.
 */
class PagerHolder {
    ViewPager pager;
}
