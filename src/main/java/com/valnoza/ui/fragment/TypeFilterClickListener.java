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
        // Only an unselected item is toggled, so tapping the current type keeps it selected.
        if (!itemAt.isSelected()) {
            DressFragment.toggleFilterSelection(fragment, viewPosition);
        }
        fragment.queryParams.typeID = CustomizedBean.getSelectID(fragment.typeItems);
        // Dependent groups are rebuilt from the new type selection before tagID, which reads
        // selectedFilterGroups.
        CustomizedFilterBean.getOtherGroupSelect(fragment.selectedFilterGroups, fragment.secondFilterGroups, fragment.typeItems);
        fragment.filterLayout.a(fragment.selectedFilterGroups);
        fragment.queryParams.tagID = CustomizedBean.getTagID(fragment.fitItems, fragment.mainFilterGroups, fragment.selectedFilterGroups);
        fragment.updateFilterBar();
        fragment.typeAdapter.notifyDataSetChanged();
        fragment.hFilterAdapter.notifyDataSetChanged();
        fragment.showContent2();
    }
}
