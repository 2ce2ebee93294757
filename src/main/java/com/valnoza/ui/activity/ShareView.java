/*
 * Declares the share view: share WebShareBean data to friends or moments, show a share dialog, and
 * supply an RxLifecycle transformer for binding subscriptions.
 */
package com.valnoza.ui.activity;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.valnoza.ui.bean.WebShareBean;

/**
 * 分享View
 */

public interface ShareView {

    void shareWXFriend(WebShareBean shareData);

    void shareWXMoments(WebShareBean shareData);

    void showShareDlg(WebShareBean shareData);

    <T> LifecycleTransformer<T> lifecycleDestroy();

}
