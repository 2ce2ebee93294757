package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.EditorialsPageBean;
import com.valnoza.utils.NoticeJumpHelper;

/**
 * An editorial row opens the editorial's link, like the row click in HomeTopicFragment's adapter.
 */
class EditorialItemClickListener implements View.OnClickListener {
    final EditorialItemInjector injector;
    final EditorialsPageBean.EditorialBean item;

    EditorialItemClickListener(EditorialItemInjector injector, EditorialsPageBean.EditorialBean item) {
        this.injector = injector;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NoticeJumpHelper.openUrl(injector.fragment.mActivity, item.url);
    }
}
