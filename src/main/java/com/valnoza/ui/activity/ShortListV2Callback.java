/*
 * Binds the first short-list result to the activity. When the result has no products, it switches
 * the page into empty-result mode, which shows new arrivals instead.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.other.GridItemDecoration;
import com.valnoza.ui.bean.ShortListV2ResultBean;
import com.valnoza.utils.CommonUtils;

class ShortListV2Callback extends ResultSubscriber {
    final ShortListActivity activity;

    ShortListV2Callback(ShortListActivity activity) {
        this.activity = activity;
    }

    public void bindShortList(ShortListV2ResultBean shortListV2ResultBean) {
        // A non-empty list leaves empty-result mode and stores paging info. The list is marked as
        // a dress list only when the flag is the string 1, and the float panel is shown before
        // binding.
        if (CommonUtils.isNotEmpty(shortListV2ResultBean.productList)) {
            this.activity.emptyResultMode = false;
            this.activity.pageInfo = shortListV2ResultBean.pageInfo;
            this.activity.dressShortList = "1".equals(shortListV2ResultBean.isDressShortList);
            this.activity.floatPanel.setVisibility(View.VISIBLE);
            this.activity.bindResult(shortListV2ResultBean);
            this.activity.endNetAssessData();
            return;
        }
        // Empty-result mode also makes later refresh and load-more requests go to new arrivals.
        // The grid gets 14, 5.5 and 12 dp spacing, then page 1 of size 10 is requested with load
        // type 1.
        this.activity.emptyResultMode = true;
        this.activity.floatPanel.setVisibility(View.GONE);
        this.activity.placeHolderView.setVisibility(View.GONE);
        this.activity.productRecyclerView.setHeaderView(this.activity.searchHeaderView);
        this.activity.productRecyclerView.addItemDecoration(new GridItemDecoration(CommonUtils.dp2px(this.activity.mActivity, 14.0f), CommonUtils.dp2px(this.activity.mActivity, 5.5f), CommonUtils.dp2px(this.activity.mActivity, 12.0f), false));
        this.activity.productRecyclerView.setAdapter(this.activity.productAdapter);
        this.activity.requestNewArrivals(1, 10, 1);
    }

    @Override
    protected void onError(ResultException e) {
        e.printStackTrace();
        this.activity.refreshData();
    }

    @Override
    public void onNext(Object t) {
        bindShortList((ShortListV2ResultBean) t);
    }
}
