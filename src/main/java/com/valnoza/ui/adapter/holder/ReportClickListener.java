/*
 * Handles taps on a comment's pictures by opening the personal look-show page for that comment's
 * id, uid and path. The tapped view and position are not used, so every picture opens the same
 * page.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

class ReportClickListener implements ViewPositionCallback {

    final CommentHolder holder;
    final Activity activity;
    final ProductCommentBean comment;

    @Override
    public void onViewPositioned(View view, int position) {
        NavigationUtils.openPersonalLookShow(activity, comment.id, comment.uid, comment.path);
    }

    ReportClickListener(CommentHolder holder, Activity activity, ProductCommentBean comment) {
        super();
        this.holder = holder;
        this.activity = activity;
        this.comment = comment;
    }
}
