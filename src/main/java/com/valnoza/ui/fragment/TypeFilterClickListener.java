/*
 * Handles a click in the type list. It records the new typeID and rebuilds the groups that depend
 * on the chosen types, passing them to filterLayout. It then derives tagID from those groups,
 * refreshes the summary and both type adapters, and restarts the idle timer.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;

class TypeFilterClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    TypeFilterClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        // Only an unselected item scrolls the type list to its position.
        if (!itemAt.isSelected()) {
            fragment.scrollTypeListToPosition(viewPosition);
        }
        // typeID is read from typeItems as it stands when the callback fires; the clicked position
        // only drives the scroll above.
        fragment.categoryParam.typeID = CustomizedBean.getSelectID(fragment.typeItems);
        // Dependent groups are rebuilt from the new type selection before tagID, which reads
        // selectedOtherGroups.
        CustomizedFilterBean.getOtherGroupSelect(fragment.selectedOtherGroups, fragment.otherGroups, fragment.typeItems);
        fragment.filterLayout.setOtherGroups(fragment.selectedOtherGroups);
        fragment.categoryParam.tagID = CustomizedBean.getTagID(fragment.tagItems, fragment.tagGroups, fragment.selectedOtherGroups);
        fragment.updateFilterSummary();
        fragment.typeHeaderAdapter.notifyDataSetChanged();
        fragment.typeFilterAdapter.notifyDataSetChanged();
        // Restarting the idle timer is the last step here, as in the other, scene, season and size
        // listeners.
        fragment.restartIdleTimer();
    }
}
