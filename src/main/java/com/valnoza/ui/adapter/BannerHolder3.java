/*
 * Holds a banner row's title, subtitle, page pager and the circle indicator drawn for its pages.
 */
package com.valnoza.ui.adapter;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.valnoza.widget.indicator.CirclePageIndicator;

class BannerHolder3 {
    TextView titleText;
    TextView subtitleText;
    ViewPager pager;
    CirclePageIndicator indicator;
}
