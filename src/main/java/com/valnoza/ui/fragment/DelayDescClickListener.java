/*
 * Closes a bottom sheet, then opens the delay description URL of the clothing item the listener
 * was built for, with the fragment's activity as context.
 */
package com.valnoza.ui.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.utils.NoticeHelper;

class DelayDescClickListener implements View.OnClickListener {

    final NewBoxFragment parent;
    final BottomSheetDialog dialog;
    final BoxClothInfoBean bean;

    /**
     * The dialog and the item are fixed at construction, so each sheet needs its own listener.
     */
    DelayDescClickListener(NewBoxFragment fragment, BottomSheetDialog dlg, BoxClothInfoBean data) {
        this.parent = fragment;
        this.dialog = dlg;
        this.bean = data;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        NoticeHelper.openUrl(parent.mActivity, bean.delayDescUrl);
    }
}
