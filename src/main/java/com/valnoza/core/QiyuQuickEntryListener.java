/*
 * Handles Qiyu quick entries: tapping the entry whose id is 0 inside a FragmentActivity opens the
 * history dialog. Any other entry or context does nothing.
 */
package com.valnoza.core;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.QuickEntryListener;
import com.valnoza.other.qiyu.QiYuHistoryBox;

/**
 * desc   : 七鱼入口监听
 */

final class QiyuQuickEntryListener extends QuickEntryListener {

    @Override
    public void onClick(Context context, String sessionId, QuickEntry entry) {
        if (context instanceof FragmentActivity) {
            if (entry.getId() == 0) {
                QiYuHistoryBox.showHistoryDialog((FragmentActivity) context);
            }
        }
    }
}
