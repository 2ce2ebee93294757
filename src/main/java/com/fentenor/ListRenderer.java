package com.fentenor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Renders a list's changes and stats onto one kind of list view (AbsListView, RecyclerView).
 */
public interface ListRenderer {
    boolean canHandle(View viewGroup);

    void attachScrollListener(ViewGroup viewGroup);

    void render(Activity activity, ViewGroup viewGroup, ListChangeData changeData);
}
