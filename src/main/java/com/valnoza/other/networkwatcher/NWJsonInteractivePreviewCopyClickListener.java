/*
 * Copies the string form of the node's value to the clipboard and shows a confirmation toast. It
 * does not set modified or cancel editDialog, because the tree is left unchanged.
 */
package com.valnoza.other.networkwatcher;

import android.view.View;
import android.widget.Toast;

import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.jsonview.JsonNode;

class NWJsonInteractivePreviewCopyClickListener implements View.OnClickListener {

    final JsonNodeDialogListener dialogListener;
    final JsonNode node;

    NWJsonInteractivePreviewCopyClickListener(final JsonNodeDialogListener dialogListener, final JsonNode node) {
        this.dialogListener = dialogListener;
        this.node = node;
    }

    @Override
    public void onClick(final View view) {
        CommonUtils.copyToClipboard(this.dialogListener.activity.mActivity, this.node.value.toString());
        Toast.makeText(this.dialogListener.activity.mActivity, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
