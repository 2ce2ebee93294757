/*
 * Click handler that closes the given bottom dialog. If the dialog reference is null, the click
 * simply does nothing.
 */
package com.valnoza.other.qiyu;

import android.view.View;

import com.valnoza.widget.BottomDialog;

final class QiYuHistoryBoxHistoryPageClickListener implements View.OnClickListener {
    final BottomDialog historyPanel;

    QiYuHistoryBoxHistoryPageClickListener(BottomDialog dialog) {
        this.historyPanel = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.historyPanel != null) {
            this.historyPanel.dismiss();
        }

    }
}
