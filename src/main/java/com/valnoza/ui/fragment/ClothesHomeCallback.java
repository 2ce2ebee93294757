/*
 * Handles the home data request of NewClothesHelper, which returns a pair of home content and
 * filter data. refreshType picks the path. Type 1 is a full load: it fills every filter list from
 * the pair's second part, rebuilds filter adapters and categories, and replaces the home items.
 * Type 2 replaces the hover item and home items, then ends the pull-to-refresh. Loading is cleared
 * on both success and error.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.Pair;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.ui.bean.HomeBean;

class ClothesHomeCallback extends ResultSubscriber {
    final NewClothesHelper helper;
    final int refreshType;

    ClothesHomeCallback(NewClothesHelper helper, int i)
    {
        this.helper = helper;
        refreshType = i;
    }

    @Override
    protected void onError(ResultException resultException)
    {
        helper.productAdapter.setLoading(false);
        // Only type 2 ends the refresh animation here, matching the success path.
        if(refreshType == 2)
        {
            helper.refreshLayout.finishRefresh();
        }
    }

    public void onHomeLoaded(Pair<HomeBean, CustomizedFilterBean> pair)
    {
        // Cleared on every result, whatever the refreshType. Other type values only update the
        // banner and clear loading.
        helper.pageViewSent = false;
        HomeBean homeBean = pair.first;
        helper.showHomeBanner(homeBean);
        if(refreshType == 1)
        {
            pair.second.initData(helper.goodsList, helper.styleList, helper.sceneList, helper.sizeList, helper.seatList, helper.priceList, helper.brandList, helper.groupFilterList, helper.selectedGroupList, helper.otherList);
            helper.initFilterAdapters();
            helper.showHoverItem(homeBean.hoverItem);
            helper.reloadCategories();
            helper.homeItems.clear();
            helper.homeItems.addAll(homeBean.itemList);
            helper.gridSpacing.setTotalCount(helper.homeItems.size());
            helper.productAdapter.notifyDataSetChanged();
            // After a full load the list reports no more pages.
            helper.productAdapter.setHasMore(false);
        } else
        if(refreshType == 2)
        {
            helper.showHoverItem(homeBean.hoverItem);
            helper.homeItems.clear();
            helper.homeItems.addAll(homeBean.itemList);
            helper.gridSpacing.setTotalCount(helper.homeItems.size());
            helper.productAdapter.notifyDataSetChanged();
            helper.refreshLayout.finishRefresh();
        }
        helper.productAdapter.setLoading(false);
    }

    @Override
    public void onNext(Object o)
    {
        onHomeLoaded((Pair) o);
    }
}
