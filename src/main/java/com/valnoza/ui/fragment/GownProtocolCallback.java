/*
 * Handles the reply to accepting the protocol prompt shown by GownProductCallback, hiding the
 * prompt on success and toasting the error message on failure.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

/**
 * GownFragment
 */
class GownProtocolCallback extends ResultSubscriber<Object> {

    final GownProtocolClickListener mParentListener;

    GownProtocolCallback(GownProtocolClickListener parentListener) {
        mParentListener = parentListener;
    }

    @Override
    protected void onError(ResultException e) {
        // On failure the prompt stays visible and the exception's message is shown as a toast.
        ToastUtil.showAppToastView(e.getMsg());
    }

    @Override
    public void onNext(Object baseResp) {
        // The fragment is reached through the click listener's parentListener field, and the
        // prompt is hidden only after the request succeeds.
        mParentListener.parentListener.fragment.loginTipLayout.setVisibility(View.GONE);
    }
}
