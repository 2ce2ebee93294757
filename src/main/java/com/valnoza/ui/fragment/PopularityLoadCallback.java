/*
 * Handles the main data load for NewHomePopularityLookFragment. On success the same
 * SharePhotoListBean updates the header through headerHolder, the list data and the feed tabs, in
 * that order, before the content view is shown; on error the error view is shown.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SharePhotoListBean;

class PopularityLoadCallback extends ResultSubscriber<SharePhotoListBean> {

    final NewHomePopularityLookFragment fragment;

    PopularityLoadCallback(NewHomePopularityLookFragment $owner) {
        super();
        this.fragment = $owner;
    }

    @Override
    public void onNext(SharePhotoListBean sharePhotoListBean) {

        fragment.refreshHeaderInfo(sharePhotoListBean, fragment.headerHolder);
        fragment.refresData(sharePhotoListBean);
        fragment.refreshFeedTab(sharePhotoListBean);
        fragment.showContent();
    }

    @Override
    protected void onError(ResultException e) {
        fragment.showError();
    }
}
