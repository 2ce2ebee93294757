/*
 * Reacts to a tag picked in the filter layout: updates fitItems with resetSelectTag and redraws
 * fitAdapter only if that returns true. It then rebuilds queryParams.tagID from fitItems and both
 * tag group lists, refreshes the filter bar, and calls filterLayout.a() and showContent2.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.widget.CustomizedFilterListener;

class TagResetListener implements CustomizedFilterListener {
    final DressFragment fragment;

    TagResetListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(View view, CustomizedBean customizedBean) {
        boolean needUpdate = CustomizedBean.resetSelectTag(customizedBean, fragment.fitItems);
        if (needUpdate) {
            fragment.fitAdapter.notifyDataSetChanged();
        }
        // tagID is rebuilt even when resetSelectTag reported no change.
        fragment.queryParams.tagID = CustomizedBean.getTagID(fragment.fitItems, fragment.mainFilterGroups,
                fragment.selectedFilterGroups);
        fragment.updateFilterBar();
        fragment.filterLayout.a();
        fragment.showContent2();
    }
}
