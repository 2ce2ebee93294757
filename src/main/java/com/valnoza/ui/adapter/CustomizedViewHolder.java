/*
 * Looks up the views of one item_singleclass row once so CustomizedAdapter can restyle and bind
 * them on each reuse. The adapter uses container for clicks and selected state, title for the
 * name, contentLayout for margin and padding, checkIcon for selection, and selectorLayout only to
 * hide it.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.widget.CircleImageView;

class CustomizedViewHolder extends RecyclerView.ViewHolder {

    final CustomizedAdapter adapter;
    RelativeLayout container;
    TextView title;
    RelativeLayout selectorLayout;

    LinearLayout contentLayout;

    private CircleImageView avatar;
    ImageView checkIcon;

    public CustomizedViewHolder(CustomizedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout) itemView.findViewById(R.id.container);
        title = (TextView) itemView.findViewById(R.id.name);

        selectorLayout = (RelativeLayout) itemView.findViewById(R.id.selectorLayout);

        contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);

        avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
        checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
    }
}
