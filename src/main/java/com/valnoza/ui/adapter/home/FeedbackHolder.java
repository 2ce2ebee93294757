/*
 * Looks up a container, a text label and an arrow image by id and keeps the owning HomeAdapter. It
 * binds no data and sets no click handling itself, so its fields are package-visible.
 */
package com.valnoza.ui.adapter.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

/**
 * 评论列表底部展开/收起
 */
class FeedbackHolder extends RecyclerView.ViewHolder {

    final HomeAdapter adapter;
    RelativeLayout container;
    TextView label;
    ImageView arrow;

    public FeedbackHolder(HomeAdapter homeAdapter, View root) {
        super(root);
        adapter = homeAdapter;
        container = (RelativeLayout) root.findViewById(R.id.container);
        label = (TextView) root.findViewById(R.id.label);
        arrow = (ImageView) root.findViewById(R.id.arrow);
    }
}
