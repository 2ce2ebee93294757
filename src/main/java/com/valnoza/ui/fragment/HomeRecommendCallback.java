/*
 * Applies one page of recommended products to HomeRecommendFragment: type 1 replaces the list,
 * type 3 appends to it, and the load-more state is ended after success or error.
 */
package com.valnoza.ui.fragment;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.HomeRecommendBean;
import com.valnoza.ui.bean.ProductBean;

class HomeRecommendCallback extends ResultSubscriber<HomeRecommendBean> {

    final HomeRecommendFragment fragment;
    final int type;

    HomeRecommendCallback(HomeRecommendFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onNext(HomeRecommendBean result) {
        handleResult(result);
    }

    public void handleResult(HomeRecommendBean bean) {
        // Wish info is updated against AppConfig.dislikeTagList before the products reach the
        // list, so the adapter sees the updated items.
        ProductBean.updateWishInfo(bean.products, AppConfig.dislikeTagList);
        // pageInfo is replaced for every type, including types other than 1 and 3, which change no
        // list.
        fragment.pageInfo = bean.pageInfo;
        if (type == 1) {
            fragment.products.clear();
            fragment.products.addAll(bean.products);
            fragment.adapter.notifyDataSetChanged();
        } else if (type == 3) {
            fragment.products.addAll(bean.products);
            fragment.adapter.notifyDataSetChanged();
        }
        // loadMoreComplete runs after each success as well as in onError, so the footer is
        // released either way.
        fragment.recyclerView.loadMoreComplete();
    }

    @Override
    protected void onError(ResultException e) {
        fragment.recyclerView.loadMoreComplete();
    }
}
