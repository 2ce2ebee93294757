package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.WishCountBean;
import com.valnoza.utils.NumberParser;

class MainWishCountSubscriber extends ResultSubscriber<WishCountBean> {
    final MainActivity activity;

    MainWishCountSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    public void handleWishCount(WishCountBean data) {
        // count is a string. A positive parsed count shows the popup, e.g. "3 件", and leaves
        // favorPointPending set.
        if (data != null && NumberParser.parseInt(data.count) > 0) {
            activity.wishPopupText.setText(data.count + " 件");
            activity.wishPopupLayout.setVisibility(View.VISIBLE);
        } else if (activity.favorPointPending) {
            if (AppConfig.getInstance().isKeyFlag()) {
                activity.wishTabPointView.setVisibility(View.VISIBLE);
            } else {
                // The strip's point goes on tab index 2.
                activity.tabStrip.showTabPoint(2, true);
            }
            activity.favorPointPending = false;
        }
    }

    @Override
    protected void onError(ResultException e) {
        // A failed request still shows the pending point.
        if (activity.favorPointPending) {
            if (AppConfig.getInstance().isKeyFlag()) {
                activity.wishTabPointView.setVisibility(View.VISIBLE);
            } else {
                activity.tabStrip.showTabPoint(2, true);
            }
            activity.favorPointPending = false;
        }
    }

    @Override
    public void onNext(WishCountBean wishCountBean) {
        handleWishCount(wishCountBean);
    }
}
