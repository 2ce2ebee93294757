/*
 * Forwards each comment selected through OnCommentSelectListener to
 * PersonLookFragment.showDeleteDialog, passing that same comment.
 */
package com.valnoza.ui.fragment;

import com.valnoza.ui.adapter.OnCommentSelectListener;
import com.valnoza.ui.bean.ProductCommentBean;

class PersonCommentClickListener implements OnCommentSelectListener {

    final PersonLookFragment fragment;

    PersonCommentClickListener(PersonLookFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void onCommentSelected(ProductCommentBean entity) {
        fragment.showDeleteDialog(entity);
    }
}
