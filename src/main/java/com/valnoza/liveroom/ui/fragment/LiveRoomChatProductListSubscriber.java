/*
 * Receives the product-list result for the fragment reached through the share click listener. On
 * error it shows the result's message as a toast. On success with products, it replaces the
 * fragment's product list, updates the count label and opens the recommendation dialog.
 */
package com.valnoza.liveroom.ui.fragment;

import android.content.Context;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ShortListV2ResultBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

import java.util.List;

class LiveRoomChatProductListSubscriber extends ResultSubscriber<ShortListV2ResultBean> {
    final LiveRoomChatShareClickListener clickListener;

    LiveRoomChatProductListSubscriber(LiveRoomChatShareClickListener clickListener, Context context) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected void onError(ResultException e) {
        // The shopping button is re-enabled on both the error and the success path, so it is
        // usable again whatever the outcome.
        this.clickListener.fragment.rl_shopping.setEnabled(true);
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(ShortListV2ResultBean contactsBean) {
        this.clickListener.fragment.rl_shopping.setEnabled(true);
        // When this check fails, the earlier products, count and dialog stay as they were; only
        // the button is re-enabled.
        if (CommonUtils.isNotEmpty(contactsBean.productList)) {
            List<ProductBean> tempList = contactsBean.productList;
            // Clear then addAll keeps the fragment's existing list object and replaces only its
            // contents.
            this.clickListener.fragment.productsList.clear();
            this.clickListener.fragment.productsList.addAll(tempList);
            // The label shows the new list size, so three returned products give "3".
            this.clickListener.fragment.tvShoppingNum.setText(this.clickListener.fragment.productsList.size() + "");
            this.clickListener.fragment.showLiveRoomProductRecommendDialog();
        }
    }
}
