/*
 * Binds a comment-entry row: it shows the section title, and a tap on the comment area opens
 * ProductCommentListActivity for that product.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.activity.ProductCommentListActivity;
import com.valnoza.ui.bean.ProductDetailCommentAllBean;

public class CommentEntryHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private FrameLayout vComment;
    private TextView tvTitle;

    public CommentEntryHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        vComment = (FrameLayout) itemView.findViewById(R.id.vComment);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
    }

    public void bind(ProductDetailCommentAllBean commentAll) {
        tvTitle.setText(commentAll.title);
        // The lambda captures this bind's bean, so a recycled row always opens the product it was
        // last bound to, with the score passed as text.
        vComment.setOnClickListener(v -> {
            ProductCommentListActivity.start(activity, commentAll.pid, commentAll.feedBackCount, String.valueOf(commentAll.feedBackScore));
        });
    }
}
