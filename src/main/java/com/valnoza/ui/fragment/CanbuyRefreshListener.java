package com.valnoza.ui.fragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

class CanbuyRefreshListener implements c {

    final CanbuyPostingFragment fragment;

    CanbuyRefreshListener(CanbuyPostingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(h refreshLayout) {
        // Pull-to-refresh reloads through initPointcuts. Nothing here finishes the refresh header.
        fragment.initPointcuts();
    }
}
