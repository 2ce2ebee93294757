/*
 * Result subscriber that, on success, opens a follow-up screen from the current top activity. It
 * picks RecommendActivity when the response has products and NewStyleCollectionActivity otherwise,
 * and errors open nothing.
 */
package com.valnoza.network.api;

import android.app.Activity;
import android.content.Intent;

import com.valnoza.base.ActivityStackManager;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.activity.NewStyleCollectionActivity;
import com.valnoza.ui.activity.RecommendActivity;
import com.valnoza.ui.bean.GoldProductBean;
import com.valnoza.utils.CommonUtils;

class GoldProductSubscriber extends ResultSubscriber<GoldProductBean> {
    final ProductApi api;

    GoldProductSubscriber(ProductApi api) {
        this.api = api;
    }

    @Override
    protected void onError(ResultException exception) {
    }

    @Override
    public void onNext(GoldProductBean goldProduct) {
        this.openNextPage(goldProduct);
    }

    public void openNextPage(GoldProductBean goldProduct) {
        Activity topActivity = ActivityStackManager.getTopActivity();
        // No screen is started without a top activity, or while that activity is finishing, so
        // navigation never starts from a screen that is going away.
        if (topActivity != null && !topActivity.isFinishing()) {
            // A null bean or an empty inner product list falls through to the collection screen.
            if (goldProduct != null && CommonUtils.isNotEmpty(goldProduct.productList.productList)) {
                Intent intent = new Intent(topActivity, RecommendActivity.class);
                topActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(topActivity, NewStyleCollectionActivity.class);
                topActivity.startActivity(intent);
            }

        }
    }
}
