/*
 * Handles taps on a comment's photos. It opens the personal look-show page with the id, uid and
 * path of the comment captured at bind time. The tapped view and position are ignored, so every
 * photo in the strip leads to the same page.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

class ShareClickListener implements ViewPositionCallback {

    final CommentHolder2 holder;
    final Activity activity;
    final ProductCommentBean bean;

    ShareClickListener(CommentHolder2 holder, Activity activity, ProductCommentBean productCommentBean) {
        this.holder = holder;
        this.activity = activity;
        this.bean = productCommentBean;
    }

    @Override
    public void onViewPositioned(View v, int position) {
        NavigationUtils.openPersonalLookShow(activity, bean.id, bean.uid, bean.path);
    }
}
