/*
 * Applies the followed-brand list to WishBrandFragment after either the first load (type 1) or a
 * pull-to-refresh (type 2), ending whichever loading state started it. On success it replaces the
 * brand list and swaps the visibility of the empty view and the list. On failure, type 1 falls
 * back to refreshData and type 2 just finishes the refresh.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.FollowBrandBean;
import com.valnoza.utils.CommonUtils;

class WishBrandCallback extends ResultSubscriber<FollowBrandBean> {
    private final WishBrandFragment fragment;
    private final int type;

    WishBrandCallback(WishBrandFragment wishBrandFragment, int type) {
        this.fragment = wishBrandFragment;
        this.type = type;
    }

    public void onBrandsLoaded(FollowBrandBean followBrandBean) {
        // 更新品牌信息
        fragment.brands.clear();
        // The list is cleared and refilled in place, so the adapter keeps the same list object.
        fragment.brands.addAll(followBrandBean.brandInfo);
        fragment.adapter.notifyDataSetChanged();

        // 展示空状态
        fragment.emptyLayout
                .setVisibility(CommonUtils.isNotEmpty(fragment.brands) ? View.GONE : View.VISIBLE);
        fragment.refreshLayout
                .setVisibility(!CommonUtils.isNotEmpty(fragment.brands) ? View.GONE : View.VISIBLE);

        // 刷新
        if (type == 1) {
            // On success, any type other than 1 finishes the refresh.
            fragment.endNetAssessData();
        } else {
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onError(ResultException e) {
        // On error, types other than 1 and 2 change nothing.
        if (type == 1) {
            fragment.refreshData();
        } else if (type == 2){
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(FollowBrandBean followBrandBean) {
        onBrandsLoaded(followBrandBean);
    }
}
