/*
 * Loads the home items that sit above the product grid into DressFragment.homeItems, with loadType
 * 1 for the first load and 2 for a pull-to-refresh. Success and error both clear recommendClicked
 * first, so the flag is reset however the request ends.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.bean.DressBean;

class DressListCallback extends ResultSubscriber {
    final DressFragment fragment;
    final int loadType;

    DressListCallback(DressFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    public void handleDressBean(DressBean dressBean) {
        fragment.recommendClicked = false;
        if (loadType == 1) {
            // The list is refilled in place and its new size is passed to gridSpacingDecoration.a;
            // ProductSpanSizeLookup and the scroll listener use homeItems.size() as the boundary
            // between header rows and products.
            fragment.homeItems.clear();
            fragment.homeItems.addAll(dressBean.itemList);
            fragment.gridSpacingDecoration.a(fragment.homeItems.size());
            fragment.productAdapter.notifyDataSetChanged();
            fragment.productAdapter.b(false);
            ((MainActivity) fragment.mActivity).showDressGuide();
        } else if (loadType == 2) {
            fragment.homeItems.clear();
            fragment.homeItems.addAll(dressBean.itemList);
            fragment.gridSpacingDecoration.a(fragment.homeItems.size());
            fragment.productAdapter.notifyDataSetChanged();
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onError(ResultException e) {
        fragment.recommendClicked = false;
        if (loadType == 1) {
            // On a first-load error productAdapter.b gets true, where the success path passes
            // false.
            fragment.productAdapter.b(true);
        } else if (loadType == 2) {
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(Object t) {
        DressBean dressBean = (DressBean) t;
        handleDressBean(dressBean);
    }
}
