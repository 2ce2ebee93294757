/*
 * Adapts a MaterialDialog list selection to an ItemSelectionCallback, passing the dialog, clicked
 * view, zero-based index and item text through unchanged.
 */
package com.valnoza.utils;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class ItemSelectionAdapter implements MaterialDialog.ListCallback {

    final ItemSelectionCallback callback;

    ItemSelectionAdapter(ItemSelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        callback.onSelection(dialog, view, which, text);
    }
}
