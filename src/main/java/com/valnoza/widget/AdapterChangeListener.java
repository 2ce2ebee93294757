package com.valnoza.widget;

import android.support.v4.view.PagerAdapter;

/**
 * Told the previous and the replacement adapter when the pager's adapter changes.
 */
interface AdapterChangeListener {

    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
