/*
 * Takes the product out of the grid once the request succeeds; the String result is not used. On
 * error it hides loading and shows the error's message as a toast.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ToastUtil;

class ProductDeleteCallback extends ResultSubscriber {
    final DressFragment fragment;
    final ProductBean product;

    ProductDeleteCallback(DressFragment fragment, ProductBean product) {
        this.fragment = fragment;
        this.product = product;
    }

    public void removeProduct(String value) {
        fragment.hideLoading();
        fragment.dislikeHelper.b();
        // The adapter position is read while the product is still in the list, because removing it
        // shifts the items after it.
        int positionStart = fragment.productAdapter.a(product);
        int index = fragment.products.indexOf(product);
        fragment.products.remove(product);
        // If the removed item was at or before the value from gridSpacingDecoration.a(), b gets
        // that value minus one; for example 5 becomes 4.
        if (index <= fragment.gridSpacingDecoration.a()) {
            fragment.gridSpacingDecoration.b(fragment.gridSpacingDecoration.a() - 1);
        }
        // Only the one removed position is notified, not the whole data set.
        fragment.productAdapter.notifyItemRemoved(positionStart);
    }

    @Override
    protected void onError(ResultException e) {
        fragment.hideLoading();
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        String value = (String) t;
        removeProduct(value);
    }
}
