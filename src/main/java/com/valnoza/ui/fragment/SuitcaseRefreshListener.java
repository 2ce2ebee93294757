package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

class SuitcaseRefreshListener implements c {

    final SuitcaseFragment fragment;
    SuitcaseRefreshListener(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(h refreshLayout) {
        // 2 is the pull-to-refresh mode in UserClosetCallback's numbering.
        fragment.loadClosetList(2);
    }
}
