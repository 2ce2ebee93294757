package com.valnoza.ui.adapter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The "I know" button of the service-fee notice that ConsignPriceDetailAdapter shows: it closes the notice.
 */
class NoticeWorkFunc implements MaterialDialog.SingleButtonCallback {
    final ConsignPriceDetailAdapter adapter;

    NoticeWorkFunc(ConsignPriceDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}
