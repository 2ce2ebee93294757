/*
 * Handles the wish count result for MainActivity. A positive count shows the arrival popup.
 * Otherwise, and also on error, a pending wish point becomes a visible marker on the wish tab. The
 * marker is viewTabWish or the tab strip's circle at index 2, depending on AppConfig's isKeyFlag.
 */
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
        // pendingWishPoint set.
        if (data != null && NumberParser.parseInt(data.count) > 0) {
            activity.wishArrivalText.setText(data.count + " 件");
            activity.wishArrivalLayout.setVisibility(View.VISIBLE);
        } else if (activity.pendingWishPoint) {
            if (AppConfig.getInstance().isKeyFlag()) {
                activity.viewTabWish.setVisibility(View.VISIBLE);
            } else {
                activity.tabStrip.setCircleVisible(2, true);
            }
            // Clearing the flag means a later result or error will not show the marker again until
            // pendingWishPoint is set anew.
            activity.pendingWishPoint = false;
        }
    }

    @Override
    protected void onError(ResultException e) {
        if (activity.pendingWishPoint) {
            if (AppConfig.getInstance().isKeyFlag()) {
                activity.viewTabWish.setVisibility(View.VISIBLE);
            } else {
                activity.tabStrip.setCircleVisible(2, true);
            }
            activity.pendingWishPoint = false;
        }
    }

    @Override
    public void onNext(WishCountBean wishCountBean) {
        handleWishCount(wishCountBean);
    }
}
