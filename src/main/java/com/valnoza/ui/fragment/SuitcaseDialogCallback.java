/*
 * Dialog buttons for one suitcase box in ReceiveingSuitcaseFragment. The positive button sends the
 * same ApiRequester.fetchFromUrl request as SuitcaseActionCallback, using the box's orderInfoId
 * and the activity's string form; the negative button calls NavigationUtils.openQiyuChat with a
 * fixed source label. Neither handler calls dismiss itself.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.NavigationUtils;

class SuitcaseDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final ReceiveingSuitcaseFragment fragment;
    final BoxListBean box;

    SuitcaseDialogCallback(ReceiveingSuitcaseFragment $owner, BoxListBean $box) {
        super();
        this.fragment = $owner;
        this.box = $box;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        ApiRequester.getInstance().fetchFromUrl(box.orderInfoId, fragment.mActivity.toString());
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        NavigationUtils.openQiyuChat(fragment.mActivity, "衣箱页");
    }
}
