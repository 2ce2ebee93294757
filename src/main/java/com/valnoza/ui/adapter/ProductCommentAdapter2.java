/*
 * Lists product comments with one CommentHolder per entry, inflating item_comment into the parent
 * and binding each bean with the activity. A null list counts as empty.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.adapter.holder.CommentHolder;
import com.valnoza.ui.bean.ProductCommentBean;

import java.util.List;

/**
 * Description:商品
 */
public class ProductCommentAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private LayoutInflater inflater;

    private List<ProductCommentBean> comments;

    /**
     * The activity supplies the inflater and is passed to each CommentHolder bind.
     */
    public ProductCommentAdapter2(Activity activity, List<ProductCommentBean> comments) {
        this.activity = activity;
        this.comments = comments;
        inflater = LayoutInflater.from(activity);
    }

    public CommentHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it yet.
        View view = inflater.inflate(R.layout.item_comment, parent, false);
        return new CommentHolder(view);
    }

    public void bindHolder(CommentHolder holder, int position) {
        ProductCommentBean bean = comments.get(position);
        // Compact mode is switched off on every bind, before the data is bound, the same way
        // ProductDetailAdapter2 handles its comment rows.
        holder.setCompact(false);
        holder.bind(activity, bean);
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
