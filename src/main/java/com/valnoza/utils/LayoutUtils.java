package com.valnoza.utils;

import android.widget.ListView;

/**
 * List heights: ListViewUtils under other names.
 */
public class LayoutUtils extends ListViewUtils {

    public static int getListViewHeight(ListView listView) {
        return measureListViewHeight(listView);
    }

    public static int measureListHeight(ListView listView) {
        return measureListViewHeight(listView);
    }
}
