/*
 * Applies the combined box and order result to SuitcaseingFragment and then ends its loading
 * state; on failure it calls refreshData instead.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.Pair;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;

class SuitcaseingDataCallback extends ResultSubscriber<Pair<BoxAllInfoBean, CiZuOrderDetailListBean>> {
    private final SuitcaseingFragment fragment;

    SuitcaseingDataCallback(SuitcaseingFragment suitcaseingFragment) {
        this.fragment = suitcaseingFragment;
    }

    public void onDataLoaded(Pair<BoxAllInfoBean, CiZuOrderDetailListBean> pair) {
        // Data is applied before endNetAssessData, so the content state never shows stale lists.
        fragment.bindOrderData(pair.first, pair.second);
        fragment.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        // An error never binds data, so the lists from an earlier load stay as they were.
        fragment.refreshData();
    }

    @Override
    public void onNext(Pair<BoxAllInfoBean, CiZuOrderDetailListBean> pair) {
        onDataLoaded(pair);
    }
}
