/*
 * Runs after suitcase items move to the wishlist. It records every sku from skuIds in the shared
 * AppConfig.dislikeTagList, posts a MoveItemsEvent on the default EventBus, toasts, and reloads
 * the closet in mode 1. Errors only show the message.
 */
package com.valnoza.ui.fragment;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.MoveItemsEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class WishlistAddCallback extends ResultSubscriber {

    final SuitcaseFragment fragment;
    final List skuIds;

    WishlistAddCallback(SuitcaseFragment fragment, List skuIds) {
        this.fragment = fragment;
        this.skuIds = skuIds;
    }

    public void handleAddWishlistSuccess(String resultStr) {
        // A null or empty skuIds skips the loop, but the event is still posted with that list.
        if (CommonUtils.isNotEmpty(skuIds)) {
            for (Object tmpSkuId : skuIds) {
                // Elements must be Strings, or this cast fails.
                String skuId = (String) tmpSkuId;
                // The contains check keeps each sku once. Adding [a, b] when a is already present
                // appends only b.
                if (!AppConfig.dislikeTagList.contains(skuId)) {
                    AppConfig.dislikeTagList.add(skuId);
                }
            }
        }
        EventBus.getDefault().post(
                new MoveItemsEvent(true, skuIds));
        ToastUtil.showToastCompat(fragment.mActivity, "待返架单品已成功移入心愿单");
        //刷新网络数据
        fragment.loadClosetData(1);
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showToastCompat(fragment.mActivity, exception.getMsg());
    }
    @Override
    public void onNext(Object s) {
        handleAddWishlistSuccess((String) s);
    }
}
