/*
 * Cache record that pairs a view with its view type and item id.
 */
package com.valnoza.widget;

import android.view.View;

class ViewCacheEntry {
    public int viewType;
    public long itemId;
    public View view;
}
