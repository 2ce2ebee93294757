/*
 * After a stock request, opens the order creation screen with the returned stock id together with
 * the product and sku ids. A failure shows the server message in a toast.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.StockBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ToastUtil;

class StockCallback extends ResultSubscriber {
    final GownDetailActivity activity;
    /**
     * productId and skuId are captured when the callback is built, so they always belong to the
     * request this instance was created for.
     */
    final String productId;
    final String skuId;

    StockCallback(GownDetailActivity activity, String productId, String skuId) {
        this.activity = activity;
        this.productId = productId;
        this.skuId = skuId;
    }

    public void handleStockLoaded(String stockId) {
        NavigationUtils.openCreateDressOrder(this.activity.mActivity, new StockBean(stockId, this.productId, this.skuId));
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object object) {
        handleStockLoaded((String) object);
    }
}
