/*
 * Opens the comment screen for a box product's detail id when the row is tapped, but only if the
 * product has not been commented on yet.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.bean.BoxDetailInfoBean;

/**
 * Description : 评价
 */

class SuitcaseingProductCommentClickListener implements View.OnClickListener {
    final BoxProductAdapter adapter;
    final BoxDetailInfoBean bean;

    SuitcaseingProductCommentClickListener(BoxProductAdapter boxProductAdapter, BoxDetailInfoBean bean) {
        this.adapter = boxProductAdapter;
        this.bean = bean;

    }

    @Override
    public void onClick(View v) {
        // Only hasComment equal to 0 navigates. The adapter's context is cast to Activity, so any
        // other context type throws ClassCastException here.
        if (bean.hasComment == 0)
            CommentActivity.start((Activity) adapter.context, bean.detailId);
    }
}
