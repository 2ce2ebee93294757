/*
 * Handles the first page of an account's transaction records. On success it stores the returned
 * page info, replaces the activity's record list, shows either the list or the empty view, and
 * ends the loading state. On failure it asks the activity to refresh.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AccountRequestBean;
import com.valnoza.utils.CommonUtils;

class AccountDetailObserver extends ResultSubscriber<AccountRequestBean> {
    private final AccountDetailActivity activity;

    AccountDetailObserver(AccountDetailActivity activity) {
        this.activity = activity;
    }

    public void onAccountDetailLoaded(AccountRequestBean data) {
        activity.pageInfo = data.pageInfoView;
        // Clearing before adding makes this a full reload. AccountRefreshObserver appends to the
        // same list instead.
        activity.records.clear();
        if (CommonUtils.isNotEmpty(data.transactionRecordList)) {
            activity.records.addAll(data.transactionRecordList);
            // Load-more is turned on only when this first page has records; an empty first page
            // turns it off.
            activity.recyclerView.setMoreEnabled(true);
            activity.emptyView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            activity.recyclerView.setMoreEnabled(false);
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // Runs after both branches, so the adapter also redraws after the list was emptied.
        activity.adapter.notifyDataSetChanged();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        // A failed load calls refreshData instead of showing the error message.
        activity.refreshData();
    }

    @Override
    public void onNext(AccountRequestBean data) {
        onAccountDetailLoaded(data);
    }

}
