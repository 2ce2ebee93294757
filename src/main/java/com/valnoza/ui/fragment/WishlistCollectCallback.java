/*
 * Handles the reply to adding one sku to the wishlist. If AppConfig.dislikeTagList already holds
 * the sku, it shows an already-added toast. Otherwise it shows a success toast and posts a
 * WishlistAddEvent with the reply string, the sku and the activity's toString. The shared list is
 * not updated here.
 */
package com.valnoza.ui.fragment;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.WishlistAddEvent;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class WishlistCollectCallback extends ResultSubscriber{


    final SuitcaseFragment fragment;
    final String skuId;

    WishlistCollectCallback(SuitcaseFragment fragment, String skuId) {
        this.fragment = fragment;
        this.skuId = skuId;
    }

    public void handleCollectResult(String resultStr){
        // The branch depends on the local list, checked after the reply arrives, not on anything
        // in the reply.
        if (AppConfig.dislikeTagList.contains(skuId)) {
            ToastUtil.showToastCompat(fragment.mActivity, "这件单品已经在\u2f3c愿单了");
        } else {
            ToastUtil.showToastCompat(fragment.mActivity, "单品已成功加入心愿单");
            EventBus.getDefault().post(
                    new WishlistAddEvent(
                            true, resultStr, skuId, fragment.mActivity.toString()
                    ));
        }
    }
    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showToastCompat(fragment.mActivity, exception.getMsg());
    }

    @Override
    public void onNext(Object s) {
        handleCollectResult((String) s);
    }
}
