/*
 * On the dialog's positive button, restarts the topic deck from the first card by resetting the
 * counter to "0/size" and installing a fresh adapter over the same topics list.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class TopicRefreshDialogCallback extends MaterialDialog.ButtonCallback {
    final NewStyleCollectionActivity activity;

    TopicRefreshDialogCallback(NewStyleCollectionActivity newStyleCollectionActivity) {
        this.activity = newStyleCollectionActivity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        this.activity.countText.setText("0/" + this.activity.topics.size());
        this.activity.cardsView.setAdapter(new TopicCardAdapter(this.activity, this.activity.topics));
    }
}
