/*
 * Handles deleting one product from the clothes list. Errors hide loading and show the message.
 * Success hides loading and the dislike view, removes the product, adjusts the grid count and
 * animates the removal.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ToastUtil;

class ClothesProductDeleteCallback extends ResultSubscriber {
    final NewClothesHelper helper;
    final ProductBean product;

    ClothesProductDeleteCallback(NewClothesHelper helper, ProductBean product)
    {
        this.helper = helper;
        this.product = product;
    }

    @Override
    protected void onError(ResultException resultException)
    {
        helper.hideLoading();
        ToastUtil.showAppToast(resultException.getMsg());
    }

    public void onDeleteSuccess(String s)
    {
        helper.hideLoading();
        helper.dislikeView.hide();
        // Read before the removal, because the product can no longer be found after it.
        int i = helper.productAdapter.getPosition(product);
        int j = helper.productItems.indexOf(product);
        helper.productItems.remove(product);
        // For example, index 2 with a total of 10 sets the current count to 9.
        if(j <= helper.gridSpacing.getTotalCount())
        {
            helper.gridSpacing.setCurrentCount(helper.gridSpacing.getTotalCount() - 1);
        }
        helper.productAdapter.notifyItemRemoved(i);
    }

    @Override
    public void onNext(Object o)
    {
        onDeleteSuccess((String) o);
    }
}
