/*
 * Fills the share picker's filter list from the server's filter data. The list is hidden when no
 * filter data comes back or when the request fails.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WishFilterBean;

class WishFilterSubscriber extends ResultSubscriber {

    final SelectShareProductActivity activity;

    WishFilterSubscriber(SelectShareProductActivity activity) {
        this.activity = activity;
    }

    /**
     * 应用筛选数据
     */
    public void applyFilter(WishFilterBean result) {
        // Both productTypeFilter and its dataList must be present; otherwise the existing items
        // stay in customizedList but favorList is hidden.
        if (result.productTypeFilter != null && result.productTypeFilter.dataList != null) {
            activity.customizedList.clear();
            activity.customizedList.addAll(result.productTypeFilter.dataList);
            activity.customizedAdapter.notifyDataSetChanged();
        } else {
            activity.favorList.setVisibility(View.GONE);
        }
        // Any successful reply hides the error text, even one without filter data.
        activity.filterErrorText.setVisibility(View.GONE);
    }

    @Override
    protected void onError(ResultException e) {
        // A failed request hides the list and shows the error text in its place.
        activity.favorList.setVisibility(View.GONE);
        activity.filterErrorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(Object t) {
        applyFilter((WishFilterBean) t);
    }
}
