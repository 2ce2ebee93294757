/*
 * Closes the size sheet and opens the item's size_url, with the fragment's activity as context.
 */
package com.valnoza.ui.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.utils.NoticeHelper;

class SizeUrlClickListener implements View.OnClickListener {

    final NewBoxFragment parent;
    final BottomSheetDialog dialog;
    final BoxClothInfoBean bean;

    SizeUrlClickListener(NewBoxFragment fragment, BottomSheetDialog dlg, BoxClothInfoBean data) {
        this.parent = fragment;
        this.dialog = dlg;
        this.bean = data;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the URL opens, the same order the delay description
        // listener uses.
        dialog.dismiss();
        NoticeHelper.openUrl(parent.mActivity, bean.size_url);
    }
}
