/*
 * Receives page selection, scroll progress and scroll-state changes from a pager.
 */
package com.valnoza.widget;

public interface PageChangeListener {

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}
