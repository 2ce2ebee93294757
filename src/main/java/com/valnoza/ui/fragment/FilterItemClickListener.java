/*
 * Removes the selected filter chip at the clicked position and clears its filter. The chip's bean
 * is looked up in the option lists in a fixed order; the first list that holds it has its adapters
 * refreshed, and the matching queryParams field is recomputed from what is still selected there. A
 * bean found in none of the lists is treated as a tag-group entry, and only the filter layout and
 * tagID are rebuilt. The filter bar and content are refreshed at the end.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;

class FilterItemClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    FilterItemClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        // Any exception, for instance from selectedTags.get with an out-of-range viewPosition, is
        // caught and ends the handler, so the refresh calls after it are skipped.
        try {
            CustomizedBean bean = fragment.selectedTags.get(viewPosition);
            // The chip whose filterName equals this fixed literal is never removed; clicking it
            // changes nothing.
            if (!bean.filterName.equals("全部单品")) {
                // The chip is removed and deselected before the lookups, so every getSelect* call
                // below already sees it as unselected.
                fragment.selectedTags.remove(viewPosition);
                bean.isSelected = false;
                // Because the checks run in order, a bean present in several lists is handled only
                // by the first list that holds it.
                if (CustomizedBean.isExit(bean, fragment.categoryItems)) {
                    fragment.categoryAdapter.notifyDataSetChanged();
                    fragment.gFilterAdapter.notifyDataSetChanged();
                    // categoryItems is read with getSelectSize, not getSelectID, and the result
                    // goes to sizeID.
                    fragment.queryParams.sizeID = CustomizedBean.getSelectSize(fragment.categoryItems);
                } else if (CustomizedBean.isExit(bean, fragment.typeItems)) {
                    fragment.typeAdapter.notifyDataSetChanged();
                    fragment.hFilterAdapter.notifyDataSetChanged();
                    fragment.queryParams.typeID = CustomizedBean.getSelectID(fragment.typeItems);
                    // Deselecting a type rebuilds selectedFilterGroups from typeItems before tagID
                    // is recomputed, because getTagID reads those groups.
                    CustomizedFilterBean.getOtherGroupSelect(fragment.selectedFilterGroups, fragment.secondFilterGroups, fragment.typeItems);
                    fragment.filterLayout.a(fragment.selectedFilterGroups);
                    fragment.queryParams.tagID = CustomizedBean.getTagID(fragment.fitItems, fragment.mainFilterGroups, fragment.selectedFilterGroups);
                } else if (CustomizedBean.isExit(bean, fragment.sceneItems)) {
                    fragment.iFilterAdapter.notifyDataSetChanged();
                    fragment.queryParams.sceneID = CustomizedBean.getSelectID(fragment.sceneItems);
                } else if (CustomizedBean.isExit(bean, fragment.seasonItems)) {
                    fragment.jFilterAdapter.notifyDataSetChanged();
                    fragment.queryParams.seasonID = CustomizedBean.getSelectID(fragment.seasonItems);
                } else if (CustomizedBean.isExit(bean, fragment.materialItems)) {
                    fragment.kFilterAdapter.notifyDataSetChanged();
                    fragment.queryParams.filterID = CustomizedBean.getSelectID(fragment.materialItems);
                } else if (CustomizedBean.isExit(bean, fragment.seatItems)) {
                    fragment.bottomFilterAdapter.notifyDataSetChanged();
                    fragment.queryParams.colorID = CustomizedBean.getSelectID(fragment.seatItems);
                } else if (CustomizedBean.isExit(bean, fragment.fitItems)) {
                    fragment.fitAdapter.notifyDataSetChanged();
                    // The filter layout is redrawn with b() then a() only when resetSelectTag
                    // returns true.
                    boolean needUpdate = CustomizedBean.resetSelectTag(bean, fragment.mainFilterGroups, fragment.selectedFilterGroups);
                    if (needUpdate) {
                        fragment.filterLayout.b();
                        fragment.filterLayout.a();
                    }
                    fragment.queryParams.tagID = CustomizedBean.getTagID(fragment.fitItems, fragment.mainFilterGroups, fragment.selectedFilterGroups);
                } else if (CustomizedBean.isExit(bean, fragment.extraItems)) {
                    fragment.nFilterAdapter.notifyDataSetChanged();
                    fragment.queryParams.seatID = CustomizedBean.getSelectID(fragment.extraItems);
                } else {
                    // Fallback for a bean in no option list: the filter layout is redrawn and
                    // tagID is rebuilt from the tag groups.
                    fragment.filterLayout.b();
                    fragment.filterLayout.a();
                    fragment.queryParams.tagID = CustomizedBean.getTagID(fragment.fitItems, fragment.mainFilterGroups, fragment.selectedFilterGroups);
                }
                fragment.updateFilterBar();
                fragment.showContent2();
            }
        } catch (Exception e) {
        }
    }
}
