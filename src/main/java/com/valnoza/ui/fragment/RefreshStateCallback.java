/*
 * Uses a Boolean result to decide whether dressAdapter is fully redrawn: true calls
 * notifyDataSetChanged, while false or any error leaves the list as it is.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class RefreshStateCallback extends ResultSubscriber {
    final DressFragment fragment;

    RefreshStateCallback(DressFragment fragment) {
        this.fragment = fragment;
    }

    public void handleState(Boolean shouldUpdate) {
        if (shouldUpdate) {
            fragment.dressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Object t) {
        Boolean shouldUpdate = (Boolean) t;
        handleState(shouldUpdate);
    }
}
