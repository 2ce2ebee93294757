/*
 * Result subscriber that passes each result, cast to String, to handleString. Errors are ignored
 * by the empty onError.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class SearchAllStringCallback extends ResultSubscriber {
    /**
     * 外围调用类，用于引用调用
     */
    final SearchAllFragment searchAllFragment;

    SearchAllStringCallback(SearchAllFragment searchAllFragment) {
        this.searchAllFragment = searchAllFragment;
    }

    public void handleString(String stateString) {
    }

    @Override
    protected void onError(ResultException e) {

    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the request delivers a String; any other type throws ClassCastException
        // here.
        handleString((String) o);
    }
}
