/*
 * Loads the point-shop item detail into PointShopActDetailActivity. On success the bean is stored,
 * bound to the views and the loading state ended. On failure the message is shown as a toast and
 * the activity's refreshData is called.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.PointItemDetailBean;
import com.valnoza.utils.ToastUtil;

class PointItemDetailSubscriber extends ResultSubscriber {

    final PointShopActDetailActivity activity;

    PointItemDetailSubscriber(PointShopActDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The detail must be stored before bindItemInfo, because binding and both payment callbacks
     * read activity.pointItemDetail.
     */
    public void handleDetailLoaded(PointItemDetailBean sourceBean) {
        activity.pointItemDetail = sourceBean;
        activity.bindItemData();
        activity.endNetAssessData();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showToast(activity.mActivity, e.getMsg());
        activity.refreshData();
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the request emits a PointItemDetailBean.
        PointItemDetailBean sourceBean = (PointItemDetailBean) o;
        handleDetailLoaded(sourceBean);
    }
}
