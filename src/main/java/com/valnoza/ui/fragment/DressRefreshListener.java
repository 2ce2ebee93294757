/*
 * Handles pull-to-refresh. Filtered mode hides the footer and restarts from page 1 with count 30
 * as loadType 2. Recommendation mode asks for page + 1 as loadType 2, which ProductPageCallback
 * puts above the existing products.
 */
package com.valnoza.ui.fragment;

import com.valnoza.utils.ToastUtil;

class DressRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {
    final DressFragment fragment;

    DressRefreshListener(DressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!fragment.recommendEnabled || fragment.filterActive) {
            fragment.recyclerDress.hideFooter();
            fragment.requestFilteredProducts(1, 30, 2);
        } else {
            if (fragment.pageInfo == null) {
                // With no pageInfo yet, a fixed toast is shown and the refresh is finished at once
                // without a request.
                ToastUtil.showAppToast("当前到顶了!");
                fragment.refreshLayout.finishRefresh();
            } else {
                if (fragment.pageInfo.isBottom == 1) {
                    // isBottom == 1 ends the refresh with no request and no message.
                    fragment.refreshLayout.finishRefresh();
                } else {
                    int page = fragment.pageInfo.page;
                    page += 1;
                    fragment.requestProductPage(page, 2);
                }
            }
        }
    }
}
