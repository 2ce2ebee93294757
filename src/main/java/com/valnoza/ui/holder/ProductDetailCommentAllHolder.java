/*
 * Shows a "see all comments" row with a title, and opens the comment list for the product when the
 * row is tapped.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.activity.ProductCommentListActivity;
import com.valnoza.ui.bean.ProductDetailCommentAllBean;

public class ProductDetailCommentAllHolder extends RecyclerView.ViewHolder {

    private Activity mActivity;
    private FrameLayout commentAllLayout;
    private TextView titleView;

    public ProductDetailCommentAllHolder(Activity mActivity, View itemView) {
        super(itemView);
        this.mActivity = mActivity;
        commentAllLayout = (FrameLayout) itemView.findViewById(R.id.fmCommentAll);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
    }

    private void openCommentList(final ProductDetailCommentAllBean commentAllBean, View view) {
        // Passes the product id, the feedback count and the score as a string. String.valueOf
        // turns a null object score into "null" instead of throwing.
        ProductCommentListActivity.start(mActivity, commentAllBean.pid, commentAllBean.feedBackCount, String.valueOf(commentAllBean.feedBackScore));
    }

    public void bind(final ProductDetailCommentAllBean bean) {

        titleView.setText(bean.title);

        // The listener is replaced on each bind so it captures the bean now shown.
        commentAllLayout.setOnClickListener(view -> openCommentList(bean,view));
    }
}
