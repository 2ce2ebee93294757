package com.valnoza.ui.activity;

import com.scwang.smartrefresh.layout.c.f;
import com.valnoza.network.ApiRequester;

class LookBookRefreshListener extends f {
    final LookBookActivity activity;

    LookBookRefreshListener(LookBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        activity.recyclerView.startLoading();
        // Always restarts at page 1 with size 10. startLoading runs before the request.
        ApiRequester.getInstance()
                .fetchRange(1, 10, activity.mActivity.toString(),
                        2);
    }
}
