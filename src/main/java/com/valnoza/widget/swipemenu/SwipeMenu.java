package com.valnoza.widget.swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons behind one row of a {@link SwipeMenuListView}, built by a {@link SwipeMenuCreator}. */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<>();
    private final int viewType;

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        items.remove(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }

    /** The row's adapter view type. */
    public int getViewType() {
        return viewType;
    }
}
