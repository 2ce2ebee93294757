/*
 * Handles the result of dismissing the protocol notice. Success hides bottomContainer through the
 * close listener's chain to the activity; failure shows the server message in a toast and leaves
 * the notice visible.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class ProtocolDismissCallback extends ResultSubscriber {
    final ProtocolCloseClickListener parent;

    ProtocolDismissCallback(ProtocolCloseClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToastView(e.getMsg());
    }

    @Override
    public void onNext(Object o) {
        parent.callback.activity.bottomContainer.setVisibility(View.GONE);
    }
}
