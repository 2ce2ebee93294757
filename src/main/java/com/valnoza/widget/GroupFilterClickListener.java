/*
 * Reacts to a tap on an item inside one filter group. It refreshes the FilterGroupView's adapter
 * and forwards the tapped tag filter to the group listener.
 */
package com.valnoza.widget;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.utils.CommonUtils;

class GroupFilterClickListener implements ViewPositionCallback {

    final FilterGroupView groupView;
    final CustomizedFilterBean.CustomizedGroupBean group;

    GroupFilterClickListener(FilterGroupView view, CustomizedFilterBean.CustomizedGroupBean groupBean) {
        groupView = view;
        group = groupBean;
    }

    @Override
    public void onViewPositioned(View view, int position) {
        // The refresh happens even when no listener is set or the group has no tag filters.
        groupView.adapter.notifyDataSetChanged();
        if(groupView.groupListener != null && group != null && CommonUtils.isNotEmpty(group.tagFilters)) {
            // position indexes straight into tagFilters, so it must be within that list.
            groupView.groupListener.onItemClick(view, group.tagFilters.get(position));
        }
    }
}
