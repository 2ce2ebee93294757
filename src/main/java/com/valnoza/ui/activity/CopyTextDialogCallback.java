/*
 * Dialog button callback that copies the given text to the clipboard on the positive button,
 * confirms with a toast and closes the dialog. Other buttons keep ButtonCallback's default
 * behaviour.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class CopyTextDialogCallback extends MaterialDialog.ButtonCallback {
    final SysInfoActivity activity;
    final String text;

    CopyTextDialogCallback(SysInfoActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        CommonUtils.copyToClipboard(this.activity.mActivity, this.text);
        ToastUtil.showToast(this.activity.mActivity, "已复制到剪贴板");
        dialog.dismiss();
    }
}
