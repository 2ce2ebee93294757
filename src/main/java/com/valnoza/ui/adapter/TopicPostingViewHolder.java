/*
 * Row holder for a posting row. The constructor resolves the posting TextView and the row
 * LinearLayout from the inflated view once, so each bind reuses them. It also stores a
 * TopicAdapter reference.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;

class TopicPostingViewHolder extends RecyclerView.ViewHolder {
    TextView postingText;
    LinearLayout container;

    final TopicAdapter adapter;

    public TopicPostingViewHolder(TopicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        postingText = (TextView) view.findViewById(R.id.txt_posting_textView);
        container = (LinearLayout) view.findViewById(R.id.ll_rowContainer);
    }


}
