/*
 * On item click, calls NavigationUtils.openRevertSuccess from ReturnSuitcaseFragment's activity,
 * passing the text given at construction, a fixed label and null for the other three arguments.
 */
package com.valnoza.ui.fragment;

import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.itemview.ReturnCallback;

class ReturnSuitcaseAction implements ReturnCallback {

    final ReturnSuitcaseFragment fragment;
    final String text;

    ReturnSuitcaseAction(ReturnSuitcaseFragment $owner, String text) {
        this.fragment = $owner;
        this.text = text;
    }

    @Override
    public void onItemClick() {
        NavigationUtils.openRevertSuccess(fragment.mActivity, null, text, null, null, "强制预约归还");
    }
}
