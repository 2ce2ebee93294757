/*
 * Shows brand search results in ConsignBrandSelectActivity. On success it hides loading, the side
 * bar and the full brand list, then shows the search list and binds the results into it. On error
 * it hides loading and toasts the message.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ConsignBrandInfoBean;
import com.valnoza.utils.ToastUtil;

class ConsignBrandInfoSubscriber extends ResultSubscriber {
    final ConsignBrandSelectActivity activity;

    ConsignBrandInfoSubscriber(ConsignBrandSelectActivity activity) {
        this.activity = activity;
    }

    public void showBrandList(ConsignBrandInfoBean consignBrandInfoBean) {
        activity.hideLoading();
        activity.sideBar.setVisibility(View.GONE);
        activity.brandListView.setVisibility(View.GONE);
        activity.searchListView.setVisibility(View.VISIBLE);
        activity.bindSearchResults(consignBrandInfoBean);
    }

    @Override
    protected void onError(ResultException e) {
        activity.hideLoading();
        // On failure the list views keep their current visibility.
        ToastUtil.showAppToastView(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        showBrandList((ConsignBrandInfoBean) o);
    }
}
