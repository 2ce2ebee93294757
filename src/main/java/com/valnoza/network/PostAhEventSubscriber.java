package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.product.ProductRouteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * For ApiRequester.fetchProductRoute (a product's route url): posts ProductRouteEvent with the tag, carrying
 * the url on success and the error text (the server's msg on a failure code) on failure.
 */
class PostAhEventSubscriber extends ResultSubscriber<String> {

    final ApiRequester api;
    final String tag;

    PostAhEventSubscriber(ApiRequester api, String tag) {
        this.api = api;
        this.tag = tag;
    }

    @Override
    public void onNext(String url) {
        EventBus.getDefault().post(new ProductRouteEvent(true, url, tag));
    }

    @Override
    protected void onError(ResultException e) {
        EventBus.getDefault().post(new ProductRouteEvent(false, e.getMsg(), tag));
    }
}
