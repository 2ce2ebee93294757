/*
 * Loads fetched records into DressShareActivity's selectedList and re-applies earlier selections
 * by detailId. It then refreshes the sum button, the adapter and the loading state.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

class DressShareListCallback extends ResultSubscriber{

    final DressShareActivity dressShareActivity;


    DressShareListCallback(DressShareActivity activity) {
        dressShareActivity = activity;
    }

    public void handleRecordList(List<RecordDetailBean> list) {
        // selectedCount restarts at zero and is rebuilt only from items whose detailId is in
        // selectedIds.
        dressShareActivity.selectedList.clear();
        dressShareActivity.selectedCount = 0;
        if (CommonUtils.isNotEmpty(list)) {
            dressShareActivity.selectedList.addAll(list);
            dressShareActivity.emptyView.setVisibility(View.GONE);
            // restore the previous selection
            for (RecordDetailBean item : dressShareActivity.selectedList) {
                // When selectedIds is empty, each item keeps the isChecked value it arrived with
                // and selectedCount stays 0. For example, ids {7, 9} with records 7, 8 and 9 give
                // two checked items and a count of 2.
                if (dressShareActivity.selectedIds.size() != 0) {
                    item.isChecked = dressShareActivity.selectedIds.contains(item.detailId);
                    if (item.isChecked) {
                        dressShareActivity.selectedCount++;
                    }
                }
            }
            // refreshButton runs for both a non-empty and an empty list.
            dressShareActivity.updateSumButton();
        } else {
            dressShareActivity.emptyView.setVisibility(View.VISIBLE);
            dressShareActivity.updateSumButton();
        }
        dressShareActivity.adapter.notifyDataSetChanged();
        dressShareActivity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        // Code 105 shows the empty view and ends loading; other errors call refreshData.
        if (e.getCode() == 105) {
            dressShareActivity.emptyView.setVisibility(View.VISIBLE);
            dressShareActivity.endNetAssessData();
        } else {
            dressShareActivity.refreshData();
        }
    }

    @Override
    public void onNext(Object list) {
        this.handleRecordList((List<RecordDetailBean>) list);
    }
}
