/*
 * Receives the user's closet for SuitcaseFragment, stores it, redraws, and then ends whatever
 * loading UI the refresh mode started. Mode 2 stops the pull-to-refresh, mode 1 hides the loading
 * dialog, and mode 0 ends first-load and loads the box headers. On error, mode 2 stops the pull,
 * and every other mode hides the dialog and calls refreshData.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.UserClosetBean;

/**
 * 获取用户衣箱信息回调
 */
class UserClosetCallback extends ResultSubscriber {

    final SuitcaseFragment fragment;
    final int refreshMode;//0是普通，1是带动画，2是下拉刷新

    UserClosetCallback(SuitcaseFragment fragment, int i) {
        this.fragment = fragment;
        this.refreshMode = i;
    }

    public void handleClosetResult(UserClosetBean userClosetBean) {
        // Must be set before refreshView. Other handlers, such as the deposit and stock-lock
        // callbacks, read closetData later.
        fragment.closetData = userClosetBean;
        fragment.refreshView();
        // A mode outside 0 to 2 still stores and redraws the closet but ends no loading UI.
        if (refreshMode == 2) {
            fragment.refreshLayout.finishRefresh();
        } else if (refreshMode == 1) {
            //展示完成
            fragment.loadingDialog.hideLoading();
        } else if (refreshMode == 0) {
            //初始化页面
            fragment.endNetAssessData();
            fragment.loadBoxHeaders();
        }
    }

    @Override
    protected void onError(ResultException exception) {
        if (refreshMode == 2) {
            fragment.refreshLayout.finishRefresh();
        } else {
            fragment.loadingDialog.hideLoading();
            fragment.refreshData();
        }
    }

    @Override
    public void onNext(Object s) {
        handleClosetResult((UserClosetBean) s);
    }

}
