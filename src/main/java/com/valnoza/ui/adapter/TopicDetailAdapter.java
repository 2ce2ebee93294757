/*
 * Shows product comments as a list of rows that all use the same UserPhotoHolder layout, one row
 * per ProductCommentBean. The RecyclerView callbacks only forward to createHolder and bindHolder,
 * so the cast in onBindViewHolder holds because every holder is created by createHolder.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.adapter.holder.UserPhotoHolder;
import com.valnoza.ui.bean.ProductCommentBean;

import java.util.List;

public class TopicDetailAdapter extends RecyclerView.Adapter {
    private List<ProductCommentBean> comments;
    private Activity activity;

    public TopicDetailAdapter(Activity activity, List<ProductCommentBean> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @NonNull
    public UserPhotoHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_home_userphoto_item, parent, false);
        return new UserPhotoHolder(view);
    }

    public void bindHolder(@NonNull UserPhotoHolder holder, int position) {
        ProductCommentBean bean = comments.get(position);
        // The flag is true for every row except the last one, e.g. with 4 comments positions 0 to
        // 2 pass true and position 3 passes false.
        holder.bind(activity, bean, position != comments.size() - 1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((UserPhotoHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
