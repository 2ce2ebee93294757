/*
 * Opens the fragment's item options dialog for the tapped closet row, looked up by position; the
 * view argument is ignored.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.UserClosetBean.UserClosetItemsBean;

class SuitcaseItemDetailListener implements ViewPositionCallback {

    final SuitcaseFragment fragment;
    SuitcaseItemDetailListener(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        // Position indexes closetItems directly, so it must match the adapter's current list.
        UserClosetItemsBean data = fragment.closetItems.get(position);
        fragment.showItemOptionsDialog(data);
    }
}
