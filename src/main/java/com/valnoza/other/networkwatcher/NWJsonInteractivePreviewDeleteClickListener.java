package com.valnoza.other.networkwatcher;

import android.view.View;
import android.widget.Toast;

import com.valnoza.widget.jsonview.JsonNode;

/**
 * Delete action for the selected node.
 */
class NWJsonInteractivePreviewDeleteClickListener implements View.OnClickListener {

    final JsonNodeDialogListener dialogListener;
    final JsonNode node;

    NWJsonInteractivePreviewDeleteClickListener(final JsonNodeDialogListener dialogListener, final JsonNode node) {
        this.dialogListener = dialogListener;
        this.node = node;
    }

    @Override
    public void onClick(final View view) {
        // Only visible nodes are removed, through toggleNode. modified is set here, so a
        // delete on its own triggers the back-key prompt.
        if (this.node.isVisible()) {
            this.dialogListener.activity.jsonAdapter.toggleNode(this.node);
            this.dialogListener.activity.modified = true;
            Toast.makeText(this.dialogListener.activity.mActivity, "删除成功", Toast.LENGTH_SHORT).show();
            this.dialogListener.activity.editDialog.cancel();
        }
    }
}
