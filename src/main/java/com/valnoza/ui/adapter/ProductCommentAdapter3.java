/*
 * Shows product comments in a RecyclerView, one CommentHolder2 row per ProductCommentBean.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder. Every row uses
 * the same layout, whatever view type is passed.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.adapter.holder.CommentHolder2;
import com.valnoza.ui.bean.ProductCommentBean;

import java.util.List;

public class ProductCommentAdapter3 extends RecyclerView.Adapter {
    private List<ProductCommentBean> comments;
    private Activity activity;

    public ProductCommentAdapter3(Activity activity, List<ProductCommentBean> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    public CommentHolder2 createHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_product_comment2, parent, false);
        return new CommentHolder2(view);
    }

    public void bindHolder(final CommentHolder2 holder, int position) {
        ProductCommentBean bean = comments.get(position);
        // The third argument is true for every row but the last. For example, with 3 comments,
        // rows 0 and 1 get true and row 2 gets false.
        holder.bind(activity, bean, position != comments.size() - 1);
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((CommentHolder2) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

}
