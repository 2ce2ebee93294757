/*
 * Handles a recommendation list fetched for ProductDetailActivity. It stores the result, updates
 * the products' wish info and reports them as browsed. It then appends a section title and the
 * products to detailItems and calls loadCommentsAndBuildList(true) once they are in place. Errors
 * call refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductDetailTitleSectionBean;
import com.valnoza.ui.bean.ShortListV2ResultBean;

class GuessLikeSubscriber extends ResultSubscriber {
    final ProductDetailActivity activity;

    GuessLikeSubscriber(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void handleGuessLikeResult(ShortListV2ResultBean shortListV2ResultBean) {
        activity.shortListResult = shortListV2ResultBean;
        ProductBean.updateWishInfo(shortListV2ResultBean.productList, AppConfig.dislikeTagList);
        activity.uploadBrowsedProducts(shortListV2ResultBean.productList);
        activity.detailItems.add(new ProductDetailTitleSectionBean("\u731c\u4f60\u559c\u6b22", 3));
        // updateDecorationParity runs after the title is added and before the products, the same
        // order ProductCommentSubscriber uses around its own recommendation title.
        activity.updateDecorationParity();
        activity.detailItems.addAll(shortListV2ResultBean.productList);
        activity.loadCommentsAndBuildList(true);
    }

    @Override
    protected void onError(ResultException resultException) {
        activity.refreshData();
    }

    @Override
    public void onNext(Object obj) {
        handleGuessLikeResult((ShortListV2ResultBean) obj);
    }
}
