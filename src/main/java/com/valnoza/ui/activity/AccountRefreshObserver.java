/*
 * Handles a further page of account transaction records. It stores the new page info, appends any
 * returned records to the shared list and redraws, then tells the list that its load-more step is
 * done.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AccountRequestBean;
import com.valnoza.utils.CommonUtils;

class AccountRefreshObserver extends ResultSubscriber<AccountRequestBean> {
    private final AccountDetailActivity activity;

    AccountRefreshObserver(AccountDetailActivity activity) {
        this.activity = activity;
    }

    public void onAccountRefreshed(AccountRequestBean data) {
        activity.pageInfo = data.pageInfoView;
        if (CommonUtils.isNotEmpty(data.transactionRecordList)) {
            // Appends rather than replaces, so earlier pages stay. An empty page leaves the list
            // as it is.
            activity.records.addAll(data.transactionRecordList);
        }
        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.loadMoreComplete();
    }

    @Override
    protected void onError(ResultException e) {
        // The error path calls loadMoreComplete too, so the load-more indicator ends whether or
        // not the request succeeded.
        activity.recyclerView.loadMoreComplete();
    }

    @Override
    public void onNext(AccountRequestBean data) {
        onAccountRefreshed(data);
    }

}
