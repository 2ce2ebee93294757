/*
 * Stores a fetched list of strings in the global AppConfig.dislikeTagList, replacing its contents.
 * A failed request does nothing, so the previous list stays.
 */
package com.valnoza.network.api;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

import java.util.List;

class ListCacheSubscriber extends ResultSubscriber<List<String>> {
    final ProductApi service;

    ListCacheSubscriber(ProductApi service) {
        this.service = service;
    }

    @Override
    public void onNext(List<String> list) {
        cacheList(list);
    }

    @Override
    protected void onError(ResultException e) {
    }

    public void cacheList(List<String> list) {
        // A null list keeps the cached one, while an empty list clears it.
        if (list != null) {
            AppConfig.dislikeTagList.clear();
            AppConfig.dislikeTagList.addAll(list);
        }
    }
}
