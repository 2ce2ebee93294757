/*
 * Completes the deletion of one product from the home list. It hides the loading view, tells the
 * product popup, removes the product, shifts the refresh marker and animates the row's removal.
 * Errors hide the loading view and toast the message.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ToastUtil;

class ProductDeleteCallback2 extends ResultSubscriber {
    final NewHomePageHelper helper;
    final ProductBean product;

    ProductDeleteCallback2(NewHomePageHelper helper, ProductBean product) {
        this.helper = helper;
        this.product = product;
    }

    public void onDeleteSuccess(String result) {
        this.helper.hideLoading();
        this.helper.productPopup.onProductRemoved();
        // The adapter position is read before removal, because afterwards the product can no
        // longer be found.
        int adapterPosition = this.helper.adapter.getPosition(this.product);
        int index = this.helper.productList.indexOf(this.product);
        this.helper.productList.remove(this.product);
        // the "refreshed here" marker moves up when an item above it is removed
        if (index <= this.helper.positionHelper.getRefreshPosition()) {
            this.helper.positionHelper.setRefreshPosition(this.helper.positionHelper.getRefreshPosition() - 1);
        }

        this.helper.adapter.notifyItemRemoved(adapterPosition);
    }

    @Override
    protected void onError(ResultException e) {
        this.helper.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object result) {
        this.onDeleteSuccess((String) result);
    }
}
