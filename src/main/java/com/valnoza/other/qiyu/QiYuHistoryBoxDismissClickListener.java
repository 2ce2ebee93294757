/*
 * Click handler that closes the given bottom dialog. The dialog must not be null, because it is
 * used without a check.
 */
package com.valnoza.other.qiyu;

import android.view.View;

import com.valnoza.widget.BottomDialog;

final class QiYuHistoryBoxDismissClickListener implements View.OnClickListener {
    final BottomDialog historyPanel;

    QiYuHistoryBoxDismissClickListener(BottomDialog dialog) {
        this.historyPanel = dialog;
    }

    @Override
    public void onClick(View view) {
        this.historyPanel.dismiss();
    }
}
