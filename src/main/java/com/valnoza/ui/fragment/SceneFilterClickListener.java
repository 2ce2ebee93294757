/*
 * Recomputes categoryParam.sceneID from what sceneItems holds when the callback fires, then
 * refreshes the summary and scene adapter and restarts the idle timer; the clicked position is not
 * used.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;

class SceneFilterClickListener implements ViewPositionCallback {
    final DressFragment fragment;

    SceneFilterClickListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        fragment.categoryParam.sceneID = CustomizedBean.getSelectID(fragment.sceneItems);
        fragment.updateFilterSummary();
        fragment.sceneFilterAdapter.notifyDataSetChanged();
        fragment.restartIdleTimer();
    }
}
