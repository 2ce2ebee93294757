/*
 * Listener for page scroll progress, page selection and scroll state changes.
 */
package com.valnoza.widget;

public interface OnPageChangeCallback {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
