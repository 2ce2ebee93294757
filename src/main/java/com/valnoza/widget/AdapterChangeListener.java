/*
 * Callback receiving the previous and replacement pager adapters when they change.
 */
package com.valnoza.widget;

import androidx.viewpager.widget.PagerAdapter;

interface AdapterChangeListener {

    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
