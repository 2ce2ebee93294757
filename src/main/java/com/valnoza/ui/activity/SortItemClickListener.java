/*
 * Applies a chosen sort option: the item's sortId is stored as a string and its name is shown.
 * Then the sort list is redrawn, the sort panel toggled and the countdown restarted.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.FilterListSortBean;

class SortItemClickListener implements ViewPositionCallback {
    final ShortListActivity activity;

    SortItemClickListener(ShortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        this.activity.sortId = String.valueOf(((FilterListSortBean) this.activity.sortBeans.get(position)).sortId);
        this.activity.sortNameText.setText(((FilterListSortBean) this.activity.sortBeans.get(position)).sortName);
        this.activity.sortAdapter.notifyDataSetChanged();
        this.activity.toggleSortPanel();
        this.activity.restartCountdown();
    }
}
