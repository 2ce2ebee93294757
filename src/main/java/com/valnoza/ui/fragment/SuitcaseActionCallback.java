/*
 * On confirmation, sends ApiRequester.fetchFromUrl with the box's orderInfoId and the string form
 * of the fragment's activity as the second argument; cancelling does nothing.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.ConfirmCallback;

class SuitcaseActionCallback implements ConfirmCallback {

    final ReceiveingSuitcaseFragment fragment;
    final BoxListBean box;

    SuitcaseActionCallback(ReceiveingSuitcaseFragment $owner, BoxListBean $box) {
        this.fragment = $owner;
        this.box = $box;
    }

    @Override
    public void onPositive() {
        ApiRequester.getInstance().fetchFromUrl(box.orderInfoId, fragment.mActivity.toString());
    }

    @Override
    public void onNegative() {

    }
}
