package com.valnoza.utils;

import android.widget.ListView;

/**
 * List heights: ListViewUtils under another name.
 */
public class ViewUtil extends ListViewUtils {

    public static int getListViewHeight(ListView listView) {
        return measureListViewHeight(listView);
    }
}
