/*
 * Turns a list of product comments into RecyclerView rows. Each row is inflated from the comment
 * item layout and bound through ProductCommentHolder with the product display turned off. The
 * RecyclerView callbacks pass straight through to the public createCommentHolder and
 * bindCommentHolder methods.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.adapter.holder.ProductCommentHolder;
import com.valnoza.ui.bean.ProductCommentBean;

import java.util.List;

public class ProductCommentListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<ProductCommentBean> comments;

    public ProductCommentListAdapter(Activity activity, List<ProductCommentBean> comments) {
        this.activity = activity;
        this.comments = comments;
        // The inflater is built once from the activity and reused for every row this adapter
        // creates.
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    public ProductCommentHolder createCommentHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = inflater.inflate(R.layout.list_product_comment_item, viewGroup, false);
        return new ProductCommentHolder(view);
    }

    public void bindCommentHolder(@NonNull ProductCommentHolder holder, int i) {
        final ProductCommentBean comment = comments.get(i);
        // The flag is set on every bind, so a recycled holder never keeps a setting from the row
        // it showed before.
        holder.setShowProduct(false);
        holder.bindData(activity, comment);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindCommentHolder((ProductCommentHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createCommentHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing. bindCommentHolder has no such check,
        // but RecyclerView only asks it for positions below this count.
        return comments != null ? comments.size() : 0;
    }

}
