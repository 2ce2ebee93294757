/*
 * Buttons of the comment deletion dialog in PersonLookFragment. The positive button only closes
 * the dialog; the negative button closes it and then calls deleteReview with the comment captured
 * at construction.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.bean.ProductCommentBean;

class DeleteDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final PersonLookFragment fragment;
    final ProductCommentBean comment;

    DeleteDialogCallback(PersonLookFragment $owner, ProductCommentBean $comment) {
        super();
        this.fragment = $owner;
        this.comment = $comment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        fragment.deleteReview(comment);
    }
}
