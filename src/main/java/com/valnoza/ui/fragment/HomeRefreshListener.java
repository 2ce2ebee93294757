/*
 * On pull-to-refresh while loading is not locked, requests the page after the current one as type
 * 2, whose callback prepends the products. With no page info, or with isBottom equal to 1, it only
 * finishes the refresh.
 */
package com.valnoza.ui.fragment;

import com.valnoza.utils.ToastUtil;

class HomeRefreshListener extends com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener {
    final NewHomePageHelper helper;

    HomeRefreshListener(NewHomePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // While locked nothing is called here, so the refresh layout is left as it is.
        if (!this.helper.loadLocked) {
            if (this.helper.pageInfo == null) {
                // The no-page-info case also shows a toast before finishing.
                ToastUtil.showAppToast("当前到顶了!");
                this.helper.refreshLayout.finishRefresh();
            } else if (this.helper.pageInfo.isBottom == 1) {
                this.helper.refreshLayout.finishRefresh();
            } else {
                int page = this.helper.pageInfo.page + 1;
                this.helper.requestProductList(page, 2);
            }
        }

    }
}
