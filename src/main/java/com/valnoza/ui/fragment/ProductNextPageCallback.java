/*
 * Appends a further page of products to PersonLookProductFragment after a load-more. New items get
 * the same wish-state update as the first page, and pageInfo moves forward so the next load-more
 * sees the new page number. finishLoadMore runs on both success and failure so the list's
 * load-more state is released; failures also toast the message.
 */
package com.valnoza.ui.fragment;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.ToastUtil;

class ProductNextPageCallback extends ResultSubscriber<CategoryInfoBean> {

    final PersonLookProductFragment fragment;

    ProductNextPageCallback(PersonLookProductFragment $owner) {
        super();
        this.fragment = $owner;
    }

    @Override
    public void onNext(CategoryInfoBean categoryInfoBean) {
        ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.dislikeTagList);
        fragment.pageInfo = categoryInfoBean.pageInfo;
        fragment.products.addAll(categoryInfoBean.productList);
        fragment.adapter.notifyDataSetChanged();
        fragment.productList.finishLoadMore();
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
        fragment.productList.finishLoadMore();
    }
}
